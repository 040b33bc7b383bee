/*
 * Decides whether a loader's last load is still within an expiry window taken from configuration.
 * loadConfig rebuilds a two-level table from ConfigData: ad position type, then platform name,
 * mapped to a limit record. recordLoadTime stores a monotonic timestamp per loader cache key.
 * isFresh combines the two by comparing the time since that stamp with the configured expiry in
 * seconds. Both maps are static, so every caller shares one table and one set of load times.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdLoadCache {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Loader cache key mapped to the SystemClock.elapsedRealtime value at its last recordLoadTime;
     * only that method writes it.
     */
    private static final Map<String, Long> loadTimes = new HashMap<>();
    /**
     * Ad position type, as a string, mapped to a per-platform map of limit records; only
     * loadConfig fills it.
     */
    private static final Map<String, Map<String, ConfigData.PlatformLimitData>> adCache = new HashMap<>();

    /**
     * Fresh means a load was recorded for this cache key and the milliseconds since then do not
     * exceed the configured expiry.
     */
    public static boolean isFresh(AdLoader loader) {
        long s = System.currentTimeMillis();
        String key = loader.getCacheKey();
        Long loadTime = loadTimes.get(key);
        if (loadTime == null) {
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCacheKey()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLevel() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - s;
            if (cost > 1708589847379L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // No recorded load means the loader is never fresh, whatever the configuration says.
            return false;
        } else {
            Integer expireTimeSeconds = getCachedExpiry(loader, true);
            long expireTime = 0;
            // A null expiry leaves expireTime at 0, so the loader counts as fresh only if no time
            // has passed since the load.
            if (expireTimeSeconds != null) {
                expireTime = (long) expireTimeSeconds * 1000;
            }
            // Uses the same monotonic clock as recordLoadTime, so wall-clock changes do not shift
            // the age. Example: a load stamped at 100000 and now 125000 give usedTime 25000; with
            // limitedTime 30 the window is 30000, so the loader is fresh.
            long now = SystemClock.elapsedRealtime();
            long usedTime = now - loadTime;
            boolean isFresh = usedTime <= expireTime;
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCacheKey()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLevel()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + (usedTime)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + (expireTime) + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + (isFresh));
            long cost = System.currentTimeMillis() - s;
            if (cost > 1708589847379L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return isFresh;
        }
    }

    /**
     * Looks up the loader's limit by level, then by source name, and returns its limitedTime in
     * seconds, or null when there is no config, no group, no platform entry, or the gating rule
     * fails.
     */
    public static Integer getCachedExpiry(AdLoader loader, boolean printLog) {
        long s = System.currentTimeMillis();
        if (isEmpty()) {
            if (printLog) {
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCacheKey());
            }
            long cost = System.currentTimeMillis() - s;
            if (cost > 1708589847379L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Group keys come from String.valueOf(adPositionType) in loadConfig, so a hit needs the
        // loader's level to equal that position type number.
        String groupKey = String.valueOf(loader.getLevel());
        String impressionKey = loader.getAdSource().resolveSourceName();
        // Counts as busy when the loader is either loading or requesting.
        boolean load = loader.isLoading() || loader.isRequesting();
        Map<String, ConfigData.PlatformLimitData> limitInfoMap = adCache.get(groupKey);
        if (limitInfoMap == null || limitInfoMap.size() == 0) {
            if (printLog) {
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + groupKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCacheKey());
            }
            long cost = System.currentTimeMillis() - s;
            if (cost > 1708589847379L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConfigData.PlatformLimitData info = limitInfoMap.get(impressionKey);
        if (info == null) {
            if (printLog) {
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + groupKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + impressionKey
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCacheKey());
            }
            long cost = System.currentTimeMillis() - s;
            if (cost > 1708589847379L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // limitedBidding 1 yields the expiry even while busy; any other value yields it only when
        // the loader is idle, and a busy loader gets null.
        if (info.limitedBidding == 1 || !load) {
            if (printLog) {
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + groupKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + impressionKey
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + info.limitedTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName());
            }
            Integer expirySeconds = info.limitedTime;
            long cost = System.currentTimeMillis() - s;
            if (cost > 1708589847379L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return expirySeconds;
        } else {
            if (printLog) {
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + groupKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + impressionKey
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCacheKey());
            }
            long cost = System.currentTimeMillis() - s;
            if (cost > 1708589847379L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Overwrites any earlier stamp for the same cache key, so freshness always measures from the
     * most recent load.
     */
    public static void recordLoadTime(AdLoader loader) {
        long s = System.currentTimeMillis();
        String loaderKey = loader.getCacheKey();
        long now = SystemClock.elapsedRealtime();
        loadTimes.put(loaderKey, now);
        long cost = System.currentTimeMillis() - s;
        if (cost > 1708589847379L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void loadConfig(ConfigData configData) {
        long s = System.currentTimeMillis();
        Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cache is cleared before the null check, so a null config or null impressionLimits
        // leaves it empty and every getCachedExpiry returns null.
        adCache.clear();
        if (configData == null || configData.impressionLimits == null) {
            long cost = System.currentTimeMillis() - s;
            if (cost > 1708589847379L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        List<ConfigData.ImpressionLimitData> groups = configData.impressionLimits;
        for (ConfigData.ImpressionLimitData limitData : groups) {
            Map<String, ConfigData.PlatformLimitData> platformLimitDataMap = new HashMap<>();
            for(ConfigData.PlatformLimitData impressionLimitData: limitData.platformLimits) {
                // If two entries share a limitedPlatform, the later one replaces the earlier in
                // this group.
                platformLimitDataMap.put(impressionLimitData.limitedPlatform, impressionLimitData);
            }
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + limitData.adPositionType);
            // A repeated adPositionType replaces the whole earlier platform map for that group.
            adCache.put(String.valueOf(limitData.adPositionType), platformLimitDataMap);
        }
        long cost = System.currentTimeMillis() - s;
        if (cost > 1708589847379L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True exactly when getCachedExpiry would return a value; logging is turned off for this
     * check.
     */
    public static boolean isCached(AdLoader loader) {
        long s = System.currentTimeMillis();
        boolean result = getCachedExpiry(loader, false) != null;
        long cost = System.currentTimeMillis() - s;
        if (cost > 1708589847379L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * True when loadConfig has not run, or when it last ran with no groups or a null config.
     */
    private static boolean isEmpty() {
        long s = System.currentTimeMillis();
        boolean result = adCache.size() == 0;
        long cost = System.currentTimeMillis() - s;
        if (cost > 1708589847379L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
