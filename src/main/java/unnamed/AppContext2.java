/*
 * Keeps the Application and the host's AdSdkConfig in static fields and answers SDK queries from
 * them. While either is missing, the answers are null or false. setApplication also creates the
 * single Holder, a ContextWrapper over the application. Every Holder-returning accessor returns
 * it, and its getters delegate back to this static state. Device, process and network answers come
 * straight from Android's Build, ActivityManager and ConnectivityManager.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The guang SDK's static context facade: the application, the SDK configuration the host hands in (its ad
 * service, through AdEngineStarter), and the app-level state the SDK reads. Its accessors for the app's info, identity, settings, log and app
 * config answer with the facade itself. The Application's start installs it with {@link #setApplication}.
 */
public final class AppContext2 {
    /**
     * Volatile, so a Holder published by setApplication on one thread is seen fully built by
     * readers on other threads. It is null until then.
     */
    private static volatile Holder instance;
    private static Application application;
    private static AdSdkConfig sdkConfig;
    /**
     * Only setCachedDeviceId writes this. getDeviceId, resolveDeviceId and Holder.getOaid all read
     * it and return null until it is set.
     */
    private static String cachedDeviceId;
    private static String queryId;

    private AppContext2() {
    }

    public static void setApplication(Application app) {
        application = app;
        // application is written before the volatile Holder, so any thread that sees the new
        // Holder also sees the application. A second call replaces both.
        instance = new Holder(app);
    }

    public static Holder getInstance() {
        return instance;
    }

    public static Holder get() {
        return instance;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    public static boolean isInitialized() {
        return application != null;
    }

    public static boolean isReady() {
        // Ready needs both the application and the host's config, whereas isInitialized checks
        // only the application.
        return application != null && sdkConfig != null;
    }

    // ---- the SDK configuration the host hands in ----

    public static void setConfig(AdSdkConfig config) {
        // Passing null sends every config-based getter back to its null or false answer.
        sdkConfig = config;
    }

    public static AdSdkConfig getConfig() {
        return sdkConfig;
    }

    public static AdSdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public static AdSdkConfig getRuntime() {
        return sdkConfig;
    }

    public static AdSdkConfig getParams() {
        return sdkConfig;
    }

    public static String getChannel() {
        // Null-safe: before setConfig this gives null instead of throwing.
        return sdkConfig != null ? sdkConfig.getChannel() : null;
    }

    public static String getDefaultChannel() {
        return getChannel();
    }

    public static String getAppId() {
        return sdkConfig != null ? sdkConfig.getAppId() : null;
    }

    public static boolean isEnabled() {
        // False without a config. isFilterEnabled, isReportEnabled and Holder.isEnabled all follow
        // this one flag.
        return sdkConfig != null && sdkConfig.isEnabled();
    }

    public static boolean isFilterEnabled() {
        return isEnabled();
    }

    public static boolean isReportEnabled() {
        return isEnabled();
    }

    // ---- the facade's own views (app info, identity, settings, log and app config) ----

    public static Holder getAppInfo() {
        return instance;
    }

    public static Holder getIdentity() {
        return instance;
    }

    public static Holder getSettings() {
        return instance;
    }

    public static Holder getLogConfig() {
        return instance;
    }

    public static Holder getProvider() {
        return instance;
    }

    public static Holder getAppConfig() {
        return instance;
    }

    /** The SDK's inner-buy service, which keeps the phone number the account verified. */
    public static InnerBuyKeys getAdService() {
        // Looked up in ModuleRegistry on each call rather than kept in a field here.
        return ModuleRegistry.getInstance(InnerBuyKeys.class);
    }

    public static void setQueryId(String id) {
        queryId = id;
    }

    /** The facade as a Context, with the app's info, identity, settings, log and app config. */
    public static final class Holder extends ContextWrapper {
        Holder(Application app) {
            super(app);
        }

        public boolean isEnabled() {
            return AppContext2.isEnabled();
        }

        public boolean isDebugMode() {
            return AppContext2.isDebugMode();
        }

        public boolean isDebug() {
            return AppContext2.isDebugMode();
        }

        public String getAppName() {
            // loadLabel returns a CharSequence, and String.valueOf turns it into the label's text.
            return String.valueOf(getApplicationInfo().loadLabel(getPackageManager()));
        }

        public String getAppVersion() {
            return getVersionName();
        }

        public String getLanguage() {
            return Locale.getDefault().getLanguage();
        }

        public String getQueryId() {
            return queryId;
        }

        public boolean isLocationEnabled() {
            return false;
        }

        public boolean isSplashEnabled() {
            return false;
        }

        public boolean isRefreshBlocked() {
            return false;
        }

        public String getId() {
            // The Holder's id is the host's app sid, so it is null without a config.
            return getAppSid();
        }

        public String getOaid() {
            return cachedDeviceId;
        }

        public String getReportTag() {
            return sdkConfig != null ? sdkConfig.getMediationTag() : null;
        }

        public String getAppSid() {
            return sdkConfig != null ? sdkConfig.getAppSid() : null;
        }

        public String getBaiduAppSid() {
            return getAppSid();
        }

        public String getWxAppId() {
            return sdkConfig != null ? sdkConfig.getAppId() : null;
        }

        /** The ad platforms this app has loaded, which the global config request names. */
        public List<String> getSupportGroupPackages() {
            // Copies the loaded source ids into a new list, so callers may change the result
            // without touching AdSourceManager's collection.
            return new ArrayList<>(AdSourceManager.requireInstance().getLoadedSourceIds());
        }

        public boolean isTestMode() {
            return sdkConfig != null && sdkConfig.isTestMode();
        }

        public boolean isToastEnabled() {
            return isDebugMode();
        }
    }

    // ---- device and process ----

    public static void setCachedDeviceId(String deviceId) {
        cachedDeviceId = deviceId;
    }

    public static String getDeviceId(Context context) {
        return cachedDeviceId;
    }

    public static String resolveDeviceId(Context context) {
        return getDeviceId(context);
    }

    public static String getDeviceTag() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getRomVersion() {
        return Build.DISPLAY;
    }

    public static String getBuildType() {
        return Build.TYPE;
    }

    public static String getRegion() {
        return Locale.getDefault().getCountry();
    }

    public static String getPackageName() {
        // Needs setApplication first, because application is used here without a null check.
        return application.getPackageName();
    }

    public static String getVersionName() {
        // Every failure is caught and gives null, including a missing package and an application
        // that is still null.
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isDebugMode() {
        // Reads FLAG_DEBUGGABLE from the application info, so it follows the build's debuggable
        // setting, and it is false before setApplication.
        return application != null && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug() {
        return isDebugMode();
    }

    public static boolean isDebugBuild() {
        return isDebugMode();
    }

    public static boolean isCrashReportOn() {
        return false;
    }

    public static boolean isFirstLaunch() {
        return false;
    }

    public static boolean isPrivacyDenied() {
        return sdkConfig != null && !sdkConfig.isPrivacyAgreed();
    }

    public static boolean isPermissionGranted() {
        return false;
    }

    public static boolean isAppAllowed(Context context) {
        return context != null;
    }

    public static boolean isOnMainProcess() {
        if (application == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        // The service or the process list can be absent; both cases are treated as the main
        // process.
        List<ActivityManager.RunningAppProcessInfo> processes = manager != null ? manager.getRunningAppProcesses() : null;
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == Process.myPid()) {
                // Only a process named exactly as the package counts, so a secondary process such
                // as "pkg:remote" gives false.
                return TextUtils.equals(process.processName, application.getPackageName());
            }
        }
        // If the current pid is not in the list, this also counts as the main process.
        return true;
    }

    public static boolean isForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills the info for the calling process. Only IMPORTANCE_FOREGROUND
        // gives true; every other importance level gives false.
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public static boolean isAppForeground() {
        return isForeground();
    }

    public static boolean isOnline() {
        return getNetworkTypeCode() != 0;
    }

    public static int getNetworkTypeCode() {
        // 0 means no connected network or no application yet. 1 means Wi-Fi, and 2 means any other
        // connected type, such as mobile.
        ConnectivityManager manager = application != null ? (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE) : null;
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public static JSONObject getExtraInfo() {
        // A new empty object on each call, so callers may add to it freely.
        return new JSONObject();
    }

    public static String getAppField(Context context) {
        // Uses the given context's package rather than the stored application, so it works before
        // setApplication, but a null context throws.
        return context.getPackageName();
    }

    public static String getSdkField() {
        return getVersionName();
    }

    // ---- events the SDK hands to the host's tracker (none is installed) ----

    public static void track(String event, JSONObject params) {
        trackEvent(event, params);
    }

    /**
     * Empty body: every event and its params are accepted and discarded.
     */
    public static void trackEvent(String event, JSONObject params) {
    }
}
