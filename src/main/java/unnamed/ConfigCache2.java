/*
 * Static helpers that keep string values in the MMKV store named by STORE_NAME. Each storage key
 * is a fixed prefix plus a key field read from the request JSON. putValue writes, removeValue
 * deletes, and getValue reads with a default taken from the JSON, falling back to app preferences
 * under the same prefixed key. When MmkvManager returns no store, put returns false and remove
 * does nothing.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

public class ConfigCache2 {
    private static final String STORE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static void removeValue(JSONObject reqParams) {
        // optString yields "" for a missing field, so a request without a key acts on the bare
        // prefix.
        String key = reqParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        MMKV mmkv = MmkvManager.getInstance().getMmkv(STORE_NAME);
        if (mmkv != null) {
            mmkv.remove(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        }
    }

    public static boolean putValue(JSONObject reqParams) {
        String key = reqParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = reqParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        MMKV mmkv = MmkvManager.getInstance().getMmkv(STORE_NAME);
        if (mmkv != null) {
            // Returns MMKV's own success flag for the write.
            return mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, value);
        }
        return false;
    }

    public static String getValue(JSONObject reqParams) {
        String key = reqParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String defaultKey = StringDecoder.decode(new byte[]{}, new byte[]{});

        String content = "";
        String defaultValue = reqParams.optString(defaultKey, "");

        MMKV mmkv = MmkvManager.getInstance().getMmkv(STORE_NAME);
        if (mmkv != null) {
            content = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, defaultValue);
        }

        // MMKV 中没有值时回退到应用偏好存储
        if (defaultValue.equals(content)) {
            return PreferenceHelper.getAppPrefs(AppHelper.getApplication())
                    .getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, defaultValue);
        }

        return content;
    }
}
