/*
 * Writes debug messages to Logcat under one fixed tag; debugIf logs only when its flag is true.
 */
package unnamed;

import android.util.Log;

public class LogUtil {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void debugIf(String text, boolean condition) {
        if (condition) {
            debug(text);
        }
    }

    public static void debug(String text) {
        Log.d(TAG, text);
    }
}
