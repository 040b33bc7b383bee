/*
 * A pure accessor contract with no defaults, so every value comes from the host's implementation.
 * Only setUserId and setTestMode write back; these two are the only values the SDK can change
 * through this interface.
 */
package unnamed;

/**
 * The SDK configuration the host hands to the guang SDK (read through {@link AppContext2#getConfig()}).
 * Only the members that callers of {@link AppContext2} read are declared here.
 */
public interface AdSdkConfig {
    String getAppId();

    String getAppSid();

    String getChannel();

    String getCountry();

    String getSessionId();

    String getUserId();

    void setUserId(String userId);

    String getProductId();

    String getDeepLinkUrl();

    String getFallbackId();

    String getMediationTag();

    int getSampleRate();

    boolean isEnabled();

    int getAdType();

    boolean isCacheEnabledValue();

    boolean isStarted();

    boolean isDisabled();

    boolean isTestMode();
    /**
     * Pairs with isTestMode. AppContext2.Holder.isTestMode reads that getter and reports false
     * when no config is set.
     */
    void setTestMode(boolean testMode);

    boolean isPersonalized();

    /**
     * AppContext2.isPrivacyDenied negates this value and gives false when no config is set, so a
     * missing config never counts as a refusal.
     */
    boolean isPrivacyAgreed();

    Runnable getRegion();

    java.util.List<String> getBlockedAdvertisers();

    int getPriority();

    ValueCallback2 getStrategy();

    String getCarrierNameResolved();

    String getDeviceSdkKey();

    String getSdkVersion();


    /**
     * The wildcard type lets callers take the listener without knowing its type argument, but they
     * cannot pass it typed values without a cast.
     */
    AdListener3<?> getListener();

    String getLanguage();

    String adEnabled();

    String formatClass();

    String getAdvertiserId();

    String getPolicyName();

    java.util.List<String> getKeywordsFor(String key);

    String getFirstSourceAppId();

    String getSecondSourceAppId();

    String getThirdSourceAppId();

    String getFourthSourceAppId();

    String getFourthSourceAppKey();

    String getFifthSourceAppId();

    String getSixthSourceAppId();

    String getSixthSourceAppKey();

    String getSeventhSourceAppId();

    String getEighthSourceAppId();

    String getNinthSourceAppId();

    String getTenthSourceAppId();

    String getTenthSourceAppKey();

    String getEleventhSourceAppId();

    String getTwelfthSourceAppId();

    String getFourteenthSourceAppId();

    String getFifteenthSourceAppId();

    String getSixteenthSourceAppId();

    String getSixteenthSourceAppKey();

    Class<? extends EventProvider> getServiceClass();
}
