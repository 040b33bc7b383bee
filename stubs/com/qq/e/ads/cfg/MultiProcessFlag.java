// Stand-in for the GDT ad SDK's MultiProcessFlag.
package com.qq.e.ads.cfg;

public final class MultiProcessFlag {
    private MultiProcessFlag() {
    }

    public static void setMultiProcess(boolean multi) {
    }
}
