/*
 * A tree of public mutable fields whose only logic is the two AdConfig factories. The root holds
 * scalar values, string lists and nested objects, and the nested classes hold lists of their own.
 * Nothing is initialised, so every list and nested object is null and every number is zero until
 * it is filled. Readers must therefore check for null.
 */
package unnamed;

import java.util.List;

/**
 * 广告全局配置（AdConfigConverter 由 GlobalConfigBeanPb.Resp 转换而来，AdPositionCache 以 JSON 保存）
 */
public class ConfigData {

    public String appSourceConfig;
    public String userMustang;
    public String projectId;
    public String wiPrice;
    public String faPrice;
    public int uploadRate;
    public List<String> uploadMissPositionList;
    public List<String> closePositionList;
    public List<String> filterEventList;
    public long bidCacheTime;
    public int bidCacheLimit;
    public List<AdConfig> positionAdTypeConfigs;
    public List<ImpressionLimitData> impressionLimits;
    /**
     * Typed CacheConfig, the nested class below that holds the frequency, share and high-price
     * fields.
     */
    public CacheConfig reqFreqConfig;
    public List<PoolConfigData> basePoolConfigList;
    public List<PoolConfigData> highPoolConfigList;
    public String ip;
    public String ksMediaId;
    public RiskShowData riskShowEcpm;
    public int waterfallDropNum;
    /**
     * Groups the per-platform parallel counts of ConfigSection. Unlike waterfallDropNum, which
     * defaults to 0, it stays null until it is set.
     */
    public ConfigSection waterfallParallel;
    /** The ad sources and the switch the debug SDK info shows (DebugSdkInfoImpl). */
    public List<String> adSources;
    public int status;

    /** 广告类型配置 */
    public static class AdConfig {
        public int adType;
        public long expireTime;
        public int priority;
        /** 超时（over time）：加载链等各广告源的时长 */
        public int timeout;

        /**
         * Returns a new AdConfig whose adType, expireTime, priority and timeout are all 0. No
         * value is filled in.
         */
        public static AdConfig createDefault() {
            return new AdConfig();
        }

        /**
         * Delegates to createDefault, so each call returns a separate object. Changing one result
         * leaves the others as they were.
         */
        public static AdConfig getDefault() {
            return createDefault();
        }
    }

    /** 请求频次与缓存配置 */
    public static class CacheConfig {
        public int fillSkipRate;
        public List<String> fillAudienceList;
        public long freqTime;
        public int freqAdIdCeil;
        public double shareEcpm;
        public int shareStatus;
        public int mergeStatus;
        public int firstUnshowRecycleStatus;
        /**
         * Each entry pairs an ecpm with a positionType. The list is null until it is filled.
         */
        public List<HighPriceRecycleData> highPriceRecycleList;
        public long highPriceCacheTime;
        public int highPriceBackendNotify;
        public int highPriceUnshowRecycleStatus;
        public int bidCacheStatus;
        public List<String> unusedSharePoolPositionList;
        public int clientBid;
    }

    /** 高价未展示回收 */
    public static class HighPriceRecycleData {
        public double ecpm;
        public int positionType;
    }

    /** 缓存池配置 */
    public static class PoolConfigData {
        public int adType;
        public String poolId;
        public List<String> positionIds;
    }

    /** 风险展示 */
    public static class RiskShowData {
        public double riskEcpm;
    }

    /** 瀑布流并发数 */
    public static class ConfigSection {
        public int csjParallelNum;
        public int gdtParallelNum;
        public int baiduParallelNum;
        public int ksParallelNum;
        public int elsePlatformParallelNum;
    }

    /** 广告位类型的展示限制 */
    public static class ImpressionLimitData {
        public int adPositionType;
        /**
         * Each PlatformLimitData carries its own limitedBidding, limitedPlatform and limitedTime
         * for this adPositionType.
         */
        public List<PlatformLimitData> platformLimits;
    }

    /** 平台限制 */
    public static class PlatformLimitData {
        public int limitedBidding;
        public String limitedPlatform;
        public int limitedTime;
    }
}
