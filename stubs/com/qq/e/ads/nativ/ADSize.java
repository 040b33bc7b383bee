// Stand-in for the GDT ad SDK's ADSize: the size a template ad is asked for.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
