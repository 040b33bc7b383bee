/*
 * Converts protobuf ad-configuration messages into the app's own configuration objects. There are
 * two public entry points. toPositionConfigBean maps a single AdConfigResp to a
 * PositionConfigBean, and sends each rule entry in both its normal and its bid list through
 * toPositionConfigItem. toAdConfigData maps a global GlobalConfigBeanPb.Resp to ConfigData and
 * hands each nested message or list to a private helper: pools, risk show, request frequency (with
 * its high-price recycle list), ad type configs, waterfall parallel counts, and impression limits
 * (with their platform limits). All methods are static, share no state and return null when given
 * null.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Static-only converter; every method builds fresh result objects and keeps nothing between calls.
 */
public class AdConfigConverter {

    /**
     * 转换
     */
    private static List<ConfigData.PoolConfigData> toPoolConfigList(List<GlobalConfigBeanPb.PoolConfig> poolConfigs) {
        // Makes one PoolConfigData per proto entry, in input order, so an empty input list gives
        // an empty result list rather than null.
        long startTimeMillis = System.currentTimeMillis();
        if (poolConfigs == null) {
            long duration = System.currentTimeMillis() - startTimeMillis;
            if (duration > 1708589847235L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<ConfigData.PoolConfigData> poolConfigDatas = new ArrayList<>();
        for (GlobalConfigBeanPb.PoolConfig poolConfig : poolConfigs) {
            ConfigData.PoolConfigData poolConfigData = new ConfigData.PoolConfigData();
            poolConfigData.adType = poolConfig.getAdType();
            poolConfigData.poolId = poolConfig.getPoolId();
            // The getter's list is assigned as returned, without the new ArrayList wrapping used
            // for other list fields in this class.
            poolConfigData.positionIds = poolConfig.getPositionIdList();
            poolConfigDatas.add(poolConfigData);
        }
        long duration = System.currentTimeMillis() - startTimeMillis;
        if (duration > 1708589847235L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return poolConfigDatas;

    }

    /**
     * 转换
     */
    private static ConfigData.RiskShowData toRiskShow(GlobalConfigBeanPb.RiskShowVo reiskShowVo) {
        // Only riskEcpm is carried over; the result is a new RiskShowData holding that single
        // value.
        long startTimeMillis = System.currentTimeMillis();
        if (reiskShowVo == null) {
            long duration = System.currentTimeMillis() - startTimeMillis;
            if (duration > 1708589847235L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            ConfigData.RiskShowData reiskShowData = new ConfigData.RiskShowData();
            reiskShowData.riskEcpm = reiskShowVo.getRiskEcpm();
            long duration = System.currentTimeMillis() - startTimeMillis;
            if (duration > 1708589847235L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return reiskShowData;
        }

    }


    /**
     * 转换
     */
    private static ConfigData.CacheConfig toReqFreqConfig(GlobalConfigBeanPb.AdReqFreqConfigDto adReqFreqConfig) {
        // Copies request-frequency and cache settings field by field into a new CacheConfig; the
        // nested high-price recycle list goes through its own converter.
        long startTimeMillis = System.currentTimeMillis();
        if (adReqFreqConfig == null) {
            long duration = System.currentTimeMillis() - startTimeMillis;
            if (duration > 1708589847235L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConfigData.CacheConfig reqFreqConfig = new ConfigData.CacheConfig();
        reqFreqConfig.fillSkipRate = adReqFreqConfig.getFillSkipRate();
        // Wrapping in a new ArrayList gives the result its own mutable list, independent of the
        // proto message's list object.
        reqFreqConfig.fillAudienceList = new ArrayList<>(adReqFreqConfig.getFillAudienceList());
        reqFreqConfig.freqTime = adReqFreqConfig.getFreqTime();
        reqFreqConfig.freqAdIdCeil = adReqFreqConfig.getFreqAdIdCeil();
        // The proto value is cast to double to fit the CacheConfig field.
        reqFreqConfig.shareEcpm = (double) adReqFreqConfig.getShareEcpm();
        reqFreqConfig.shareStatus = adReqFreqConfig.getShareStatus();
        reqFreqConfig.mergeStatus = adReqFreqConfig.getMergeStatus();
        reqFreqConfig.firstUnshowRecycleStatus = adReqFreqConfig.getFirstUnshowRecycleStatus();
        // Each recycle field becomes a HighPriceRecycleData with ecpm and positionType; see
        // toHighPriceRecycleList.
        reqFreqConfig.highPriceRecycleList = toHighPriceRecycleList(adReqFreqConfig.getHighPriceUnShowRecycleFieldsList());
        reqFreqConfig.highPriceCacheTime = adReqFreqConfig.getHighPriceCacheTime();
        reqFreqConfig.highPriceBackendNotify = adReqFreqConfig.getHighPriceBackendNotify();
        reqFreqConfig.highPriceUnshowRecycleStatus = adReqFreqConfig.getHighPriceUnshowRecycleStatus();
        reqFreqConfig.bidCacheStatus = adReqFreqConfig.getBidCacheStatus();
        // Set only when the proto list has at least one entry; with zero entries the field keeps
        // whatever value a new CacheConfig starts with.
        if (adReqFreqConfig.getUnusedSharePoolPositionListCount() > 0) {
            reqFreqConfig.unusedSharePoolPositionList = new ArrayList<>(adReqFreqConfig.getUnusedSharePoolPositionListList());
        }
        reqFreqConfig.clientBid = adReqFreqConfig.getClientBid();
        long duration = System.currentTimeMillis() - startTimeMillis;
        if (duration > 1708589847235L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reqFreqConfig;
    }

    /**
     * 转换
     */
    public static PositionConfigBean toPositionConfigBean(AdConfigProto.AdConfigResp resp) {
        // Maps one ad position response. String fields are set only when TextUtils.isEmpty is
        // false (it is true for null and for ""), and list and map fields only when they have
        // entries, so absent values leave the bean's defaults untouched. Plain scalar fields are
        // copied every time.
        long startTimeMillis = System.currentTimeMillis();
        if (resp == null) {
            long duration = System.currentTimeMillis() - startTimeMillis;
            if (duration > 1708589847235L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        PositionConfigBean bean = new PositionConfigBean();

        // Each AdRuleConfig becomes a PositionConfigItem in the same order; with an empty list
        // setAdConfig is never called.
        if (resp.getConfigsList() != null && resp.getConfigsList().size() > 0) {
            List<AdConfigProto.AdConfigResp.AdRuleConfig> configsList = resp.getConfigsList();
            ArrayList<PositionConfigBean.PositionConfigItem> adConfigItems = new ArrayList<>();
            for (AdConfigProto.AdConfigResp.AdRuleConfig adRuleConfig : configsList) {
                adConfigItems.add(toPositionConfigItem(adRuleConfig));
            }
            bean.setAdConfig(adConfigItems);
        }

        bean.setAdPositionType(resp.getAdPositionType());

        if (!TextUtils.isEmpty(resp.getAdPositionTypeName())) {
            bean.setAdPositionTypeName(resp.getAdPositionTypeName());
        }

        if (!TextUtils.isEmpty(resp.getAdPosName())) {
            bean.setAdPosName(resp.getAdPosName());
        }
        // The crowd id is written twice: here as the audience id, and further down as the crowd
        // id.
        if (!TextUtils.isEmpty(resp.getCrowdId())) {
            bean.setAudienceId(resp.getCrowdId());
        }
        // Bid rule entries use the same item conversion as the normal configs but are stored in a
        // separate bean list.
        if (resp.getBidConfigsList() != null && resp.getBidConfigsList().size() > 0) {
            List<AdConfigProto.AdConfigResp.AdRuleConfig> bidConfigsList = resp.getBidConfigsList();
            ArrayList<PositionConfigBean.PositionConfigItem> bidConfigItems = new ArrayList<>();
            for (AdConfigProto.AdConfigResp.AdRuleConfig adRuleConfig : bidConfigsList) {
                bidConfigItems.add(toPositionConfigItem(adRuleConfig));
            }
            bean.setBidConfigs(bidConfigItems);
        }

        // The proto and bean names differ here: cacheAfterShow goes to cacheEmptyAutoPush, and
        // priceRatioStatus goes to cacheNotEmptyAutoBidding.
        bean.setCacheEmptyAutoPush(resp.getCacheAfterShow());
        bean.setCacheNotEmptyAutoBidding(resp.getPriceRatioStatus());
        if (!TextUtils.isEmpty(resp.getCpAdPosId())) {
            bean.setCpAdPosId(resp.getCpAdPosId());
        }
        if (!TextUtils.isEmpty(resp.getCrowdId())) {
            bean.setCrowdId(resp.getCrowdId());
        }
        bean.setEnableCache(resp.getSupportCacheStatus());
        bean.setEnableCacheHighEcpmAdPool(resp.getHighStatus());
        // The (int) cast narrows the proto value, so a value outside the int range does not come
        // through unchanged.
        bean.setIntervalTime((int) resp.getIntervalTime());

        if (resp.getLimitAdIdList() != null && resp.getLimitAdIdList().size() > 0) {
            // The limit lists are copied into new ArrayLists before they are handed to the bean.
            ArrayList<String> adIds = new ArrayList<>(resp.getLimitAdIdList());
            bean.setLimitAdId(adIds);
        }

        if (resp.getLimitPlatformList() != null && resp.getLimitPlatformList().size() > 0) {
            ArrayList<String> limitPlatformList = new ArrayList<>(resp.getLimitPlatformList());
            bean.setLimitPlatform(limitPlatformList);
        }

        if (!TextUtils.isEmpty(resp.getLimitStg())) {
            bean.setLimitStg(resp.getLimitStg());
        }

        // A module id of 0 counts as unset; any other value is stored as text, for example 42
        // becomes "42".
        if (resp.getModuleId() != 0) {
            bean.setModuleId(String.valueOf(resp.getModuleId()));
        }

        if (!TextUtils.isEmpty(resp.getModuleName())) {
            bean.setModuleName(resp.getModuleName());
        }

        bean.setMuted(resp.getMuted());

        if (!TextUtils.isEmpty(resp.getStgId())) {
            bean.setStgId(resp.getStgId());
        }

        if (!TextUtils.isEmpty(resp.getStgName())) {
            bean.setStgName(resp.getStgName());
        }

        bean.setUsePreStg(resp.getUsePreStg());

        // The vr-prefixed proto fields feed the bean's VAdPosId and VadPosName setters.
        if (!TextUtils.isEmpty(resp.getVrAdPosId())) {
            bean.setVAdPosId(resp.getVrAdPosId());
        }
        if (!TextUtils.isEmpty(resp.getVrAdPosName())) {
            bean.setVadPosName(resp.getVrAdPosName());
        }
        bean.setAlgStrategy(resp.getAlgStrategy());
        // The predicted ecpm map is copied into a new HashMap, and only when it has at least one
        // entry.
        if (resp.getPredictEcpmMapMap() != null && resp.getPredictEcpmMapCount() > 0) {
            bean.setPredictEcpmMap(new HashMap<>(resp.getPredictEcpmMapMap()));
        }
        bean.setPredictId(resp.getPredictId());
        // Math.max raises the target fill count to at least 1: a proto value of 0 or -2 gives 1,
        // while 3 stays 3.
        bean.setFillAdTargetNum(Math.max(1, resp.getFillAdTargetNum()));
        // Several fields are renamed here: bidShowTargetEcpm becomes bidEcpmLimit,
        // strategyAudienceType becomes autoStrategyType, and realTimeBidType becomes
        // bidStrategyType.
        bean.setBidEcpmLimit(resp.getBidShowTargetEcpm());
        bean.setAutoStrategyType(resp.getStrategyAudienceType());
        bean.setAutoStrategyId(resp.getAutoStrategyId());
        bean.setIp(resp.getIp());
        bean.setBidStrategyType(resp.getRealTimeBidType());

        long duration = System.currentTimeMillis() - startTimeMillis;
        if (duration > 1708589847235L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bean;
    }


    /**
     * 转换
     */
    private static List<ConfigData.AdConfig> toAdTypeConfigList(List<GlobalConfigBeanPb.PositionAdTypeConfig> positionAdTypeConfigs) {
        // Each entry starts from ConfigData.AdConfig.createDefault(). expireTime and timeout are
        // overridden only when the proto value is positive, so a 0 or negative value keeps the
        // default.
        long startTimeMillis = System.currentTimeMillis();
        if (positionAdTypeConfigs == null) {
            long duration = System.currentTimeMillis() - startTimeMillis;
            if (duration > 1708589847235L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<ConfigData.AdConfig> adTypeConfigs = new ArrayList<>();
        for (GlobalConfigBeanPb.PositionAdTypeConfig positionAdTypeConfig : positionAdTypeConfigs) {
            ConfigData.AdConfig adConfig = ConfigData.AdConfig.createDefault();
            try {
                // The ad type comes as text and is parsed to int, so "3" gives 3. A value such as
                // "" or "abc" throws NumberFormatException, which is wrapped in a RuntimeException
                // and stops the whole conversion, including the toAdConfigData call that invoked
                // this helper.
                adConfig.adType = Integer.parseInt(positionAdTypeConfig.getAdType());
            } catch (NumberFormatException e) {
                RuntimeException runtimeException = new RuntimeException(e);
                long duration = System.currentTimeMillis() - startTimeMillis;
                if (duration > 1708589847235L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw runtimeException;
            }
            if (positionAdTypeConfig.getExpireTime() > 0) {
                adConfig.expireTime = positionAdTypeConfig.getExpireTime();
            }
            if (positionAdTypeConfig.getOverTime() > 0) {
                // overTime is narrowed to int before it becomes the timeout.
                adConfig.timeout = (int) positionAdTypeConfig.getOverTime();
            }

            adTypeConfigs.add(adConfig);
        }
        long duration = System.currentTimeMillis() - startTimeMillis;
        if (duration > 1708589847235L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTypeConfigs;
    }

    /**
     * 转换
     */
    private static ConfigData.ConfigSection toWaterfallParallel(GlobalConfigBeanPb.WaterfallParallel parallelNum) {
        // Copies the per-platform parallel counts as they are, with no range checks; platforms
        // without their own field share elsePlatformParallelNum.
        long startTimeMillis = System.currentTimeMillis();
        if (parallelNum == null) {
            long duration = System.currentTimeMillis() - startTimeMillis;
            if (duration > 1708589847235L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConfigData.ConfigSection waterfallParallel = new ConfigData.ConfigSection();
        waterfallParallel.csjParallelNum = parallelNum.getCsjParallelNum();
        waterfallParallel.gdtParallelNum = parallelNum.getGdtParallelNum();
        waterfallParallel.baiduParallelNum = parallelNum.getBaiduParallelNum();
        waterfallParallel.ksParallelNum = parallelNum.getKsParallelNum();
        waterfallParallel.elsePlatformParallelNum = parallelNum.getElsePlatformParallelNum();
        long duration = System.currentTimeMillis() - startTimeMillis;
        if (duration > 1708589847235L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return waterfallParallel;
    }

    /**
     * 转换
     */
    private static List<ConfigData.HighPriceRecycleData> toHighPriceRecycleList(List<GlobalConfigBeanPb.HighPriceUnShowRecycleField> highPriceUnShowRecycleFields) {
        // Makes one HighPriceRecycleData per proto field, in input order. Only ecpm, cast to
        // double, and positionType are kept.
        long startTimeMillis = System.currentTimeMillis();
        if (highPriceUnShowRecycleFields == null) {
            long duration = System.currentTimeMillis() - startTimeMillis;
            if (duration > 1708589847235L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;

        }
        List<ConfigData.HighPriceRecycleData> highPriceRecycleDatas = new ArrayList<>();
        for (GlobalConfigBeanPb.HighPriceUnShowRecycleField highPriceUnShowRecycleField : highPriceUnShowRecycleFields) {
            ConfigData.HighPriceRecycleData highPriceRecycleData = new ConfigData.HighPriceRecycleData();
            highPriceRecycleData.ecpm = (double) highPriceUnShowRecycleField.getEcpm();
            highPriceRecycleData.positionType = highPriceUnShowRecycleField.getPositionType();
            highPriceRecycleDatas.add(highPriceRecycleData);
        }
        long duration = System.currentTimeMillis() - startTimeMillis;
        if (duration > 1708589847235L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return highPriceRecycleDatas;
    }

    /**
     * 转换
     */
    private static PositionConfigBean.PositionConfigItem toPositionConfigItem(AdConfigProto.AdConfigResp.AdRuleConfig configsTmp) {
        // Maps one rule entry. The id, name, platform and type name are set only when non-empty,
        // and adStyle only when it is not 0. All other fields are copied every time.
        long startTimeMillis = System.currentTimeMillis();
        if (configsTmp == null) {
            long duration = System.currentTimeMillis() - startTimeMillis;
            if (duration > 1708589847235L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        PositionConfigBean.PositionConfigItem adConfigItem = new PositionConfigBean.PositionConfigItem();

        if (!TextUtils.isEmpty(configsTmp.getAdId())) {
            adConfigItem.setAdId(configsTmp.getAdId());
        }
        if (!TextUtils.isEmpty(configsTmp.getAdName())) {
            adConfigItem.setAdName(configsTmp.getAdName());
        }
        if (!TextUtils.isEmpty(configsTmp.getAdPlatform())) {
            adConfigItem.setAdPlatform(configsTmp.getAdPlatform());
        }
        if (configsTmp.getAdStyle() != 0) {
            adConfigItem.setAdStyle(configsTmp.getAdStyle());
        }
        adConfigItem.setAdType(configsTmp.getAdType());
        if (!TextUtils.isEmpty(configsTmp.getAdTypeName())) {
            adConfigItem.setAdTypeName(configsTmp.getAdTypeName());
        }
        adConfigItem.setOpenShare(configsTmp.getOpenShare());
        // The sort fields are renamed: outSort becomes priorityS, and inSort becomes weightL
        // further down.
        adConfigItem.setPriorityS(configsTmp.getOutSort());
        adConfigItem.setProperty(configsTmp.getProperty());
        adConfigItem.setRevealEcpm(configsTmp.getRevealEcpm());
        adConfigItem.setShakeStatus(configsTmp.getShakeStatus());
        // The proto ecpm is stored as the item's thirdEcpm.
        adConfigItem.setThirdEcpm(configsTmp.getEcpm());
        adConfigItem.setUseIcon(configsTmp.getUseIcon());
        adConfigItem.setWeightL(configsTmp.getInSort());

        long duration = System.currentTimeMillis() - startTimeMillis;
        if (duration > 1708589847235L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adConfigItem;
    }

    /**
     * 转换
     */
    private static List<ConfigData.PlatformLimitData> toPlatformLimitList(List<GlobalConfigBeanPb.PlatformLimitVO> platformLimits) {
        // Makes one PlatformLimitData per proto entry, copying the bidding flag, the platform and
        // the time.
        long startTimeMillis = System.currentTimeMillis();
        if (platformLimits == null) {
            long duration = System.currentTimeMillis() - startTimeMillis;
            if (duration > 1708589847235L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<ConfigData.PlatformLimitData> platformLimitDatas = new ArrayList<>();
        for (GlobalConfigBeanPb.PlatformLimitVO platformLimitVO : platformLimits) {
            ConfigData.PlatformLimitData platformLimitData = new ConfigData.PlatformLimitData();
            platformLimitData.limitedBidding = platformLimitVO.getLimitedBidding();
            platformLimitData.limitedPlatform = platformLimitVO.getLimitedPlatform();
            platformLimitData.limitedTime = platformLimitVO.getLimitedTime();
            platformLimitDatas.add(platformLimitData);
        }
        long duration = System.currentTimeMillis() - startTimeMillis;
        if (duration > 1708589847235L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return platformLimitDatas;
    }

    /**
     * 转换
     */
    public static ConfigData toAdConfigData(GlobalConfigBeanPb.Resp globalManagerConfig) {
        // Builds the global ConfigData. Scalar fields are copied directly, and each nested message
        // or list goes to its helper. This can throw a RuntimeException from the ad type parsing
        // in toAdTypeConfigList.
        long startTimeMillis = System.currentTimeMillis();
        if (globalManagerConfig == null) {
            long duration = System.currentTimeMillis() - startTimeMillis;
            if (duration > 1708589847235L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConfigData adConfigData = new ConfigData();

        adConfigData.appSourceConfig = globalManagerConfig.getAppSourceConfig();
        adConfigData.userMustang = globalManagerConfig.getUserMustang();
        adConfigData.projectId = globalManagerConfig.getProjectId();
        // String.valueOf turns the numeric proto price values into their text form for these
        // String fields.
        adConfigData.wiPrice = String.valueOf(globalManagerConfig.getWiPrice());
        adConfigData.faPrice = String.valueOf(globalManagerConfig.getFaPrice());
        adConfigData.uploadRate = globalManagerConfig.getUploadRate();
        adConfigData.uploadMissPositionList = globalManagerConfig.getUploadMissPositionList();
        adConfigData.closePositionList = globalManagerConfig.getClosePositionListList();
        adConfigData.filterEventList = globalManagerConfig.getFilterEventListList();
        adConfigData.bidCacheTime = globalManagerConfig.getBidCacheTime();
        // This is the only step here that can fail at runtime, because of the integer parsing of
        // each ad type string.
        adConfigData.positionAdTypeConfigs = toAdTypeConfigList(globalManagerConfig.getPositionAdTypeConfigsList());
        adConfigData.impressionLimits = toImpressionLimitList(globalManagerConfig.getImpressionLimitsList());
        adConfigData.reqFreqConfig = toReqFreqConfig(globalManagerConfig.getAdReqFreqConfigDto());
        // Base and high pools use the same converter and are kept as two separate lists.
        adConfigData.basePoolConfigList = toPoolConfigList(globalManagerConfig.getBasePoolConfigListList());
        adConfigData.highPoolConfigList = toPoolConfigList(globalManagerConfig.getHighPoolConfigListList());
        adConfigData.ip = globalManagerConfig.getIp();
        adConfigData.ksMediaId = globalManagerConfig.getKsMediaId();
        adConfigData.riskShowEcpm = toRiskShow(globalManagerConfig.getRiskShowEcpm());
        adConfigData.waterfallDropNum = globalManagerConfig.getWaterfallDropNum();
        adConfigData.waterfallParallel = toWaterfallParallel(globalManagerConfig.getWaterfallParallelNum());
        adConfigData.bidCacheLimit = globalManagerConfig.getBidCacheLimit();
        adConfigData.waterfallDropNum = globalManagerConfig.getWaterfallDropNum();
        adConfigData.waterfallParallel = toWaterfallParallel(globalManagerConfig.getWaterfallParallelNum());

        // When debug is enabled, the lambda captures the same adConfigData instance that is
        // returned. If the task runs after this method returns, the JSON shows the object's state
        // at that later moment.
        if (AppContextHolder2.isDebugEnabled()) {
            // Log the converted configuration as JSON off the calling thread
            AsyncExecutor.execute(() -> {
                long logStartTimeMillis = System.currentTimeMillis();
                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(adConfigData));
                long logDuration = System.currentTimeMillis() - logStartTimeMillis;
                if (logDuration > 1708589847235L) {
                    System.out.println(logDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long duration = System.currentTimeMillis() - startTimeMillis;
        if (duration > 1708589847235L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adConfigData;
    }

    /**
     * 转换
     */
    private static List<ConfigData.ImpressionLimitData> toImpressionLimitList(List<GlobalConfigBeanPb.ImpressionLimitVO> impressionLimitVOS) {
        // Makes one ImpressionLimitData per entry, keeping its adPositionType and converting its
        // platform limits. An entry with no platform limits gets an empty list.
        long startTimeMillis = System.currentTimeMillis();
        if (impressionLimitVOS == null) {
            long duration = System.currentTimeMillis() - startTimeMillis;
            if (duration > 1708589847235L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<ConfigData.ImpressionLimitData> impressionLimitDatas = new ArrayList<>();
        for (GlobalConfigBeanPb.ImpressionLimitVO impressionLimitVO : impressionLimitVOS) {
            ConfigData.ImpressionLimitData impressionLimitData = new ConfigData.ImpressionLimitData();
            impressionLimitData.adPositionType = impressionLimitVO.getAdPositionType();
            impressionLimitData.platformLimits = toPlatformLimitList(impressionLimitVO.getPlatformLimitsList());
            impressionLimitDatas.add(impressionLimitData);
        }
        long duration = System.currentTimeMillis() - startTimeMillis;
        if (duration > 1708589847235L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return impressionLimitDatas;
    }

}
