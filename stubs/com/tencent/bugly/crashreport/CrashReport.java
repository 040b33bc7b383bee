// Stands in for Bugly's crash-report SDK (com.tencent.bugly.crashreport): keeps the strategy it is given and the
// exceptions it is handed, sends nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Init only keeps the strategy and postCatchedException only appends to caught, where Bugly
 * installs its handlers and uploads; testANRCrash and testNativeCrash do nothing, though Bugly's
 * trigger those crashes.
 */
public class CrashReport {
    public static UserStrategy strategy;
    public static final List<Throwable> caught = new ArrayList<>();

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy userStrategy) {
        strategy = userStrategy;
    }

    public static void postCatchedException(Throwable throwable) {
        caught.add(throwable);
    }

    public static void testJavaCrash() {
        throw new RuntimeException("test java crash");
    }

    public static void testANRCrash() {
    }

    public static void testNativeCrash() {
    }

    public static class CrashHandleCallback {
        public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }
    }

    public static class UserStrategy {
        public boolean uploadProcess;
        public String deviceId, deviceModel, appChannel, appVersion, appPackageName;
        public CrashHandleCallback crashHandleCallback;

        public UserStrategy(Context context) {
        }

        public void setUploadProcess(boolean upload) { uploadProcess = upload; }
        public void setDeviceID(String id) { deviceId = id; }
        public void setDeviceModel(String model) { deviceModel = model; }
        public void setAppChannel(String channel) { appChannel = channel; }
        public void setAppVersion(String version) { appVersion = version; }
        public void setAppPackageName(String name) { appPackageName = name; }
        public void setCrashHandleCallback(CrashHandleCallback callback) { crashHandleCallback = callback; }
    }
}
