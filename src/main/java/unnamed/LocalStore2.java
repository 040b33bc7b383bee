/*
 * Key-value persistence over one private SharedPreferences file, with typed save and load calls
 * plus key removal and lookup. Each write opens an editor, puts one value and commits it
 * synchronously, so the value is on disk when the method returns. Each read passes a fixed default
 * that is returned for a missing key. Every method records the time before its work and, after it,
 * prints the elapsed milliseconds with a decoded suffix only when they exceed a fixed threshold;
 * the returned value does not depend on that check.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地持久化数据库
 */
public class LocalStore2 {

    /**
     * Set once in the constructor and used by every read and write, so all calls on one instance
     * share the same file.
     */
    private SharedPreferences prefs;

    /**
     * The name selects the preferences file; instances built with the same name read and write the
     * same data, and MODE_PRIVATE keeps the file to this app. The platform store is wrapped in
     * SharedKeyPreferences before use, so every access goes through that wrapper.
     */
    public LocalStore2(Context mContext, String name) {
        prefs = new SharedKeyPreferences(mContext.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /**
     * The commit result is ignored here, so a failed write is not reported to the caller;
     * removeKey is the only method that returns it.
     */
    public void saveInt(String key, int val) {
        long currentTimeMillis = System.currentTimeMillis();

        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key, val);
        edit.commit();

        long j = currentTimeMillis;
        long currentTimeMillis2 = System.currentTimeMillis() - j;
        long j2 = 1708589847976L;
        if (currentTimeMillis2 > j2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void saveLong(String key, long val) {
        long currentTimeMillis = System.currentTimeMillis();

        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(key, val);
        edit.commit();

        long j = currentTimeMillis;
        long currentTimeMillis2 = System.currentTimeMillis() - j;
        long j2 = 1708589847976L;
        if (currentTimeMillis2 > j2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes 0 as the default, so a missing key and a stored 0 look the same; call containsKey
     * first when the difference matters.
     */
    public int loadInt(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        int result = prefs.getInt(key, 0);
        long j = currentTimeMillis;
        long currentTimeMillis2 = System.currentTimeMillis() - j;
        long j2 = 1708589847976L;
        if (currentTimeMillis2 > j2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Passes false as the default; use loadBooleanOr when a missing key should read as true.
     */
    public boolean loadBoolean(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = prefs.getBoolean(key, false);

        long j = currentTimeMillis;
        long currentTimeMillis2 = System.currentTimeMillis() - j;
        long j2 = 1708589847976L;
        if (currentTimeMillis2 > j2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Passes 0 as the default, so a missing key reads the same as a stored 0.
     */
    public long loadLong(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        long result = prefs.getLong(key, 0);
        long j = currentTimeMillis;
        long currentTimeMillis2 = System.currentTimeMillis() - j;
        long j2 = 1708589847976L;
        if (currentTimeMillis2 > j2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the commit result, so true means the change was written; removing a key that is not
     * present still commits.
     */
    public boolean removeKey(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor edit = prefs.edit();
        edit.remove(key);
        boolean result = edit.commit();

        long j = currentTimeMillis;
        long currentTimeMillis2 = System.currentTimeMillis() - j;
        long j2 = 1708589847976L;
        if (currentTimeMillis2 > j2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Passes 0f as the default, so a missing key reads the same as a stored zero.
     */
    public float loadFloat(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        float result = prefs.getFloat(key, 0f);
        long j = currentTimeMillis;
        long currentTimeMillis2 = System.currentTimeMillis() - j;
        long j2 = 1708589847976L;
        if (currentTimeMillis2 > j2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Committed synchronously like the other writes; loadString reads the value back with an
     * empty-string default.
     */
    public void saveString(String key, String val) {
        long currentTimeMillis = System.currentTimeMillis();

        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, val);
        edit.commit();

        long j = currentTimeMillis;
        long currentTimeMillis2 = System.currentTimeMillis() - j;
        long j2 = 1708589847976L;
        if (currentTimeMillis2 > j2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stored with putFloat, so it must be read back with loadFloat under the same key.
     */
    public void saveFloat(String key, float val) {
        long currentTimeMillis = System.currentTimeMillis();

        SharedPreferences.Editor edit = prefs.edit();
        edit.putFloat(key, val);
        edit.commit();

        long j = currentTimeMillis;
        long currentTimeMillis2 = System.currentTimeMillis() - j;
        long j2 = 1708589847976L;
        if (currentTimeMillis2 > j2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as loadBoolean except that the caller picks the value returned for a missing key, for
     * example true for a setting that starts enabled.
     */
    public boolean loadBooleanOr(String key, boolean defaultValue) {
        long currentTimeMillis = System.currentTimeMillis();

        boolean result = prefs.getBoolean(key, defaultValue);

        long j = currentTimeMillis;
        long currentTimeMillis2 = System.currentTimeMillis() - j;
        long j2 = 1708589847976L;
        if (currentTimeMillis2 > j2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Written with putBoolean; both loadBoolean and loadBooleanOr read it back.
     */
    public void saveBoolean(String key, boolean val) {
        long currentTimeMillis = System.currentTimeMillis();

        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, val);
        edit.commit();

        long j = currentTimeMillis;
        long currentTimeMillis2 = System.currentTimeMillis() - j;
        long j2 = 1708589847976L;
        if (currentTimeMillis2 > j2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports only whether the key is present, whatever the stored type, which tells a stored
     * default apart from a missing key.
     */
    public boolean containsKey(String key) {
        long currentTimeMillis = System.currentTimeMillis();

        boolean result = prefs.contains(key);

        long j = currentTimeMillis;
        long currentTimeMillis2 = System.currentTimeMillis() - j;
        long j2 = 1708589847976L;
        if (currentTimeMillis2 > j2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Passes an empty string as the default, so a missing key and a stored empty string look the
     * same.
     */
    public String loadString(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        String result = prefs.getString(key, "");
        long j = currentTimeMillis;
        long currentTimeMillis2 = System.currentTimeMillis() - j;
        long j2 = 1708589847976L;
        if (currentTimeMillis2 > j2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
