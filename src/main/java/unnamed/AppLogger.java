package unnamed;

import android.util.Log;

/** Logs a caught exception under a tag, with a message. */
public class AppLogger {
    public static void log(String tag, Throwable throwable, String message) {
        Log.w(tag, message, throwable);
    }
}
