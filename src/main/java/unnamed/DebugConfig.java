package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/** Whether the app runs as a debug build: logs, debug toasts, the test server and the debug panel follow it. */
public class DebugConfig {
    private static final boolean DEBUG = BuildConfig.DEBUG;

    public static boolean isDebug() {
        return DEBUG;
    }

    public static boolean isDebugMode() {
        return DEBUG;
    }

    public static boolean isDebugEnabled() {
        return DEBUG;
    }

    public static boolean isEnabled() {
        return DEBUG;
    }

    public static boolean canPrintLog() {
        return DEBUG;
    }

    public static boolean getMode() {
        return DEBUG;
    }

    public static boolean getCurrent() {
        return DEBUG;
    }

    public static boolean refreshDebugConfig() {
        return DEBUG;
    }

    public static Context getApplicationContext() {
        return Utils.getApp();
    }
}
