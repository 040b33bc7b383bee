/*
 * Persists and reloads ad configuration and show-count statistics, mostly as fastjson strings in
 * MMKV instances obtained from MmkvProvider, alongside a small in-memory layer made of a
 * position-id set and a position-config map. Loaders read a stored string, parse it, and on a
 * parse exception upload an ErrorReport carrying the raw string; the three statistics loaders then
 * replace a missing or partial object with a fresh one whose maps are empty ConcurrentHashMaps.
 * Savers either write on the caller's thread or hand the write to AsyncExecutor or ThreadUtils2,
 * and several operations delegate to ItemCache. getPositionConfig prefers the persisted position
 * config and falls back to the in-memory map only when storage has none. Every method measures its
 * own elapsed milliseconds and prints them only above a fixed constant.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * All members are static, so the in-memory set and map are shared process-wide and start empty
 * each time the process starts.
 */
public class AdPositionCache {
    /**
     * Stores into the in-memory map only, replacing any earlier entry for the same id; nothing is
     * persisted, and getPositionConfig returns this entry only when the position store has nothing
     * under the id.
     */
    public static void cachePositionConfig(String positionId, PositionConfigBean positionConfigBean) {
        long start = System.currentTimeMillis();
        positionConfigCache.put(positionId, positionConfigBean);
        long end = System.currentTimeMillis();
        // The elapsed time is printed only when it exceeds this constant; every method repeats
        // this start/end check, and the async lambdas keep their own pair, timed on the worker
        // thread.
        if (end - start > 1708589847400L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Id of the MMKV instance holding one JSON entry per position, keyed by the position id itself
     * rather than by a fixed key.
     */
    private static final String positionConfigStoreId =
            StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * Id of the MMKV instance shared by the statistics, ad source list, update time, source id
     * configs and high eCPM config entries.
     */
    private static final String mainStoreId =
            StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String adSourceListKey =
            StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String lastUpdateKey =
            StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String sourceMapKey =
            StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String adSourceConfigKey =
            StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String highEcpmConfigKey =
            StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String adPositionStatsKey =
            StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String typeStatsKey =
            StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String dailySourceStatsKey =
            StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String positionIdsKey =
            StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * Filled only by addPositionId and read only by containsPositionId.
     */
    private static final Set<String> positionIdSet = new HashSet<>();
    /**
     * Fallback position configs, written by cachePositionConfig and read by getPositionConfig.
     */
    private static final Map<String, PositionConfigBean> positionConfigCache = new HashMap<>();

    /**
     * Never returns null: a missing, null-parsing or failing read yields a fresh object created
     * now with an empty count map, so stored counts are lost in that case and counting restarts at
     * zero.
     */
    public static DailySourceStats loadDailySourceStats() {
        long start = System.currentTimeMillis();
        DailySourceStats dailySourceStats = null;
        String dailySourceStatsString = null;
        try {
            MMKV mmkv = MmkvProvider.getMmkv(mainStoreId);
            dailySourceStatsString = mmkv.decodeString(dailySourceStatsKey);
            dailySourceStats =
                    JSON.parseObject(dailySourceStatsString, DailySourceStats.class);
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.detail = dailySourceStatsString;
            errorReport.tag = StringDecoder.decode(new byte[] {}, new byte[] {});
            EventReporter2.uploadSerialized(errorReport);
        }
        if (dailySourceStats == null) {
            dailySourceStats = new DailySourceStats();
            // A fresh object's creationTime is the load time, so a caller comparing it against the
            // current day sees a freshly loaded object as created today.
            dailySourceStats.creationTime = System.currentTimeMillis();
            dailySourceStats.todaySourceShowCounts = new ConcurrentHashMap<>();
        }
        // Repairs stored JSON that lacked the map field, so callers can put counts without a null
        // check.
        if (dailySourceStats.todaySourceShowCounts == null) {
            dailySourceStats.todaySourceShowCounts = new ConcurrentHashMap<>();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1708589847400L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return dailySourceStats;
    }

    public static boolean containsPositionId(String positionId) {
        long start = System.currentTimeMillis();
        boolean contains = positionIdSet.contains(positionId);
        long end = System.currentTimeMillis();
        if (end - start > 1708589847400L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return contains;
    }

    /**
     * Returns before the write happens; the lambda captures the object reference, so it is
     * serialized as it stands when the task runs, including changes made after this call. Write
     * failures are dropped silently.
     */
    public static void saveDailySourceStats(DailySourceStats dailySourceStats) {
        long start = System.currentTimeMillis();
        AsyncExecutor.execute(
                        () -> {
                            long start2 = System.currentTimeMillis();
                            try {
                                MmkvProvider.getMmkv(mainStoreId).encode(dailySourceStatsKey, JSON.toJSONString(dailySourceStats));
                            } catch (Exception ignored) {

                            }
                            long end2 = System.currentTimeMillis();
                            if (end2 - start2 > 1708589847400L) {
                                System.out.println(end2 - start2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        });
        long end = System.currentTimeMillis();
        if (end - start > 1708589847400L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns MMKV's default of 0 when saveAdSourceList has never stored a timestamp.
     */
    public static long loadLastUpdateTime() {
        long start = System.currentTimeMillis();
        long lastUpdateTime = MmkvProvider.getMmkv(mainStoreId).decodeLong(lastUpdateKey);
        long end = System.currentTimeMillis();
        if (end - start > 1708589847400L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return lastUpdateTime;
    }

    /**
     * Same asynchronous, failure-silent write as saveDailySourceStats, under the position
     * statistics key; read back by loadAdPositionStats.
     */
    public static void saveAdPositionStats(PositionShowStats positionShowStats) {
        long start = System.currentTimeMillis();
        AsyncExecutor.execute(
                        () -> {
                            long start2 = System.currentTimeMillis();
                            try {
                                MmkvProvider.getMmkv(mainStoreId).encode(adPositionStatsKey, JSON.toJSONString(positionShowStats));
                            } catch (Exception ignored) {

                            }
                            long end2 = System.currentTimeMillis();
                            if (end2 - start2 > 1708589847400L) {
                                System.out.println(end2 - start2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        });
        long end = System.currentTimeMillis();
        if (end - start > 1708589847400L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * The JSONField names fix the keys inside the stored JSON, so Java fields can be renamed
     * freely, but changing a name string leaves the old stored value unread and the loader
     * substitutes an empty map.
     */
    public static class PositionShowStats {
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionShowCounts;

        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * Stored under the daily source key; todaySourceShowCounts maps a source id string to its
     * count.
     */
    public static class DailySourceStats {
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourceShowCounts;

        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * Three integer-keyed count maps stored together; loadTypeShowStats repairs each of them
     * independently when null.
     */
    public static class TypeShowStats {
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountsExcludeBingomobi;

        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCounts;

        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCounts;

        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * Same asynchronous, failure-silent write pattern as the other statistics savers, under the
     * type statistics key.
     */
    public static void saveTypeShowStats(TypeShowStats typeShowStats) {
        long start = System.currentTimeMillis();
        AsyncExecutor.execute(
                        () -> {
                            long start2 = System.currentTimeMillis();
                            try {
                                MmkvProvider.getMmkv(mainStoreId).encode(typeStatsKey, JSON.toJSONString(typeShowStats));
                            } catch (Exception ignored) {

                            }
                            long end2 = System.currentTimeMillis();
                            if (end2 - start2 > 1708589847400L) {
                                System.out.println(end2 - start2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        });
        long end = System.currentTimeMillis();
        if (end - start > 1708589847400L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Runs ItemCache.updateItem on the caller's thread, unlike saveStrategyItem, which goes
     * through ItemCache.saveItemAsync.
     */
    public static void applyAdPositionStats(Inventory.Bin adPositionCacheUtil) {
        long start = System.currentTimeMillis();
        ItemCache.updateItem(adPositionCacheUtil);
        long end = System.currentTimeMillis();
        if (end - start > 1708589847400L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void saveStrategyItem(Inventory.Bin adPositionCacheUtil) {
        long start = System.currentTimeMillis();
        ItemCache.saveItemAsync(adPositionCacheUtil);
        long end = System.currentTimeMillis();
        if (end - start > 1708589847400L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Pairs with loadAdConfig, which reads back through ItemCache.getCached.
     */
    public static void saveAdConfig(Inventory adConfigCacheUtil) {
        long start = System.currentTimeMillis();
        ItemCache.saveAsync(adConfigCacheUtil);
        long end = System.currentTimeMillis();
        if (end - start > 1708589847400L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Builds a map keyed by each entry's platform in upper case, skipping entries with a null
     * platform; entries whose platforms differ only in case collide, so with "abc" then "ABC" only
     * the later is kept under "ABC". Never returns null: missing or malformed data gives an empty
     * map.
     */
    public static Map<String, AdSourceIDConfig> loadAdSourceIdConfigs() {
        long start = System.currentTimeMillis();
        Map<String, AdSourceIDConfig> adSourceIDConfigMap = new HashMap<>();
        try {
            MMKV mmkv = MmkvProvider.getMmkv(mainStoreId);
            String adSourceConfigJsonString =
                    mmkv.decodeString(adSourceConfigKey);
            List<AdSourceIDConfig> adSourceIDConfigs =
                    JSON.parseArray(adSourceConfigJsonString, AdSourceIDConfig.class);
            if (adSourceIDConfigs != null) {
                for (AdSourceIDConfig adSourceIDConfig : adSourceIDConfigs) {
                    if (adSourceIDConfig.platform != null) {
                        adSourceIDConfigMap.put(
                                adSourceIDConfig.platform.toUpperCase(), adSourceIDConfig);
                    }
                }
            }
        } catch (Exception ignored) {

        }
        long end = System.currentTimeMillis();
        if (end - start > 1708589847400L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adSourceIDConfigMap;
    }

    /**
     * Null or empty input is ignored and the previously stored value stays in place; otherwise the
     * decrypted result replaces what loadAdSourceIdConfigs reads, and a decryption failure leaves
     * the old value untouched.
     */
    public static void saveEncodedValue(String encodedData) {
        long start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(encodedData)) {
            try {
                MMKV mmkv = MmkvProvider.getMmkv(mainStoreId);
                String decryptResult = EncryptedConfigParser.decryptValue(encodedData);
                mmkv.encode(adSourceConfigKey, decryptResult);
            } catch (Exception ignored) {

            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1708589847400L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Reads only the persisted config, not the in-memory fallback. The strategy id is returned
     * only when limitStg is empty; for example a config with limitStg "x" and stgId "s1" yields
     * null, as does a position with no stored config.
     */
    public static String getStrategyId(String positionId) {
        long start = System.currentTimeMillis();
        PositionConfigBean positionConfigBean = loadPositionConfig(positionId);
        if (positionConfigBean != null && TextUtils.isEmpty(positionConfigBean.getLimitStg())) {
            String strategyId = positionConfigBean.getStgId();
            long end = System.currentTimeMillis();
            if (end - start > 1708589847400L) {
                System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return strategyId;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1708589847400L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    /**
     * A null config or an empty position list is skipped, so the previous list and timestamp
     * survive an empty update.
     */
    public static void saveAdSourceList(ConfigData configData) {
        long start = System.currentTimeMillis();
        if (configData == null || configData.positionAdTypeConfigs == null || configData.positionAdTypeConfigs.isEmpty()) {
            long end = System.currentTimeMillis();
            if (end - start > 1708589847400L) {
                System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        try {
            MMKV mmkv = MmkvProvider.getMmkv(mainStoreId);
            String adSourceConfigString = JSON.toJSONString(configData);
            // The list is written before the timestamp, so if encoding the list throws, the update
            // time is not advanced either.
            mmkv.encode(adSourceListKey, adSourceConfigString);
            mmkv.encode(lastUpdateKey, System.currentTimeMillis());
        } catch (Exception ignored) {

        }
        long end = System.currentTimeMillis();
        if (end - start > 1708589847400L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Backed by a set, so adding the same id twice has no further effect.
     */
    public static void addPositionId(String positionId) {
        long start = System.currentTimeMillis();
        positionIdSet.add(positionId);
        long end = System.currentTimeMillis();
        if (end - start > 1708589847400L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Writes on the caller's thread; any failure is swallowed and the old value remains. Read back
     * by loadHighEcpmConfig.
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
        long start = System.currentTimeMillis();
        try {
            MMKV mmkv = MmkvProvider.getMmkv(mainStoreId);
            String highEcpmPositionConfigString = JSON.toJSONString(highEcpmPositionConfigBean);
            mmkv.encode(highEcpmConfigKey, highEcpmPositionConfigString);
        } catch (Exception ignored) {

        }
        long end = System.currentTimeMillis();
        if (end - start > 1708589847400L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Readiness is decided entirely by ItemCache.hasStoredData, not by any MMKV entry in this
     * class.
     */
    public static boolean isConfigReady() {
        long start = System.currentTimeMillis();
        boolean hasStoredValue = ItemCache.hasStoredData();
        long end = System.currentTimeMillis();
        if (end - start > 1708589847400L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return hasStoredValue;
    }

    /**
     * May return null, either when nothing is stored or after a parse failure, which is also
     * reported; callers must handle both.
     */
    public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
        long start = System.currentTimeMillis();
        HighEcpmPositionConfigBean highEcpmPositionConfigBean = null;
        String highEcpmPositionConfigString = null;
        try {
            MMKV mmkv = MmkvProvider.getMmkv(mainStoreId);
            highEcpmPositionConfigString = mmkv.decodeString(highEcpmConfigKey, null);
            highEcpmPositionConfigBean =
                    JSON.parseObject(
                            highEcpmPositionConfigString, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.detail = highEcpmPositionConfigString;
            errorReport.tag = StringDecoder.decode(new byte[] {}, new byte[] {});
            EventReporter2.uploadSerialized(errorReport);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1708589847400L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return highEcpmPositionConfigBean;
    }

    /**
     * Runs the write through ThreadUtils2.runTask and then posts the callback to the main thread,
     * so the callback runs after the write attempt, not after this method returns.
     */
    public static void savePositionConfigAsync(
            String positionId, PositionConfigBean positionConfigBean, Runnable runnable) {
        long start = System.currentTimeMillis();
        ThreadUtils2.runTask(
                () -> {
                    long start2 = System.currentTimeMillis();
                    try {
                        MmkvProvider.getMmkv(positionConfigStoreId).encode(positionId, JSON.toJSONString(positionConfigBean));
                    } catch (Exception ignored) {

                    } finally {
                        // Being in finally, the callback runs even when serialization or encoding
                        // throws, so callers waiting on it are always released.
                        ThreadUtils2.runOnMainThreadNow(runnable);
                        long end2 = System.currentTimeMillis();
                        if (end2 - start2 > 1708589847400L) {
                            System.out.println(end2 - start2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }
                });
        long end = System.currentTimeMillis();
        if (end - start > 1708589847400L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Unlike the statistics loaders, no default is built: null comes back when nothing is stored
     * or parsing fails.
     */
    public static ConfigData loadAdSourceList() {
        long start = System.currentTimeMillis();
        ConfigData configData = null;
        String adSourceListString = null;
        try {
            MMKV mmkv = MmkvProvider.getMmkv(mainStoreId);
            adSourceListString = mmkv.decodeString(adSourceListKey, null);
            configData = JSON.parseObject(adSourceListString, ConfigData.class);
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.detail = adSourceListString;
            errorReport.tag = StringDecoder.decode(new byte[] {}, new byte[] {});
            EventReporter2.uploadSerialized(errorReport);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1708589847400L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return configData;
    }

    /**
     * Persisted config wins; only when loadPositionConfig returns null is the in-memory entry from
     * cachePositionConfig used, and that entry is returned without setConfigFromCache being called
     * on it.
     */
    public static PositionConfigBean getPositionConfig(String positionId) {
        long start = System.currentTimeMillis();
        PositionConfigBean positionConfigBean = loadPositionConfig(positionId);
        if (positionConfigBean != null) {
            long end = System.currentTimeMillis();
            if (end - start > 1708589847400L) {
                System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return positionConfigBean;
        }
        PositionConfigBean positionConfigBean2 = positionConfigCache.get(positionId);
        long end = System.currentTimeMillis();
        if (end - start > 1708589847400L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return positionConfigBean2;
    }

    /**
     * Synchronous counterpart of savePositionConfigAsync, writing into the same per-position
     * store; the JSON is logged before it is written.
     */
    public static void savePositionConfig(String positionId, PositionConfigBean positionConfigBean) {
        long start = System.currentTimeMillis();
        try {
            MMKV mmkv = MmkvProvider.getMmkv(positionConfigStoreId);
            String positionConfigString = JSON.toJSONString(positionConfigBean);
            Logger2.logDebug(
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {})
                            + positionConfigString);
            mmkv.encode(positionId, positionConfigString);
        } catch (Exception ignored) {

        }
        long end = System.currentTimeMillis();
        if (end - start > 1708589847400L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static Inventory loadAdConfig() {
        long start = System.currentTimeMillis();
        Inventory adConfigCacheUtil = ItemCache.getCached();
        long end = System.currentTimeMillis();
        if (end - start > 1708589847400L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adConfigCacheUtil;
    }

    /**
     * Returns null when the id has no stored value or parsing fails; only a failure is reported,
     * and the report includes the position id as its key.
     */
    public static PositionConfigBean loadPositionConfig(String positionId) {
        long start = System.currentTimeMillis();
        PositionConfigBean positionConfigBean = null;
        String valueString = null;
        try {
            MMKV mmkv = MmkvProvider.getMmkv(positionConfigStoreId);
            valueString = mmkv.decodeString(positionId, null);
            // The early return skips both parsing and error reporting for a position that has
            // simply never been saved.
            if (valueString == null) {
                long end = System.currentTimeMillis();
                if (end - start > 1708589847400L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return null;
            }
            positionConfigBean = JSON.parseObject(valueString, PositionConfigBean.class);
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.key = positionId;
            errorReport.detail = valueString;
            errorReport.tag = StringDecoder.decode(new byte[] {}, new byte[] {});
            EventReporter2.uploadSerialized(errorReport);
        }
        if (positionConfigBean != null) {
            // Marks the bean as coming from storage so later code can tell it apart from a freshly
            // fetched config.
            positionConfigBean.setConfigFromCache(true);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1708589847400L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return positionConfigBean;
    }

    @NonNull
    public static PositionShowStats loadAdPositionStats() {
        long start = System.currentTimeMillis();
        PositionShowStats adPositionCacheUtil = null;
        String adPositionStatsString = null;
        try {
            MMKV mmkv = MmkvProvider.getMmkv(mainStoreId);
            adPositionStatsString = mmkv.decodeString(adPositionStatsKey);
            if (!TextUtils.isEmpty(adPositionStatsString)) {
                adPositionCacheUtil =
                        JSON.parseObject(adPositionStatsString, PositionShowStats.class);
            }
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.detail = adPositionStatsString;
            errorReport.tag = StringDecoder.decode(new byte[] {}, new byte[] {});
            EventReporter2.uploadSerialized(errorReport);
        }
        if (adPositionCacheUtil == null) {
            adPositionCacheUtil = new PositionShowStats();
            adPositionCacheUtil.creationTime = System.currentTimeMillis();
            adPositionCacheUtil.adPositionShowCounts = new ConcurrentHashMap<>();
        }
        if (adPositionCacheUtil.adPositionShowCounts == null) {
            adPositionCacheUtil.adPositionShowCounts = new ConcurrentHashMap<>();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1708589847400L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adPositionCacheUtil;
    }

    /**
     * Never returns null; a fresh object gets all three maps, and a parsed object has each missing
     * map filled in separately.
     */
    public static TypeShowStats loadTypeShowStats() {
        long start = System.currentTimeMillis();
        TypeShowStats typeShowStats = null;
        String typeStatsString = null;
        try {
            MMKV mmkv = MmkvProvider.getMmkv(mainStoreId);
            typeStatsString = mmkv.decodeString(typeStatsKey);
            typeShowStats = JSON.parseObject(typeStatsString, TypeShowStats.class);
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.detail = typeStatsString;
            errorReport.tag = StringDecoder.decode(new byte[] {}, new byte[] {});
            EventReporter2.uploadSerialized(errorReport);
        }
        if (typeShowStats == null) {
            typeShowStats = new TypeShowStats();
            typeShowStats.creationTime = System.currentTimeMillis();
            typeShowStats.todayTypeShowCounts = new ConcurrentHashMap<>();
            typeShowStats.todayTypeShowCountsExcludeBingomobi = new ConcurrentHashMap<>();
            typeShowStats.totalTypeShowCounts = new ConcurrentHashMap<>();
        }
        if (typeShowStats.todayTypeShowCounts == null) {
            typeShowStats.todayTypeShowCounts = new ConcurrentHashMap<>();
        }
        if (typeShowStats.totalTypeShowCounts == null) {
            typeShowStats.totalTypeShowCounts = new ConcurrentHashMap<>();
        }
        if (typeShowStats.todayTypeShowCountsExcludeBingomobi == null) {
            typeShowStats.todayTypeShowCountsExcludeBingomobi = new ConcurrentHashMap<>();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1708589847400L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return typeShowStats;
    }

    /**
     * Uses sourceMapKey both as the MMKV instance id and as the entry key, matching saveSourceMap;
     * may return null when nothing is stored or parsing fails.
     */
    public static Map<String, String> loadSourceIdMap() {
        long start = System.currentTimeMillis();
        String sourceIdMapString = null;
        Map<String, String> sourceIdMap = null;
        try {
            MMKV mmkv = MmkvProvider.getMmkv(sourceMapKey);
            sourceIdMapString = mmkv.decodeString(sourceMapKey, null);
            sourceIdMap =
                    JSON.parseObject(sourceIdMapString, new TypeReference<HashMap<String, String>>() {});
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.detail = sourceIdMapString;
            errorReport.tag = StringDecoder.decode(new byte[] {}, new byte[] {});
            EventReporter2.uploadSerialized(errorReport);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1708589847400L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return sourceIdMap;
    }

    /**
     * Synchronous write into the same store and key that loadSourceIdMap reads; failures are
     * swallowed and the old map stays.
     */
    public static void saveSourceMap(Map<String, String> sourceMap) {
        long start = System.currentTimeMillis();
        try {
            MmkvProvider.getMmkv(sourceMapKey).encode(sourceMapKey, JSON.toJSONString(sourceMap));
        } catch (Exception ignored) {

        }
        long end = System.currentTimeMillis();
        if (end - start > 1708589847400L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
