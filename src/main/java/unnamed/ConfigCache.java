/*
 * Works out a timeout in milliseconds from a JSON list of AdLoader2.AdConfig entries, choosing the
 * entry whose user groups match the current check digit and using 12000 when none match. The list
 * is kept in an MMKV store: updateFromJson applies a new list in memory and then writes it
 * asynchronously, and getIntervalMs re-reads the stored list while no match is known. A second,
 * separate integer is read from and written to the same store.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class ConfigCache {

    /**
     * The JVM creates INSTANCE only when this holder class is first used, which gives lazy
     * creation of the single instance.
     */
    public static final class SingletonHolder {
        private static final ConfigCache INSTANCE = new ConfigCache();

        private SingletonHolder() {
        }

        public static ConfigCache getInstance() {
            return INSTANCE;
        }
    }

    private static final String keyName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String listKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String intervalKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final MMKV store = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    // Returned when no configured entry matches
    private static final int defaultInterval = 12000;


    /**
     * A value of -1 means no matching entry has been applied yet.
     */
    private int intervalMs = -1;
    /**
     * A null value means the store has not been read yet.
     */
    private Integer storedInterval = null;

    private ConfigCache() {
    }

    public static ConfigCache getInstance() {
        return SingletonHolder.getInstance();
    }

    private void saveJson(String json) {
        try {
            store.encode(listKey, json);
        } catch (Exception ignored) {
        }
    }

    /**
     * An entry's timeout is in seconds: a timeout of 15 gives 15000. The break leaves only the
     * group loop, so when several entries match, the last one wins. intervalMs is never reset, so
     * a list with no match keeps the earlier value.
     */
    private void applyIntervals(List<AdLoader2.AdConfig> config) {
        for (AdLoader2.AdConfig item : config) {
            for (String num : item.getUserGroups()) {
                if (CheckDigitUtils.containsCurrentCheckDigit(num)) {
                    intervalMs = item.timeout * 1000;
                    break;
                }
            }
        }
    }

    /**
     * While nothing has matched, each call parses the stored list again, and any parse error is
     * swallowed.
     */
    public int getIntervalMs() {
        if (intervalMs == -1) {
            String cached = store.decodeString(listKey, "");
            if (!TextUtils.isEmpty(cached)) {
                try {
                    List<AdLoader2.AdConfig> config = JSON.parseArray(cached, AdLoader2.AdConfig.class);
                    if (config != null) {
                        applyIntervals(config);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        if (intervalMs == -1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            // The default is not cached, so the next call reads the store again.
            return defaultInterval;
        } else {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + intervalMs
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            return intervalMs;
        }
    }

    public int getStoredInterval() {
        if (storedInterval == null) {
            // Falls back to -1 when the key is absent.
            storedInterval = store.decodeInt(intervalKey, -1);
        }
        return storedInterval;
    }

    /**
     * Empty input is ignored and not saved. Otherwise the raw string is saved even when parsing
     * fails.
     */
    public void updateFromJson(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        try {
            List<AdLoader2.AdConfig> config = JSON.parseArray(jsonStr, AdLoader2.AdConfig.class);
            if (config != null) {
                applyIntervals(config);
            }
        } catch (Exception ignored) {
        }
        // The value in memory is updated before the background write finishes.
        AsyncExecutor.getInstance().post(() -> saveJson(jsonStr));
    }


    public void setStoredInterval(int interval) {
        storedInterval = interval;
        store.encode(intervalKey, interval);
    }
}
