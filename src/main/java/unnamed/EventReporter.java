/*
 * Builds small two-field JSON payloads and passes them to AppContext2.trackEvent, with keys and
 * event names taken from StringDecoder.decode. reportStatus forwards sessionDuration to
 * sendTimedEvent. logConfigChange writes a Logger2 info line and then forwards loaderEnabled to
 * sendFlagEvent. getStateName maps a route code to one of two decoded strings. No state is kept
 * between calls.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {
    public static void reportStatus(boolean enabled, long sessionDuration, int routeType) {
        long timeRecord = System.currentTimeMillis();
        // The decoded first argument becomes the statePath value stored in the payload.
        sendTimedEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionDuration);
        long timeRecord2 = System.currentTimeMillis();
        if (timeRecord2 - timeRecord > 1708589847546L) {
            System.out.println(timeRecord2 - timeRecord + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 组装 JSON 并上报事件
    public static void sendTimedEvent(String statePath, long sessionDuration) {
        long timeRecord = System.currentTimeMillis();
        JSONObject result = new JSONObject();
        // If either put throws, the stack trace is printed and execution continues, so the event
        // is still tracked with whatever fields were added before the failure.
        try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statePath);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionDuration);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The event name comes from its own decoded key, separate from the statePath value placed
        // inside the payload.
        AppContext2.trackEvent(key, result);
        long timeRecord2 = System.currentTimeMillis();
        if (timeRecord2 - timeRecord > 1708589847546L) {
            System.out.println(timeRecord2 - timeRecord + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logConfigChange(boolean loaderEnabled, int newRoute, long oldRoute) {
        long timeRecord = System.currentTimeMillis();
        // The log line concatenates loaderEnabled, newRoute and oldRoute after decoded labels, but
        // only loaderEnabled goes into the tracked event.
        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderEnabled +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + newRoute + StringDecoder.decode(new byte[]{}, new byte[]{}) + oldRoute);

        sendFlagEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), loaderEnabled);
        long timeRecord2 = System.currentTimeMillis();
        if (timeRecord2 - timeRecord > 1708589847546L) {
            System.out.println(timeRecord2 - timeRecord + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 组装 JSON 并上报事件
    public static void sendFlagEvent(String path, boolean loaderEnabled) {
        long timeRecord = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        // This uses the same failure handling as sendTimedEvent: a JSONException is printed, and
        // the partly filled object is still tracked.
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loaderEnabled);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        AppContext2.trackEvent(s, data);
        long timeRecord2 = System.currentTimeMillis();
        if (timeRecord2 - timeRecord > 1708589847546L) {
            System.out.println(timeRecord2 - timeRecord + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getStateName(int route) {
        long timeRecord = System.currentTimeMillis();
        // Only route 1 selects the first string; every other value, including 0 and negatives,
        // selects the second.
        String stateName = route == 1
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});
        long timeRecord2 = System.currentTimeMillis();
        if (timeRecord2 - timeRecord > 1708589847546L) {
            System.out.println(timeRecord2 - timeRecord + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stateName;
    }
}
