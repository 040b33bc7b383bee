package unnamed;

import java.util.List;
import java.util.Map;

/**
 * 宿主传给广告 SDK 的初始化参数：各广告平台的 appId/appKey、应用名、调试开关、隐私与设备标识设置
 */
public class AdSdkConfig {
    private String appId;
    private String adEnabled;
    private String formatClass;
    private String mediationTag;
    private String advertiserId;
    private String policyName;
    private String language;
    private boolean enabled;
    private Runnable region;
    private List<String> blockedAdvertisers;
    private int priority;
    private String carrierNameResolved;
    private String deepLinkUrl;
    private String fallbackId;
    private AdListener3 listener;
    private String deviceSdkKey;
    private String sdkVersion;
    private String firstSourceAppId;
    private String secondSourceAppId;
    private String thirdSourceAppId;
    private String fourthSourceAppId;
    private String fifthSourceAppId;
    private String sixthSourceAppId;
    private String seventhSourceAppId;
    private String eighthSourceAppId;
    private String ninthSourceAppId;
    private String tenthSourceAppId;
    private String eleventhSourceAppId;
    private String twelfthSourceAppId;
    private String fourteenthSourceAppId;
    private String fifteenthSourceAppId;
    private String sixteenthSourceAppId;
    private String fourthSourceAppKey;
    private String sixthSourceAppKey;
    private String tenthSourceAppKey;
    private String sixteenthSourceAppKey;
    private Map<String, List<String>> keywords;

    public String getAppId() {
        return appId;
    }

    public String adEnabled() {
        return adEnabled;
    }

    public String formatClass() {
        return formatClass;
    }

    public String getMediationTag() {
        return mediationTag;
    }

    public String getAdvertiserId() {
        return advertiserId;
    }

    public String getPolicyName() {
        return policyName;
    }

    public String getLanguage() {
        return language;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Runnable getRegion() {
        return region;
    }

    public List<String> getBlockedAdvertisers() {
        return blockedAdvertisers;
    }

    public int getPriority() {
        return priority;
    }

    public String getCarrierNameResolved() {
        return carrierNameResolved;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public String getFallbackId() {
        return fallbackId;
    }

    public AdListener3 getListener() {
        return listener;
    }

    public String getDeviceSdkKey() {
        return deviceSdkKey;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getFirstSourceAppId() {
        return firstSourceAppId;
    }

    public String getSecondSourceAppId() {
        return secondSourceAppId;
    }

    public String getThirdSourceAppId() {
        return thirdSourceAppId;
    }

    public String getFourthSourceAppId() {
        return fourthSourceAppId;
    }

    public String getFifthSourceAppId() {
        return fifthSourceAppId;
    }

    public String getSixthSourceAppId() {
        return sixthSourceAppId;
    }

    public String getSeventhSourceAppId() {
        return seventhSourceAppId;
    }

    public String getEighthSourceAppId() {
        return eighthSourceAppId;
    }

    public String getNinthSourceAppId() {
        return ninthSourceAppId;
    }

    public String getTenthSourceAppId() {
        return tenthSourceAppId;
    }

    public String getEleventhSourceAppId() {
        return eleventhSourceAppId;
    }

    public String getTwelfthSourceAppId() {
        return twelfthSourceAppId;
    }

    public String getFourteenthSourceAppId() {
        return fourteenthSourceAppId;
    }

    public String getFifteenthSourceAppId() {
        return fifteenthSourceAppId;
    }

    public String getSixteenthSourceAppId() {
        return sixteenthSourceAppId;
    }

    public String getFourthSourceAppKey() {
        return fourthSourceAppKey;
    }

    public String getSixthSourceAppKey() {
        return sixthSourceAppKey;
    }

    public String getTenthSourceAppKey() {
        return tenthSourceAppKey;
    }

    public String getSixteenthSourceAppKey() {
        return sixteenthSourceAppKey;
    }

    public List<String> getKeywordsFor(String key) {
        return keywords == null ? null : keywords.get(key);
    }
}
