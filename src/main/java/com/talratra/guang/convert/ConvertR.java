package com.talratra.guang.convert;

/** The guang SDK's RSA helper; its private key is hidden, so it decrypts nothing. */
public final class ConvertR {
    private ConvertR() {
    }

    public static String decryptByPrivate(String data, String key) {
        return "";
    }
}
