// Stand-in for the private encode24 library's GZEncodeUtils (no public artifact): the request/response encoding is
// unknown, so text passes through unchanged.
package com.android.encode.encode24;

public class GZEncodeUtils {
    public static String aEn3(String plain) {
        return plain;
    }

    public static String aDe3(String encoded) {
        return encoded;
    }
}
