/*
 * Sends push notification analytics events through the Sensors Data SDK. Each public method builds
 * a base property set with a state label and number (1 for received, 2 for clicked). It then adds
 * the push's text fields and session id and hands the object to sendEvent, which tracks it under
 * one fixed event name. Property names and labels come from StringDecoder.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class PushEventTracker {

    public static void trackPushReceived(String pushHeadline, String pushSubtitle, String sessionId) {
        try {
            // If any put fails, the JSONException is caught and no event is sent.
            JSONObject eventProperties = buildEventProperties(1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // org.json's put with a null value removes the key, so a null headline, subtitle or id
            // leaves that property out.
            eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pushHeadline);
            eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pushSubtitle);
            eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            sendEvent(eventProperties);
        } catch (JSONException e) {
            // Ignore if JSON creation fails
        }
    }


    /**
     * Returns a new object holding the state label, its numeric code and a third property with a
     * fixed decoded value; callers add their own fields to it.
     */
    private static JSONObject buildEventProperties(int activityStateValue, String activityState) throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityState);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityStateValue);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return properties;
    }

    public static void trackPushClicked(String pushHeadline, String pushSubtitle, String elementContent, String sessionId) {
        try {
            // Code 2 marks clicks, while received pushes use 1.
            JSONObject eventProperties = buildEventProperties(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pushHeadline);
            eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pushSubtitle);
            eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), elementContent);
            eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            sendEvent(eventProperties);
        } catch (JSONException e) {
            // Ignore if JSON creation fails
        }
    }

    private static void sendEvent(final JSONObject properties) {
        // Both kinds share this event name; the numeric state property tells them apart.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);

        if (DebugConfig.isDebugEnabled()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String fullMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }
}
