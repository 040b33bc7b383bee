/*
 * Keeps one string in an MMKV instance under a fixed id and key, and parses it as JSON into an
 * AdStatsData on load. When MmkvManager returns no instance, saves are dropped and loads give an
 * empty string.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

public class MmkvStore {
    private static final String storeId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String storeKey = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static AdStatsData loadConfig() {
        String res = loadString();
        try {
            // Any exception from parsing yields null, so callers must handle a null config.
            return JSON.parseObject(res, AdStatsData.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveString(String data) {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(storeId);
        if (mmkv != null) {
            mmkv.encode(storeKey, data);
        }
    }

    public static String loadString() {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(storeId);
        if (mmkv != null) {
            return mmkv.decodeString(storeKey, "");
        }
        return "";
    }
}
