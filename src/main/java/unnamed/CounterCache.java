/*
 * Keeps show counters for ad loads, keyed by ad type, by source name and by position code, each
 * held in a stats object that AdPositionCache loads and saves. Callers reach one shared instance
 * through getInstance; the private accessors stringStore, intStore and stringCounts load their
 * stats object on first use and clear its per-day maps whenever TimeSync says the stored creation
 * time lies on another day. recordAdLoad and recordString increment counts and then save the whole
 * stats object, while the get methods only read and return 0 for absent keys. Every method times
 * itself and prints the elapsed time when it exceeds a fixed threshold.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.AbstractMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 计数器Cache
 */
public class CounterCache {

    // =========== 初始化 ===========

    private AdPositionCache.PositionShowStats stringCountMap = null;
    /**
     * Per-type stats: today's count per ad type, today's count leaving out one source, and a
     * cumulative per-type count that the day reset never clears; null until intStore first runs.
     */
    private AdPositionCache.TypeShowStats intStoreCache;
    /**
     * Per-source stats holding today's count per SDK name plus a running total under a fixed key;
     * null until stringStore first runs.
     */
    private AdPositionCache.DailySourceStats stringStoreCache;
    /**
     * Private so that the only instance is the one InstanceHolder creates.
     */
    private CounterCache() {}
    /**
     * Holder idiom: the JVM creates INSTANCE only when this class is first initialized, which
     * makes creation lazy and thread-safe without locking.
     */
    public static class InstanceHolder {
        private static final CounterCache INSTANCE = new CounterCache();

        private InstanceHolder() {}

        /**
         * Returns the holder's single instance; the timing around it only matters when the elapsed
         * time passes the threshold.
         */
        public static CounterCache getInstance() {
            long startTime = System.currentTimeMillis();
            CounterCache instance = INSTANCE;
            long endTime = System.currentTimeMillis();
            // Elapsed time is printed only when it is larger than this fixed limit; the same check
            // ends nearly every method here.
            if (endTime - startTime > 1708589847378L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }
    /**
     * Public entry point that simply forwards to InstanceHolder, so both getInstance methods
     * return the same object.
     */
    public static CounterCache getInstance() {
        long startTime = System.currentTimeMillis();
        CounterCache instance = InstanceHolder.getInstance();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847378L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    // =========== 初始化 ===========

    // =========== 数量获取 ===========

    private AdPositionCache.DailySourceStats stringStore() {
        long startTime = System.currentTimeMillis();
        // Loads the per-source stats from AdPositionCache only once; later calls reuse the cached
        // object.
        if (stringStoreCache == null) {
            // 初始化缓存
            stringStoreCache = AdPositionCache.loadDailySourceStats();
        }
        long lastUpdateAd = stringStoreCache.creationTime;
        // When the stored creation time is on a different day than now, today's per-source map is
        // replaced by an empty one and the creation time moves to now. The reset is kept only in
        // memory until recordAdLoad saves it.
        if (!TimeSync.isSameRoundedDay(System.currentTimeMillis(), lastUpdateAd)) {
            stringStoreCache.creationTime = System.currentTimeMillis();
            stringStoreCache.todaySourceShowCounts = new ConcurrentHashMap<>();
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        AdPositionCache.DailySourceStats result = stringStoreCache;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847378L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    /**
     * Returns today's count for one source name. If the map is empty it returns 0 before any key
     * lookup, so a null key only reaches containsKey, where ConcurrentHashMap throws
     * NullPointerException, when the map has entries.
     */
    public int getStoredCount(String stringKey) {
        long startTime = System.currentTimeMillis();
        int result;
        ConcurrentHashMap<String, Integer> stringStoreMap = stringStore().todaySourceShowCounts;
        if (stringStoreMap.isEmpty() || !stringStoreMap.containsKey(stringKey)) {
            result = 0;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1708589847378L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // Checked for null as well because the entry may be removed between containsKey and get.
        Integer count = stringStoreMap.get(stringKey);
        if (count == null) {
            result = 0;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1708589847378L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        result = count;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847378L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    /**
     * Same lazy-load and daily-reset scheme as stringStore, applied to the per-type stats.
     */
    private AdPositionCache.TypeShowStats intStore() {
        long startTime = System.currentTimeMillis();
        if (intStoreCache == null) {
            // 初始化缓存
            intStoreCache = AdPositionCache.loadTypeShowStats();
        }
        long lastUpdateAd = intStoreCache.creationTime;
        // On a new day, only the two per-day maps are cleared; totalTypeShowCounts is left as it
        // is, so getLoadCount keeps counting across days.
        if (!TimeSync.isSameRoundedDay(System.currentTimeMillis(), lastUpdateAd)) {
            intStoreCache.creationTime = System.currentTimeMillis();
            intStoreCache.todayTypeShowCounts = new ConcurrentHashMap<>();
            intStoreCache.todayTypeShowCountsExcludeBingomobi = new ConcurrentHashMap<>();
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        AdPositionCache.TypeShowStats result = intStoreCache;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847378L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    /**
     * Today's show count for one ad type, read from todayTypeShowCounts; returns 0 when the type
     * has not been recorded today.
     */
    public int getIntCount(int adType) {
        long startTime = System.currentTimeMillis();
        int result;
        ConcurrentHashMap<Integer, Integer> intStoreMap = intStore().todayTypeShowCounts;
        if (intStoreMap.isEmpty() || !intStoreMap.containsKey(adType)) {
            result = 0;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1708589847378L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        Integer count = intStoreMap.get(adType);
        if (count == null) {
            result = 0;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1708589847378L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        result = count;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847378L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    /**
     * Today's count for one ad type in the map that recordAdLoad updates only when the loader's
     * source name differs from the excluded name, so this count is at most getIntCount for the
     * same type.
     */
    public int getIntTotal(int adType) {
        long startTime = System.currentTimeMillis();
        int result;
        ConcurrentHashMap<Integer, Integer> intStoreMap = intStore().todayTypeShowCountsExcludeBingomobi;
        if (intStoreMap.isEmpty() || !intStoreMap.containsKey(adType)) {
            result = 0;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1708589847378L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        Integer count = intStoreMap.get(adType);
        if (count == null) {
            result = 0;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1708589847378L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        result = count;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847378L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    /**
     * Cumulative count for one ad type from totalTypeShowCounts, which the daily reset in intStore
     * does not clear.
     */
    public int getLoadCount(int adType) {
        long startTime = System.currentTimeMillis();
        int result;
        ConcurrentHashMap<Integer, Integer> intStoreMap = intStore().totalTypeShowCounts;
        if (intStoreMap.isEmpty() || !intStoreMap.containsKey(adType)) {
            result = 0;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1708589847378L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        Integer count = intStoreMap.get(adType);
        if (count == null) {
            result = 0;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1708589847378L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        result = count;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847378L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Today's count for one position code, from the map that recordString fills; the map returned
     * by stringCounts is never null.
     */
    public int getStringCount(String stringKey) {
        long startTime = System.currentTimeMillis();
        int result;
        ConcurrentHashMap<String, Integer> stringCountsCache = stringCounts();
        if (stringCountsCache.isEmpty() || !stringCountsCache.containsKey(stringKey)) {
            result = 0;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1708589847378L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        Integer count = stringCountsCache.get(stringKey);
        if (count == null) {
            result = 0;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1708589847378L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        result = count;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847378L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // =========== 数量获取 ===========

    // =========== 数量储存 ===========

    public void recordAdLoad(AdLoader adLoader) {
        // Records one load: bumps the per-type counts, saves them, then bumps the per-source
        // counts and saves those too if the loader has a source.
        long startTime = System.currentTimeMillis();
        int adType = adLoader.getAdType();
        // Going through intStore here means the per-day maps have already been reset if the day
        // changed, so counts start at 1 on a new day.
        AdPositionCache.TypeShowStats typeShowStats = intStore();

        ConcurrentHashMap<Integer, Integer> typeShow = typeShowStats.todayTypeShowCounts;
        ConcurrentHashMap<Integer, Integer> sourceShow = typeShowStats.todayTypeShowCountsExcludeBingomobi;
        int typeCount;
        int totalShow;
        // 按类型计数
        if (typeShow.isEmpty() || !typeShow.containsKey(adType)) {
            // Absent key or null value starts the count at 1. Example: with todayTypeShowCounts
            // {3: 2}, a load of type 3 stores 3.
            typeCount = 1;
        } else {
            Integer tempShow = typeShow.get(adType);
            if (tempShow == null) {
                typeCount = 1;
            } else {
                typeCount = tempShow + 1;
            }
        }
        // Read and put are separate calls, not an atomic merge, so two threads recording the same
        // type at once can both store the same value.
        typeShow.put(adType, typeCount);
        // 按来源计数（排除特定来源）
        if (!StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(adLoader.getAdSource() != null ? adLoader.getAdSource().resolveSourceName() : null)) {
            // Reached only when the source's name is not the excluded name; a loader with no
            // source compares against null and is therefore counted.
            if (sourceShow.isEmpty() || !sourceShow.containsKey(adType)) {
                totalShow = 1;
            } else {
                Integer tempShow = sourceShow.get(adType);
                if (tempShow == null) {
                    totalShow = 1;
                } else {
                    totalShow = tempShow + 1;
                }
            }
            sourceShow.put(adType, totalShow);

        }
        // 累计计数
        ConcurrentHashMap<Integer, Integer> totalShowStats = typeShowStats.totalTypeShowCounts;
        // Cumulative counter for the type. Example: totalTypeShowCounts {3: 10} becomes {3: 11},
        // and that 11 is what the second log line prints.
        if (totalShowStats.isEmpty() || !totalShowStats.containsKey(adType)) {
            totalShow = 1;
        } else {
            Integer tempShow = totalShowStats.get(adType);
            if (tempShow == null) {
                totalShow = 1;
            } else {
                totalShow = tempShow + 1;
            }
        }
        // totalShow now holds the cumulative count, replacing any value set in the excluded-source
        // branch above.
        totalShowStats.put(adType, totalShow);

        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + typeCount);
        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalShow);
        // 存储每天广告数量
        AdPositionCache.saveTypeShowStats(typeShowStats);

        // Source counts are only kept when the loader has a source; without one, only the per-type
        // stats above change.
        BaseAdListener baseAdListener = adLoader.getAdSource();
        if (baseAdListener != null) {
            // 获取 SDKName
            String sdkName = baseAdListener.resolveSourceName();
            // Calling stringStore applies the same daily reset to the per-source stats before
            // counting.
            AdPositionCache.DailySourceStats sourceStats = stringStore();
            ConcurrentHashMap<String, Integer> stringStoreMap = sourceStats.todaySourceShowCounts;
            int sourceCount;
            // 按来源及合计计数
            if (stringStoreMap.isEmpty()) {
                // An empty map means the first load of the day, so both the source count and the
                // running total start at 1.
                totalShow = 1;
                sourceCount = 1;
            } else {
                if (!stringStoreMap.containsKey(sdkName)) {
                    sourceCount = 1;
                } else {
                    Integer tempShow = stringStoreMap.get(sdkName);
                    if (tempShow == null) {
                        sourceCount = 1;
                    } else {
                        sourceCount = tempShow + 1;
                    }
                }
                // The running total is stored in the same map as the source counts, under a fixed
                // decoded key. It is read here so that it grows by one for every load, whatever
                // the source.
                if (!stringStoreMap.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    totalShow = 1;
                } else {
                    Integer tempShow = stringStoreMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (tempShow == null) {
                        totalShow = 1;
                    } else {
                        totalShow = tempShow + 1;
                    }
                }
            }
            // Both entries are written before saving. A null sdkName makes ConcurrentHashMap throw
            // NullPointerException here, or already at containsKey when the map is not empty.
            stringStoreMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), totalShow);
            stringStoreMap.put(sdkName, sourceCount);
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + totalShow);
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkName
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceCount);
            // 存储 每天广告数量
            AdPositionCache.saveDailySourceStats(sourceStats);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847378L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Increments today's count for one position code and saves the whole position stats object.
     */
    public void recordString(String code) {
        long startTime = System.currentTimeMillis();
        // A null code is ignored, because ConcurrentHashMap does not accept null keys.
        if (null == code) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1708589847378L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int currentCount;
        // This local variable hides the field of the same name: it is today's map, while the save
        // below passes the field, which is the whole stats object holding that map and its
        // creation time.
        ConcurrentHashMap<String, Integer> stringCountMap = stringCounts();
        if (stringCountMap.isEmpty() || !stringCountMap.containsKey(code)) {
            currentCount = 1;
        } else {
            Integer count = stringCountMap.get(code);
            if (count == null) {
                currentCount = 1;
            } else {
                currentCount = count + 1;
            }
        }
        // Example: with the map {A: 4}, recording A stores 5, and a code not yet in the map stores
        // 1.
        stringCountMap.put(code, currentCount);
        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                code + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + currentCount);
        // 存储广告 id 数量
        AdPositionCache.saveAdPositionStats(this.stringCountMap);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847378L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // =========== 数量储存 ===========

    // =========== 私有工具方法 ===========

    @NonNull
    private ConcurrentHashMap<String, Integer> stringCounts() {
        // Same lazy-load and daily-reset scheme as the other accessors, applied to the
        // per-position stats.
        long startTime = System.currentTimeMillis();
        if (stringCountMap == null) {
            // 初始化缓存
            stringCountMap = AdPositionCache.loadAdPositionStats();
        }
        long lastUpdateAd = stringCountMap.creationTime;
        if (!TimeSync.isSameRoundedDay(System.currentTimeMillis(), lastUpdateAd)) {
            stringCountMap.creationTime = System.currentTimeMillis();
            stringCountMap.adPositionShowCounts = new ConcurrentHashMap<>();
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Replaces a null map after a load or a reset, so the accessor can always return a map
        // that is not null, as the annotation promises.
        if (stringCountMap.adPositionShowCounts == null) {
            stringCountMap.adPositionShowCounts = new ConcurrentHashMap<>();
        }
        ConcurrentHashMap<String, Integer> result = stringCountMap.adPositionShowCounts;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847378L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // =========== 私有工具方法 ===========

    // =========== 维测方法 ===========
    
    public String dumpStringCounts() {
        // Builds a text dump of today's position counts: each entry is the code, a decoded
        // separator and the count, followed by two newlines.
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        ConcurrentHashMap<String, Integer> stringCountsCache = stringCounts();
        // ConcurrentHashMap iteration is weakly consistent, so entries added during the loop may
        // or may not show up in the dump.
        for (String countMapKey : ((AbstractMap<String, Integer>) stringCountsCache).keySet()) {
            Integer count = stringCountsCache.get(countMapKey);
            // A key removed after keySet handed it out comes back null from get and is skipped.
            if (count == null) {
                continue;
            }

            sb.append(countMapKey);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(count);
            sb.append("\n");
            sb.append("\n");
        }
        String result = sb.toString();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847378L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    /**
     * Reads getStoredCount under a fixed decoded key, so the same day rollover and the same 0 for
     * a missing key apply.
     */
    public int getDefaultCount() {
        long startTime = System.currentTimeMillis();
        int result = getStoredCount(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847378L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // =========== 维测方法 ===========

}
