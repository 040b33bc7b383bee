/*
 * Only three fields change: the user id, the test mode and the privacy flag. Alongside them is the
 * public launcher activity class. Channel and country are looked up through AppContext2 on every
 * call, and every other getter returns a fixed value.
 */
package unnamed;

import android.app.Activity;

import java.util.Collections;
import java.util.List;

/**
 * What the ad service is started with: the launcher activity the ads return to, and the SDK configuration the guang
 * SDK reads back through {@link AppContext2} (the platforms' app ids and keys are not handed in here: the SDK takes
 * them from its global config).
 */
public class AdInitParams implements AdSdkConfig {
    /**
     * Public and unchecked, and null until the host sets it.
     */
    public Class<? extends Activity> activityClass;
    private String userId;
    private boolean testMode;
    /** The user agreed to the privacy policy: the host's full start (AdService.init) runs only then. */
    boolean privacyAgreed;

    @Override public String getAppId() { return null; }
    @Override public String getAppSid() { return null; }
    /**
     * Read from AppContext2's application on each call; nothing is cached here.
     */
    @Override public String getChannel() { return ChannelUtil.getChannel(AppContext2.getApplication()); }
    /**
     * Country comes from AppContext2's region, not from a stored field.
     */
    @Override public String getCountry() { return AppContext2.getRegion(); }
    @Override public String getSessionId() { return null; }
    /**
     * Null until setUserId is called; the setter stores any value, null included.
     */
    @Override public String getUserId() { return userId; }
    @Override public void setUserId(String userId) { this.userId = userId; }
    @Override public String getProductId() { return null; }
    @Override public String getDeepLinkUrl() { return null; }
    @Override public String getFallbackId() { return null; }
    @Override public String getMediationTag() { return null; }
    /**
     * Sample rate, ad type and priority all answer 0, and isEnabled and isDisabled both answer
     * false.
     */
    @Override public int getSampleRate() { return 0; }
    @Override public boolean isEnabled() { return false; }
    @Override public int getAdType() { return 0; }
    /**
     * Caching, and personalization through isPersonalized, are reported on whatever the other
     * settings say.
     */
    @Override public boolean isCacheEnabledValue() { return true; }
    /**
     * Uses the same flag as isPrivacyAgreed: false after preInit, and true once
     * AdEngineStarter.init has set it before handing this object to AppContext2.
     */
    @Override public boolean isStarted() { return privacyAgreed; }
    @Override public boolean isDisabled() { return false; }
    /**
     * False until setTestMode is called.
     */
    @Override public boolean isTestMode() { return testMode; }
    @Override public void setTestMode(boolean testMode) { this.testMode = testMode; }
    @Override public boolean isPersonalized() { return true; }
    @Override public boolean isPrivacyAgreed() { return privacyAgreed; }
    @Override public Runnable getRegion() { return null; }
    /**
     * Collections.emptyList is immutable, so a caller must copy it before adding; getKeywordsFor
     * likewise ignores its key.
     */
    @Override public List<String> getBlockedAdvertisers() { return Collections.emptyList(); }
    @Override public int getPriority() { return 0; }
    @Override public ValueCallback2 getStrategy() { return null; }
    @Override public String getCarrierNameResolved() { return null; }
    @Override public String getDeviceSdkKey() { return null; }
    @Override public String getSdkVersion() { return null; }
    @Override public AdListener3<?> getListener() { return null; }
    @Override public String getLanguage() { return null; }
    @Override public String adEnabled() { return null; }
    @Override public String formatClass() { return null; }
    @Override public String getAdvertiserId() { return null; }
    @Override public String getPolicyName() { return null; }
    @Override public List<String> getKeywordsFor(String key) { return Collections.emptyList(); }
    @Override public String getFirstSourceAppId() { return null; }
    @Override public String getSecondSourceAppId() { return null; }
    @Override public String getThirdSourceAppId() { return null; }
    @Override public String getFourthSourceAppId() { return null; }
    @Override public String getFourthSourceAppKey() { return null; }
    @Override public String getFifthSourceAppId() { return null; }
    @Override public String getSixthSourceAppId() { return null; }
    @Override public String getSixthSourceAppKey() { return null; }
    @Override public String getSeventhSourceAppId() { return null; }
    @Override public String getEighthSourceAppId() { return null; }
    @Override public String getNinthSourceAppId() { return null; }
    @Override public String getTenthSourceAppId() { return null; }
    @Override public String getTenthSourceAppKey() { return null; }
    @Override public String getEleventhSourceAppId() { return null; }
    @Override public String getTwelfthSourceAppId() { return null; }
    @Override public String getFourteenthSourceAppId() { return null; }
    @Override public String getFifteenthSourceAppId() { return null; }
    @Override public String getSixteenthSourceAppId() { return null; }
    @Override public String getSixteenthSourceAppKey() { return null; }
    /**
     * Returns null, so a caller reading it needs its own fallback.
     */
    @Override public Class<? extends EventProvider> getServiceClass() { return null; }
}
