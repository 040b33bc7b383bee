/*
 * Wraps the Sensors Analytics SDK singleton behind static helpers that build JSON properties and
 * forward them to SensorsDataAPI.sharedInstance(). initSensorsData is the call that starts the
 * SDK: it picks a server URL, sets auto-tracking and logging, may disable collection, registers
 * super properties, and then reports device profile data and the install. trackEvent forwards
 * single events. Profile data from reportDeviceInfo and reportSingleProperty goes through
 * sendProfile, which adds a user id and chooses between set-once and overwrite semantics.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>神策数据统计</p>
 */
public class SensorsDataTracker {

    /**
     * 上报事件
     *
     * @param eventId  事件名
     * @param paramMap 事件属性
     */
    public static void trackEvent(String eventId, JSONObject paramMap) {
        // The event is sent before the debug check. The debug block only builds a JSON copy of the
        // name and properties for formatting, and its JSONException is swallowed, so it cannot
        // affect what is tracked.
        SensorsDataAPI.sharedInstance().track(eventId, paramMap);
        if (DebugConfig.isDebug()) {
            try {
                JSONObject param = new JSONObject();
                param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventId);
                param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), paramMap);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                JsonUtils.formatJson(param.toString());
            } catch (JSONException e) {

            }
        }
    }

    /**
     * 上报设备信息
     *
     * @param context
     */
    public static void reportDeviceInfo(Context context) {
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the channel.
        // For example, an id of "" with channel "abc" reports "abc".
        String userId = ComponentManager.Companion.getInstance().getUserService().getUserId();
        String channel = ChannelUtil.getChannel(context);
        userId = TextUtils.isEmpty(userId) ? channel : userId;
        // The two try blocks are separate, so a JSONException in the first still lets the second
        // run. The first group is sent set-once and keeps its first recorded values; the version
        // name and flag are sent with overwrite and refresh on every call.
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConstants9.settingText42);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConstants9.settingText62);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConstants9.settingNumber01);
            sendProfile(params, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AppUtils2.getVersionName(context, context.getPackageName()));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReflectiveFlagChecker.isReflectiveFlagSet());
            sendProfile(params, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 上报profile单个属性
     *
     * @param value 属性值
     */
    public static void reportSingleProperty(String value) {
        try {
            JSONObject params = new JSONObject();
            // On Android's org.json, putting a null value removes the key, so a null value sends
            // only the user id that sendProfile adds.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            sendProfile(params, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void showWebView(WebView webView) {
        // Null views are skipped, so the SDK is only handed an actual WebView.
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpWebView(webView, true, true);
        }
    }

    /**
     * 上报个人信息
     *
     * @param params  信息
     * @param onlyOne 是否只被设置一次
     */
    public static void sendProfile(JSONObject params, boolean onlyOne) {
        // A null object is dropped silently. A non-null one is mutated, so the caller's object
        // keeps the added user-id key.
        if (params == null) {
            return;
        }

        try {
            // The id comes from UserIdProvider, not from the channel fallback used in
            // reportDeviceInfo. An existing key of the same name is replaced.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), UserIdProvider.getUserId());
            // True maps to profileSetOnce, which leaves values already on the profile untouched.
            // False maps to profileSet, which overwrites them.
            if (onlyOne) {
                SensorsDataAPI.sharedInstance().profileSetOnce(params);
            } else {
                SensorsDataAPI.sharedInstance().profileSet(params);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 确认是否是特殊渠道
     */
    private static boolean isSpecialChannel() {
        String channel = AppConstants9.settingText42;
        int hashCode = channel.hashCode();
        if (hashCode == 1597327688) {
            return channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (hashCode == 1597329609) {
            return channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 上报安装
     */
    public static void trackInstall() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * @param application
     */
    public static void initSensorsData(Application application) {
        String channel = DeviceInfoCollector.getAppIdOrDefault(DebugConfig.isDebug());
        // If the app id equals the constant, the second decoded URL is used; any other id gets the
        // first.
        String serverUrl = !AppConstants9.settingText45.equals(channel)
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});
        final SAConfigOptions saConfigOptions = new SAConfigOptions(serverUrl);
        // 自动采集启动和退出事件
        saConfigOptions.setAutoTrackEventType(
                SensorsAnalyticsAutoTrackEventType.APP_START | SensorsAnalyticsAutoTrackEventType.APP_END);
        // 调试模式下打印日志
        saConfigOptions.enableLog(DebugConfig.isDebug());
        // When the stored flag reads false, which is its default, the SDK still starts but with
        // data collection disabled.
        if (!AppSettings.getInstance().readStoredFlagDefaultFalse()) {
            saConfigOptions.disableDataCollect();
        }
        // This must precede the sharedInstance() calls below, which act on the instance this
        // creates.
        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);
        // Super properties are merged into every later event. Any exception here is swallowed, so
        // start-up continues without them.
        try {
            JSONObject superParam = new JSONObject();
            superParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConstants9.settingText42);
            String channelValue = ChannelUtil.getChannel(application);
            superParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channelValue);
            superParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AppUtils2.getVersionName(application, application.getPackageName()));
            superParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConstants9.settingNumber01);
            // This is the integer API level, for example 33.
            superParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
            SensorsDataAPI.sharedInstance().registerSuperProperties(superParam);
        } catch (Exception e) {

        }
        // The profile and install reports run only after the SDK is started and super properties
        // are registered.
        reportDeviceInfo(application);
        trackInstall();
    }

    public static void doNothing() {

    }

    private static com.alibaba.fastjson.JSONObject trackConfig;

    /** Keeps the tracking part of the app config the server sent (AppConfigManager); nothing in the tree reads it yet. */
    public static void updateConfig(com.alibaba.fastjson.JSONObject config) {
        // Each call replaces the previous config, and null clears it.
        trackConfig = config;
    }
}
