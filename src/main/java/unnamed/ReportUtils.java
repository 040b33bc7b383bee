/*
 * Builds small JSON payloads of integer values and hands each to EventReporter2.sendObject under
 * an event name. StringDecoder produces the keys and event names at call time. Nested interfaces
 * hold numeric codes and decoded string keys. Each static method also runs inside a timing block
 * that prints the elapsed milliseconds when they exceed a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportUtils {

    public static void reportStatus(int code) {
        long startTime = System.currentTimeMillis();
        {
            JSONObject object = new JSONObject();
            // A JSONException stops any further puts but is only printed. The object is still sent
            // with whatever keys were added before the failure.
            try {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                // The report tag is fetched from the AppContext2 singleton twice, once for the
                // emptiness check and once for the value. It is added only when TextUtils finds it
                // neither null nor empty.
                if (!TextUtils.isEmpty(AppContext2.getInstance().getReportTag())) {
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppContext2.getInstance().getReportTag());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventReporter2.sendObject(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847543L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both arguments are stored as plain JSON ints; eventId is not checked against EventCodes.
     */
    public static void reportEvent(int eventId, int params1) {
        long startTime = System.currentTimeMillis();
        {
            JSONObject object = new JSONObject();
            try {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params1);
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventReporter2.sendObject(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847543L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportPair(int param1, int param2) {
        long startTime = System.currentTimeMillis();
        {
            JSONObject object = new JSONObject();
            try {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param2);
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventReporter2.sendObject(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847543L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public interface StatusCodes {
        int STATUS_ONE = 1;
        int STATUS_TWO = 2;
    }

    public interface EventCodes {
        int EVENT_ONE = 1;
        int EVENT_TWO = 2;
        int EVENT_THREE = 3;
        int EVENT_FOUR = 4;
    }

    /**
     * Unlike the int constants, these fields are not compile-time constants. StringDecoder
     * computes them when the interface is first initialized, and they are not inlined into
     * callers.
     */
    public interface ExtraKeys {
        String EXTRA_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String EXTRA_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public interface ReportKeys {
        String KEY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_FOUR = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * These codes run from 1 to 6 and overlap in value with StatusCodes and EventCodes. Only the
     * constant's name, not its number, tells them apart.
     */
    public interface ErrorCodes {
        int ERROR_ONE = 1;
        int ERROR_TWO = 2;
        int ERROR_THREE = 3;
        int ERROR_FOUR = 4;
        int ERROR_FIVE = 5;
        int ERROR_SIX = 6;
    }
}
