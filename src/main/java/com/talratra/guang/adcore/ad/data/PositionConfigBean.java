/*
 * Holds one ad position's settings together with its two source lists, adConfig for waterfall
 * sources and bidConfigs for bidding sources, each made of PositionConfigItem entries. The fields
 * are filled through plain setters with no checks, so any field may stay at its Java default
 * (null, 0 or false) when it is never set. Only isBidStrategy, isAutoStrategy and isEmpty derive
 * anything: the first two treat any nonzero type as on, and isEmpty needs both lists to be null or
 * empty. Both this class and its nested item are Serializable, and HighEcpmPositionConfigItem and
 * BottomAdPoolConfigItem extend it to add pool settings.
 */
package com.talratra.guang.adcore.ad.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 广告位配置：广告位的策略信息与其下的广告源（瀑布流 adConfig、竞价 bidConfigs）
 */
public class PositionConfigBean implements Serializable {
    /**
     * Pool, position and strategy names and ids are plain strings stored as set; none of the
     * methods in this class reads them.
     */
    private String adPoolId;
    private String adPoolName;
    private String adPosName;
    /**
     * An int, so an unset type reads as 0; AdLoader reads the item-level adPositionType, not this
     * one.
     */
    private int adPositionType;
    private String adPositionTypeName;
    /**
     * Waterfall sources; null until set, and isEmpty treats null the same as an empty list.
     */
    private ArrayList<PositionConfigItem> adConfig;
    /**
     * Starts as an empty list rather than null, but setBidConfigs accepts null, so isEmpty keeps a
     * null check for this list too.
     */
    private ArrayList<PositionConfigItem> bidConfigs = new ArrayList<>();
    /**
     * A switch with no derived method here; false when never set.
     */
    private boolean algStrategy;
    private String audienceId;
    private String autoStrategyId;
    /**
     * Only isAutoStrategy interprets this: 0 means off, and any other value, negative included,
     * means on.
     */
    private int autoStrategyType;
    /**
     * Whole-number limits here, while the per-source prices thirdEcpm and revealEcpm are Double;
     * unset limits read as 0.
     */
    private int bidEcpmLimit;
    /**
     * Only isBidStrategy interprets this, with the same zero-means-off rule as autoStrategyType.
     */
    private int bidStrategyType;
    /**
     * These two booleans default to false when never set.
     */
    private boolean cacheEmptyAutoPush;
    private boolean cacheNotEmptyAutoBidding;
    private String cpAdPosId;
    private String crowdId;
    private int ecpmLimit;
    /**
     * enableCache and enableCacheHighEcpmAdPool are independent switches; this class never reads
     * them.
     */
    private boolean enableCache;
    private boolean enableCacheHighEcpmAdPool;
    private int fillAdTargetNum;
    private int intervalTime;
    private String ip;
    /**
     * Null when unset; nothing in this class consults either list.
     */
    private ArrayList<String> limitAdId;
    private ArrayList<String> limitPlatform;
    private String limitStg;
    private String moduleId;
    private String moduleName;
    /**
     * Held as an int rather than a boolean; no method here reads it.
     */
    private int muted;
    /**
     * Maps strings to boxed Double values; both the map and any single value in it can be null.
     */
    private HashMap<String, Double> predictEcpmMap;
    private String predictId;
    private int showLimit;
    private String stgId;
    private String stgName;
    private boolean usePreStg;
    /**
     * vAdPosId and vadPosName differ in the case of the second letter; the getter for the first is
     * getVAdPosId.
     */
    private String vAdPosId;
    private String vadPosName;
    /**
     * configFromCache, localCacheConfig and useLocalStgReason are set independently; nothing here
     * keeps them consistent with each other.
     */
    private boolean configFromCache;
    private boolean localCacheConfig;
    private String useLocalStgReason;

    public String getAdPoolId() {
        return adPoolId;
    }

    public void setAdPoolId(String adPoolId) {
        this.adPoolId = adPoolId;
    }

    public String getAdPoolName() {
        return adPoolName;
    }

    public void setAdPoolName(String adPoolName) {
        this.adPoolName = adPoolName;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public ArrayList<PositionConfigItem> getAdConfig() {
        // Returns the stored list itself, so changes made through it show up in this bean and in
        // isEmpty.
        return adConfig;
    }

    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) {
        // Stores the given list without copying; later changes by the caller also change this
        // bean.
        this.adConfig = adConfig;
    }

    public ArrayList<PositionConfigItem> getBidConfigs() {
        // Like getAdConfig, the live list, which starts out empty.
        return bidConfigs;
    }

    public void setBidConfigs(ArrayList<PositionConfigItem> bidConfigs) {
        // Null is accepted and replaces the initial empty list.
        this.bidConfigs = bidConfigs;
    }

    public boolean isAlgStrategy() {
        return algStrategy;
    }

    public void setAlgStrategy(boolean algStrategy) {
        this.algStrategy = algStrategy;
    }

    public String getAudienceId() {
        return audienceId;
    }

    public void setAudienceId(String audienceId) {
        this.audienceId = audienceId;
    }

    public String getAutoStrategyId() {
        return autoStrategyId;
    }

    public void setAutoStrategyId(String autoStrategyId) {
        this.autoStrategyId = autoStrategyId;
    }

    public int getAutoStrategyType() {
        return autoStrategyType;
    }

    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }

    public int getBidEcpmLimit() {
        return bidEcpmLimit;
    }

    public void setBidEcpmLimit(int bidEcpmLimit) {
        this.bidEcpmLimit = bidEcpmLimit;
    }

    public int getBidStrategyType() {
        return bidStrategyType;
    }

    public void setBidStrategyType(int bidStrategyType) {
        this.bidStrategyType = bidStrategyType;
    }

    public boolean isCacheEmptyAutoPush() {
        return cacheEmptyAutoPush;
    }

    public void setCacheEmptyAutoPush(boolean cacheEmptyAutoPush) {
        this.cacheEmptyAutoPush = cacheEmptyAutoPush;
    }

    public boolean isCacheNotEmptyAutoBidding() {
        return cacheNotEmptyAutoBidding;
    }

    public void setCacheNotEmptyAutoBidding(boolean cacheNotEmptyAutoBidding) {
        this.cacheNotEmptyAutoBidding = cacheNotEmptyAutoBidding;
    }

    public String getCpAdPosId() {
        return cpAdPosId;
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public int getEcpmLimit() {
        return ecpmLimit;
    }

    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public boolean isEnableCacheHighEcpmAdPool() {
        return enableCacheHighEcpmAdPool;
    }

    public void setEnableCacheHighEcpmAdPool(boolean enableCacheHighEcpmAdPool) {
        this.enableCacheHighEcpmAdPool = enableCacheHighEcpmAdPool;
    }

    public int getFillAdTargetNum() {
        return fillAdTargetNum;
    }

    public void setFillAdTargetNum(int fillAdTargetNum) {
        this.fillAdTargetNum = fillAdTargetNum;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public ArrayList<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(ArrayList<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public ArrayList<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(ArrayList<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getMuted() {
        return muted;
    }

    public void setMuted(int muted) {
        this.muted = muted;
    }

    public HashMap<String, Double> getPredictEcpmMap() {
        // The stored map itself; null when never set.
        return predictEcpmMap;
    }

    public void setPredictEcpmMap(HashMap<String, Double> predictEcpmMap) {
        this.predictEcpmMap = predictEcpmMap;
    }

    public String getPredictId() {
        return predictId;
    }

    public void setPredictId(String predictId) {
        this.predictId = predictId;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public boolean isUsePreStg() {
        return usePreStg;
    }

    public void setUsePreStg(boolean usePreStg) {
        this.usePreStg = usePreStg;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getVadPosName() {
        return vadPosName;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public boolean isConfigFromCache() {
        return configFromCache;
    }

    public void setConfigFromCache(boolean configFromCache) {
        this.configFromCache = configFromCache;
    }

    public boolean isLocalCacheConfig() {
        return localCacheConfig;
    }

    public void setLocalCacheConfig(boolean localCacheConfig) {
        this.localCacheConfig = localCacheConfig;
    }

    public String getUseLocalStgReason() {
        return useLocalStgReason;
    }

    public void setUseLocalStgReason(String useLocalStgReason) {
        this.useLocalStgReason = useLocalStgReason;
    }

    public boolean isBidStrategy() {
        // For example bidStrategyType 2 or -1 gives true, and 0 gives false.
        return bidStrategyType != 0;
    }

    public boolean isAutoStrategy() {
        // Same rule applied to autoStrategyType: any nonzero value counts as on.
        return autoStrategyType != 0;
    }

    public boolean isEmpty() {
        // True only when both lists are null or empty; for example adConfig null with one bid
        // source gives false, and two empty lists give true.
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    /**
     * 广告位下的一个广告源
     */
    public static class PositionConfigItem implements Serializable {
        /**
         * AdLoader copies this into codeId, which getAdId returns, so it is the code id the loader
         * requests with; it is also the second half of getRecordShowCountKey.
         */
        private String adId;
        private String adName;
        private String adPlatform;
        private int adStyle;
        /**
         * AdLoader.getAdType returns this, or -1 for a loader built without an item, so there -1
         * means no item while 0 is this field's unset default.
         */
        private int adType;
        private String adTypeName;
        private int openShare;
        /**
         * Copied into AdLoader.priority when a loader is built; later changes here do not reach
         * that loader.
         */
        private int priorityS;
        private String property;
        /**
         * Boxed so it can be null; AdLoader.getThresholdEcpm reads null as 0.
         */
        private Double revealEcpm;
        private int shakeStatus;
        /**
         * Null marks a bidding source: AdLoader.isBidding is then true and the loader's ecpm
         * starts null; a non-null value is copied into the loader as its fixed price.
         */
        private Double thirdEcpm;
        private boolean useIcon;
        /**
         * AdLoader.getWeight returns this, or 0 for a loader without an item.
         */
        private int weightL;
        /**
         * From here down, position-level fields of PositionConfigBean repeat under the same names;
         * the two copies are separate fields and nothing here keeps them equal.
         */
        private String vAdPosId;
        private String vadPosName;
        private String adProductID;
        /**
         * First half of getRecordShowCountKey.
         */
        private String adPositionID;
        private String stgId;
        private String stgName;
        private String crowdId;
        private String moduleId;
        private String moduleName;
        private String cpAdPosId;
        private String adPosName;
        /**
         * AdLoader.getAdPositionType returns this, or 0 for a loader without an item.
         */
        private int adPositionType;
        private String adPositionTypeName;
        private int maxShowCount;
        private int ecpmLimit;
        private int muted;
        private String ip;
        private String autoStrategyId;
        private int autoStrategyType;
        /**
         * The item carries its own strategy types but has no isBidStrategy of its own; AdLoader
         * decides bidding from thirdEcpm instead.
         */
        private int bidStrategyType;

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAdName() {
            return adName;
        }

        public void setAdName(String adName) {
            this.adName = adName;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public String getAdTypeName() {
            return adTypeName;
        }

        public void setAdTypeName(String adTypeName) {
            this.adTypeName = adTypeName;
        }

        public int getOpenShare() {
            return openShare;
        }

        public void setOpenShare(int openShare) {
            this.openShare = openShare;
        }

        public int getPriorityS() {
            return priorityS;
        }

        public void setPriorityS(int priorityS) {
            this.priorityS = priorityS;
        }

        public String getProperty() {
            return property;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public Double getRevealEcpm() {
            // Returns the boxed value; unboxing it straight into a double throws
            // NullPointerException when unset, which getThresholdEcpm avoids by checking first.
            return revealEcpm;
        }

        public void setRevealEcpm(Double revealEcpm) {
            this.revealEcpm = revealEcpm;
        }

        public int getShakeStatus() {
            return shakeStatus;
        }

        public void setShakeStatus(int shakeStatus) {
            this.shakeStatus = shakeStatus;
        }

        public Double getThirdEcpm() {
            // May return null, unlike getEcpmPrice.
            return thirdEcpm;
        }

        public void setThirdEcpm(Double thirdEcpm) {
            this.thirdEcpm = thirdEcpm;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }

        public int getWeightL() {
            return weightL;
        }

        public void setWeightL(int weightL) {
            this.weightL = weightL;
        }

        public String getVAdPosId() {
            return vAdPosId;
        }

        public void setVAdPosId(String vAdPosId) {
            this.vAdPosId = vAdPosId;
        }

        public String getVadPosName() {
            return vadPosName;
        }

        public void setVadPosName(String vadPosName) {
            this.vadPosName = vadPosName;
        }

        public String getAdProductID() {
            return adProductID;
        }

        public void setAdProductID(String adProductID) {
            this.adProductID = adProductID;
        }

        public String getAdPositionID() {
            return adPositionID;
        }

        public void setAdPositionID(String adPositionID) {
            this.adPositionID = adPositionID;
        }

        public String getStgId() {
            return stgId;
        }

        public void setStgId(String stgId) {
            this.stgId = stgId;
        }

        public String getStgName() {
            return stgName;
        }

        public void setStgName(String stgName) {
            this.stgName = stgName;
        }

        public String getCrowdId() {
            return crowdId;
        }

        public void setCrowdId(String crowdId) {
            this.crowdId = crowdId;
        }

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getCpAdPosId() {
            return cpAdPosId;
        }

        public void setCpAdPosId(String cpAdPosId) {
            this.cpAdPosId = cpAdPosId;
        }

        public String getAdPosName() {
            return adPosName;
        }

        public void setAdPosName(String adPosName) {
            this.adPosName = adPosName;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public String getAdPositionTypeName() {
            return adPositionTypeName;
        }

        public void setAdPositionTypeName(String adPositionTypeName) {
            this.adPositionTypeName = adPositionTypeName;
        }

        public int getMaxShowCount() {
            return maxShowCount;
        }

        public void setMaxShowCount(int maxShowCount) {
            this.maxShowCount = maxShowCount;
        }

        public int getEcpmLimit() {
            return ecpmLimit;
        }

        public void setEcpmLimit(int ecpmLimit) {
            this.ecpmLimit = ecpmLimit;
        }

        public int getMuted() {
            return muted;
        }

        public void setMuted(int muted) {
            this.muted = muted;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getAutoStrategyId() {
            return autoStrategyId;
        }

        public void setAutoStrategyId(String autoStrategyId) {
            this.autoStrategyId = autoStrategyId;
        }

        public int getAutoStrategyType() {
            return autoStrategyType;
        }

        public void setAutoStrategyType(int autoStrategyType) {
            this.autoStrategyType = autoStrategyType;
        }

        public int getBidStrategyType() {
            return bidStrategyType;
        }

        public void setBidStrategyType(int bidStrategyType) {
            this.bidStrategyType = bidStrategyType;
        }

        public double getEcpmPrice() {
            // For example thirdEcpm 3.5 gives 3.5, and a bidding source with null gives 0.0.
            return thirdEcpm == null ? 0 : thirdEcpm;
        }

        public String getRecordShowCountKey() {
            // For example adPositionID "p1" and adId "a9" give "p1_a9"; string concatenation turns
            // a null part into the text null, as in "null_a9".
            return adPositionID + "_" + adId;
        }
    }
}
