/*
 * Builds analytics event properties for a member goods configuration and sends them through the
 * Sensors Data SDK. Each of the three public tracking methods calls buildProperties first. It then
 * adds two more entries, one of which is the caller's page entry string, and passes the object to
 * reportToSensors. reportToSensors tracks every event under the same decoded event name. A
 * JSONException at any step ends the call and nothing is reported.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策事件追踪工具类
 */
public class SensorsEventTracker2 {

    /**
     * Extends the base properties from SensorsEventTracker with one fixed decoded pair. It adds
     * the setting text and commodityId only when goodConfig is non-null, so a null config yields
     * events without those two entries.
     */
    private static JSONObject buildProperties(UserInfo2.MemberInfo.MemberGoodsConfig goodConfig) throws JSONException {
        JSONObject properties = SensorsEventTracker.buildEventProperties(goodConfig);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (goodConfig != null) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConstants9.settingText42);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodConfig.commodityId);
        }
        return properties;
    }

    public static void trackPageEnter(UserInfo2.MemberInfo.MemberGoodsConfig goodConfig, String activityPageEntry) {
        try {
            JSONObject properties = buildProperties(goodConfig);
            // JSONObject.put replaces any existing value under the same key, so these entries
            // override same-named entries that buildProperties already set.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityPageEntry);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            reportToSensors(properties);
        } catch (JSONException e) {
        }
    }

    public static void trackPageExit(UserInfo2.MemberInfo.MemberGoodsConfig goodConfig, String activityPageEntry) {
        try {
            JSONObject properties = buildProperties(goodConfig);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityPageEntry);

            reportToSensors(properties);
        } catch (JSONException e) {
        }
    }

    public static void trackPageView(UserInfo2.MemberInfo.MemberGoodsConfig goodConfig, String activityPageEntry) {
        try {
            JSONObject properties = buildProperties(goodConfig);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityPageEntry);

            // The view event uses the same path as enter and exit; only the decoded key/value
            // pairs passed to put differ.
            reportToSensors(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 上报到神策分析
     */
    private static void reportToSensors(final JSONObject properties) {
        // 埋点
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String fieldData = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + JsonUtils.formatJson(properties.toString());
        }
    }
}
