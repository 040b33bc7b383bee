/*
 * Logging gate: debug, info and warning forward to HttpClient's methods of the same name, error
 * goes to android Log under TAG, and all four do nothing unless DebugConfig reported a debug
 * build.
 */
package unnamed;

import android.util.Log;

public class DebugLog {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Read once when the class loads, so later changes in DebugConfig do not affect logging.
     */
    public static final boolean debugEnabled = DebugConfig.isDebug();

    public static void debug(String msg) {
        if (debugEnabled) {
            HttpClient.debug(msg);
        }
    }

    public static void info(String msg) {
        if (debugEnabled) {
            HttpClient.info(msg);
        }
    }

    public static void warning(String msg) {
        if (debugEnabled) {
            HttpClient.warning(msg);
        }
    }

    public static void error(String msg) {
        if (debugEnabled) {
            Log.e(TAG, msg);
        }
    }

}
