// Stand-in for the Umeng crash SDK UMCrash (not served): accepts the app version and callback and reports nothing.
package com.umeng.umcrash;

public class UMCrash {
    public static void setAppVersion(String version, String subVersion, String buildId) {
    }

    public static void registerUMCrashCallback(UMCrashCallback callback) {
    }
}
