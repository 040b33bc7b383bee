// Stand-in for MMKV (com.tencent:mmkv is a JNI library that cannot load under Robolectric): a key-value store kept in
// SharedPreferences, one file per MMKV id, with the members the project calls. A value read as another type than it was
// written gives the default (numbers convert between int and long).
package com.tencent.mmkv;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Needs no MMKV.initialize call, which the real library requires, but takes the current
 * application from ActivityThread; each encode returns true at once, and writes go through
 * SharedPreferences apply, seen by later reads in the process but reaching disk afterwards, while
 * MMKV writes to its memory-mapped file.
 */
public class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";

    private final SharedPreferences preferences;

    private MMKV(String mmapId) {
        Context context = ActivityThread.currentApplication();
        preferences = context.getSharedPreferences("mmkv_" + mmapId.replace('/', '_'), Context.MODE_PRIVATE);
    }

    public static MMKV defaultMMKV() {
        return new MMKV(DEFAULT_ID);
    }

    public static MMKV mmkvWithID(String mmapId) {
        return new MMKV(mmapId);
    }

    public boolean encode(String key, String value) {
        preferences.edit().putString(key, value).apply();
        return true;
    }

    public boolean encode(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, int value) {
        preferences.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        preferences.edit().putLong(key, value).apply();
        return true;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        Object value = preferences.getAll().get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public int decodeInt(String key, int defaultValue) {
        Object value = preferences.getAll().get(key);
        return value instanceof Integer || value instanceof Long ? ((Number) value).intValue() : defaultValue;
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        Object value = preferences.getAll().get(key);
        return value instanceof Integer || value instanceof Long ? ((Number) value).longValue() : defaultValue;
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = preferences.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public String getString(String key, String defValue) {
        return decodeString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return decodeBool(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return decodeInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return decodeLong(key, defValue);
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }

    public MMKV putInt(String key, int value) {
        encode(key, value);
        return this;
    }

    public MMKV remove(String key) {
        preferences.edit().remove(key).apply();
        return this;
    }

    public void clearAll() {
        preferences.edit().clear().apply();
    }
}
