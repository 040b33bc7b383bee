/*
 * A mostly read-only view of the SDK's runtime settings. The only members that act rather than
 * answer are initPlatform and the two reporting calls, which take JSONObject payloads.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

/**
 * SDK 运行信息（版本、渠道、设备、隐私、上报）
 */
public interface AdConfig5 extends BaseConfigSource {

    int getVersionCode();

    List<String> getLogList();

    String getServerUrl();

    JSONObject getExtraInfo();

    String getCountry();

    String getLanguage();

    String getRegion();

    boolean isLogEnabled();

    boolean isPrivacyAgreed();

    boolean isFirstLaunch();

    String getExtraTag();

    int getNetworkType();

    String getManufacturer();

    /**
     * Takes the context plus a raw data string; nothing here fixes that string's format.
     */
    void initPlatform(Context context, String data);

    boolean isReady();

    boolean isDebug();

    String getUserId();

    String getSessionId();

    /** The address of the user's report page, when one is configured. */
    String getPrimaryUrl();

    /** The address of the user's second report page, when one is configured. */
    String getSecondaryUrl();

    boolean isCrashReportOn();

    String getBuildType();

    /**
     * An event goes out as a name plus a JSONObject payload, while reportConfig takes the payload
     * alone.
     */
    void reportEvent(String eventName, JSONObject data);

    void reportConfig(JSONObject jsonObject);

    String getRomVersion();

    String getAppName();

    String getAppVersion();

    String getDeviceId();

    String getChannel();

    boolean isAutoUpload();

    boolean isServiceMissing();

    /**
     * AdInitParams answers 0 here.
     */
    int getSampleRate();

    int getSDKVersionCode();

    /**
     * Returns a class, not an instance, bounded to EventProvider subtypes; AdInitParams returns
     * null.
     */
    Class<? extends EventProvider> getServiceClass();
}
