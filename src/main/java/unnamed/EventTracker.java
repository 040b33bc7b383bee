/*
 * Maps a popup position index to a label and, when a label exists, sends it together with the
 * stored popup count as one analytics event. reportPosition builds the JSON properties and track2
 * submits them under a fixed event name through the analytics SDK's shared instance.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker {

    /**
     * 上报弹窗位置
     */
    public static void reportPosition(int currentIndex) {
        String str="";
        switch (currentIndex) {
            case 0:

                str = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                break;
        }

        // Indices other than 0, 1 and 2 leave str empty, so no event is sent for them.
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
                int popupCount = DataCenter.instance.getData().getPopupCount();
                // The count property is added only when positive, so a zero count leaves that key
                // out of the event.
                if (popupCount > 0) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupCount);
                }
                // A JSONException from put is swallowed, so a failed build sends nothing.
                track2(jsonObject);
            } catch (JSONException e) {
            }
        }
    }


    private static void track2(JSONObject jsonObject) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        if (DebugConfig.isDebug()) {
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(jsonObject.toString());
        }
    }
}
