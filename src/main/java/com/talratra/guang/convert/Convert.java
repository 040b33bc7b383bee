package com.talratra.guang.convert;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * The guang SDK's request cipher (its keys live in the SDK's native part and are hidden like every other key).
 * It encrypts nothing readable and decrypts nothing: what it hands out is an opaque token made from the input
 * (the empty string for no input), and what it takes back decodes to no text.
 */
public final class Convert {
    private Convert() {
    }

    private static String token(String data) {
        if (data == null || data.isEmpty()) {
            return "";
        }
        return "c" + Integer.toHexString(Arrays.hashCode(data.getBytes()));
    }

    public static String encode(String data) {
        return token(data);
    }

    public static String encode(JSONObject data) {
        return token(data.toString());
    }

    public static String encodeLegacy(JSONObject data) {
        return token(data.toString());
    }

    public static String sign(JSONObject data) {
        return token(data.toString());
    }

    public static String toEncryptedData(JSONObject data) {
        return token(data.toString());
    }

    public static String toPlainData(JSONObject data) {
        return data.toString();
    }

    public static String aEn1(String data) {
        return token(data);
    }

    public static String decode(String data) {
        return "";
    }

    public static String aDe1(String data) {
        return "";
    }
}
