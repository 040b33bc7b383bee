/*
 * Drives app startup in stages through one shared instance: onAppCreate sets up storage, Umeng
 * pre-initialization, logging and foreground tracking; initWithLauncher stores the ad launch
 * parameters and sets up display, analytics, ad and stat modules; start runs the full analytics,
 * crash, login, config and push setup. That full setup lives in initAnalytics, which start runs
 * behind the static initialized flag and initWithLauncher also runs when a stored flag is set.
 * initAnalytics reads launcher through trackStartup, so initWithLauncher must run before start or
 * that read hits a null launcher. Module services are fetched from ComponentManager on each use.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import org.json.JSONException;
import org.json.JSONObject;

public class AppBootstrap {
    /**
     * Taken from the holder class, so the instance is built when AppBootstrap is first loaded and
     * the constructor captures whatever Application AppHelper returns at that moment.
     */
    private static final AppBootstrap INSTANCE = InstanceHolder.getInstance();
    /**
     * Static and set before any setup work in start, so a second start call returns at once;
     * initWithLauncher also sets it, without checking it first.
     */
    private static boolean initialized = false;
    /**
     * Ad init parameters supplied by initWithLauncher; initModules and trackStartup write
     * activityClass into it, so it must be non-null before either runs.
     */
    private AdInitParams launcher;
    /**
     * Set at construction and refreshed in onAppCreate, so later steps use the Application current
     * at that point.
     */
    private Application application;

    private AppBootstrap() {
        application = AppHelper.getApplication();
    }

    public static AppBootstrap getInstance() {
        return INSTANCE;
    }

    public void start() {
        if (initialized) {
            return;
        }
        // The flag is set before setup runs, so a repeated call is skipped even if setup throws
        // partway.
        initialized = true;

        AppSettings.getInstance().setStoredTrue();
        initAnalytics();
        
        // Collection is enabled after initAnalytics has already called identify; this identify
        // repeats the same prefix-plus-device-ID value.
        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().identify(
            AppConstants9.settingText42 + StringDecoder.decode(new byte[]{}, new byte[]{}) + 
            DeviceInfoCollector.getDeviceIdentifier(AppHelper.getApplication())
        );
    }

    public void initWithLauncher(AdInitParams params) {
        launcher = params;
        
        // openApp also runs inside initAnalytics, so a launch that reaches both calls it twice.
        ComponentManager.Companion.getInstance().getAppService().openApp();
        DisplayUtil.init(application);
        SensorsDataTracker.initSensorsData(application);
        
        // Inside one main-thread block, the account refresh is issued before all preferences are
        // cleared.
        ThreadUtils2.runOnMainThreadNow(() -> {
            ThreadUtils2.runOnMainThreadNow(() -> 
                ComponentManager.Companion.getInstance().getAccountService().refresh());
            PreferenceHelper.clearAllPrefs();
        });

        // initModules writes into launcher, which was assigned at the top of this method.
        initModules();
        
        // Registers the ad SDK version code and name as Sensors super properties so later events
        // carry them; a JSONException is swallowed and registration is skipped.
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
                ComponentManager.Companion.getInstance().getAdService().getSDKVersionCode());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
                ComponentManager.Companion.getInstance().getAdService().getSDKVersionName());
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
        }
        
        // When the stored flag is true, full setup runs here and initialized is set, so a later
        // start call returns without repeating it.
        if (AppSettings.getInstance().readStoredFlagDefaultFalse()) {
            initialized = true;
            initAnalytics();
        }
        
        // Release comes last, after the ad and stat modules are set up.
        releaseResources();
    }

    /**
     * Storage init comes first; Umeng gets only preInit here, while the full UMConfigure.init
     * happens later in initCrashReporting.
     */
    public void onAppCreate() {
        application = AppHelper.getApplication();
        MmkvManager.getInstance().init();
        initUmeng();
        initHttp();
        AppForegroundTracker.getInstance().registerLifecycle(application);
    }

    public void onAppResume() {
        ComponentManager.Companion.getInstance().getStatService().onResume();
    }

    /**
     * The app key comes from a manifest meta-data entry and the channel from ChannelUtil; only
     * preInit is called, with automatic page collection.
     */
    private void initUmeng() {
        String appKey;
        UMConfigure.setLogEnabled(DebugConfig.isDebug());
        appKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channel;
        channel = String.valueOf(ChannelUtil.getChannel(application));
        UMConfigure.preInit(application, appKey, channel);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Installs a Logger adapter with no thread info, no stack lines and a fixed tag; output is
     * gated by the debug flag.
     */
    private void initHttp() {
        FormatStrategy config = PrettyFormatStrategy.newBuilder()
            .showThreadInfo(false)
            .methodCount(0)
            .methodOffset(7)
            .tag(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .build();
                
        Logger.addLogAdapter(new AndroidLogAdapter(config) {
            @Override
            public boolean isLoggable(int code, @Nullable String message) {
                // Priority and tag are ignored: every line passes in debug builds and none
                // otherwise.
                return DebugConfig.isDebug();
            }
        });
    }

    /**
     * Ads are configured with true and pre-initialized here; trackStartup later configures them
     * with false and calls the full init with the same launcher.
     */
    private void initModules() {
        ComponentManager.Companion.getInstance().getAdService().configure(application, true);
        new OptionFlags().setDefaults();
        launcher.activityClass = MainActivity.class;
        ComponentManager.Companion.getInstance().getAdService().preInit(application, launcher);
        if (DebugConfig.isDebug()) {
            // Debug builds register this device as an ad test device, using the same identifier
            // sent to Sensors.
            ComponentManager.Companion.getInstance().getAdService().setTestDeviceId(DeviceInfoCollector.getDeviceIdentifier(application));
        }
        ComponentManager.Companion.getInstance().getStatService().init(application);
    }

    /**
     * Order: startup event plus ad and tool init, crash reporting, optional auto-login, app open
     * and config fetch, user identity, device profile, then push.
     */
    private void initAnalytics() {
        trackStartup();
        initCrashReporting();
        
        // Auto-login only when a saved token exists and the stored flag is off.
        if (!TextUtils.isEmpty(ComponentManager.Companion.getInstance().getAccountService().getToken()) && !AppSettings.getInstance().isStoredFlagEnabled()) {
            ComponentManager.Companion.getInstance().getAppService().autoLogin();
        }
        ComponentManager.Companion.getInstance().getAppService().openApp();
        ComponentManager.Companion.getInstance().getConfigService().fetchConfig();
        
        String deviceId = DeviceInfoCollector.getDeviceIdentifier(AppHelper.getApplication());
        SensorsDataAPI.sharedInstance().identify(
            AppConstants9.settingText42 + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId
        );
        
        try {
            JSONObject profileData = new JSONObject();
            if (!TextUtils.isEmpty(deviceId)) {
                // The empty check keeps charAt from failing; e.g. an ID ending in 'F' gives
                // lastChar 'f', which charToCheckDigit maps to a number, while parseBlockIndex
                // reads the whole ID.
                char lastChar = Character.toLowerCase(deviceId.charAt(deviceId.length() - 1));
                int checkDigit = CheckDigitUtils.charToCheckDigit(lastChar);
                int blockIndex = CheckDigitUtils.parseBlockIndex(deviceId);
                profileData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), lastChar);
                profileData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), checkDigit);
                profileData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), blockIndex);
            }
            profileData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
            // Any exception while building or sending the profile is swallowed, so push init below
            // still runs.
            SensorsDataTracker.sendProfile(profileData, true);
        } catch (Exception e) {
        }
        
        ComponentManager.Companion.getInstance().getPushService().init(application);
    }

    private void trackStartup() {
        // The account service's channel wins; the packaged channel is the fallback when it is null
        // or empty.
        String channel = ComponentManager.Companion.getInstance().getAccountService().getChannel();
        if (TextUtils.isEmpty(channel)) {
            channel = ChannelUtil.getChannel(AppHelper.getApplication());
        }
        
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Needs launcher already set by initWithLauncher, or the activityClass write fails.
        ComponentManager.Companion.getInstance().getAdService().configure(application, false);
        launcher.activityClass = MainActivity.class;
        ComponentManager.Companion.getInstance().getAdService().init(application, launcher);
        ComponentManager.Companion.getInstance().getToolService().init(AppHelper.getApplication());
        onAppResume();
    }

    private void initCrashReporting() {
        String channel = String.valueOf(ChannelUtil.getChannel(AppHelper.getApplication()));
        String versionCode = Integer.toString(AppUtils2.getVersionCode(AppHelper.getApplication(), 
            AppHelper.getApplication().getPackageName()));
        String versionName = AppUtils2.getVersionName(AppHelper.getApplication(), 
            AppHelper.getApplication().getPackageName());
        // Debug builds report the stored build number, other builds a constant; both the crash
        // version and the callback text use it.
        String buildNumber = Integer.toString(DebugConfig.isDebug() ? 
            AppSettings.getInstance().getStoredIntOrDefault() : AppConstants9.settingNumber01);
        String appKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        UMConfigure.init(AppHelper.getApplication(), appKey, channel, 
            UMConfigure.DEVICE_TYPE_PHONE, AppConstants9.settingText61);
        UMCrash.setAppVersion(versionName, buildNumber, versionCode);
        // The callback string is a fixed decoded prefix plus the build number.
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + buildNumber;
            }
        });
        
        FileLogger.getInstance().logDeviceInfo(channel, versionName, buildNumber);
    }

    private void releaseResources() {
        ComponentManager.Companion.getInstance().getResourceService().release();
    }

    /**
     * Holder idiom: the JVM initializes INSTANCE once under its class-initialization lock.
     */
    public static class InstanceHolder {
        private static final AppBootstrap INSTANCE = new AppBootstrap();

        public static AppBootstrap getInstance() {
            return INSTANCE;
        }

        private InstanceHolder() {
        }
    }
}
