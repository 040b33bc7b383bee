// Stand-in for the private encode24 library's AESUtils (no public artifact): the key and scheme are unknown, so text
// passes through unchanged.
package com.android.encode.encode24;

public class AESUtils {
    public static String encrypt(String plain) {
        return plain;
    }
}
