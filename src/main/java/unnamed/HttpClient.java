package unnamed;

import android.util.Log;

/** The log that DebugLog writes the HTTP layer's lines to, under DebugLog's tag. */
public final class HttpClient {

    private HttpClient() {
    }

    public static void debug(String msg) {
        Log.d(DebugLog.TAG, msg);
    }

    public static void info(String msg) {
        Log.i(DebugLog.TAG, msg);
    }

    public static void warning(String msg) {
        Log.w(DebugLog.TAG, msg);
    }
}
