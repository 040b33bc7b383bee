/*
 * Sends Sensors Analytics events. Each public method builds a property object through
 * buildStateProperties, adds its own fields and passes it to reportEvent. A JSONException while
 * filling the properties is swallowed, so that event is not sent.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsTracker {

    public static void trackWithdrawThreshold(int thresholdOrder, double thresholdMoney,  int withdrawalOrder) {
        try {
            // State id 4 marks this event. For example, a call with (2, 10.0, 3) adds those three
            // values after the shared state and user fields.
            final JSONObject properties = buildStateProperties(4, StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), thresholdOrder);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), thresholdMoney);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), withdrawalOrder);
            reportEvent(properties);
        } catch (JSONException e) {
        }
    }

    public static void trackAction() {
        try {
            final JSONObject properties = buildStateProperties(1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            reportEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * User fields come from the cached index in DataCenter. Each is added only when every nested
     * object on its path is non-null, so missing data drops keys instead of throwing.
     */
    private static JSONObject buildStateProperties(int stateId, String stateName) throws JSONException {
        final JSONObject properties = new JSONObject();
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stateName);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stateId);

        final DataCenter dataCenter = DataCenter.COMPANION.getInstance();

        final UserInfo2 userInfo = dataCenter.getDramaIndexByCache();
        if (userInfo != null) {
            if (userInfo.userStatisticalData != null) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.userStatisticalData.dramaSourceType);
            }
            if (userInfo.balanceInfo != null && userInfo.balanceInfo.value != null) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.balanceInfo.value.name);
            }
        }

        final int currentIndex = dataCenter.getCurrentIndex();

        // Only positive indexes are recorded; zero or a negative value leaves the key out.
        if (currentIndex > 0) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentIndex);
        }
        return properties;
    }

    private static void reportEvent(final JSONObject properties) {
        // Every event is tracked under the same event name; the state id and name inside the
        // properties tell the events apart.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);

        if (DebugConfig.isDebug()) {
            // 调试模式下拼接事件日志文本
            StringDecoder.decode(new byte[]{}, new byte[]{});
            final String jsonStr = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }
}
