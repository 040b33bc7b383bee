/*
 * Gathers device, network, SIM, locale, screen, location and app-package facts through static
 * methods. Each method reads an Android system service, Settings.Secure, PackageManager or a
 * java.net interface and returns a plain value. Several results are memoized in static fields
 * (IMEI, MAC, secure ID, coordinates, install time, large-screen flag), so the first successful
 * call decides what later calls see until the process ends. The identifier methods consult
 * ServiceLocator's AppHolder for switches that can disable IMEI or secure-ID reads, and
 * getUniqueIdentifier chains several sources in a fixed priority. The user agent and a system
 * property are filled by initUserAgentAsync and read back through their getters.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PhoneUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

/**
 * 和设备、应用信息相关的一些工具方法类
 */
public class DeviceInfo4 {
    /**
     * Evaluated once when the class loads, so it reflects the running device's API level, not the
     * app's target SDK.
     */
    public static final boolean sdkAtLeastKitKat = Build.VERSION.SDK_INT >=
    Build.VERSION_CODES.KITKAT;
    /**
     * Memo for getImei; null means nothing is cached and the next call asks the telephony service
     * again, while an empty string is returned as a cached answer.
     */
    private static String imei = null;
    /**
     * Memo for getMacAddress; it is set only to non-null results, so an empty string from the
     * interface path is kept as well.
     */
    private static String macAddressCache = null;

    /**
     * Returns the subscriber ID only when the app targets below Android Q and holds the checked
     * permission; otherwise it returns a decoded constant. The gate uses the app's
     * targetSdkVersion, unlike getImei, which checks the device's SDK_INT.
     */
    public static String getImsi(Context context) {
        // Every method stores its start time here and, before each return, prints the elapsed
        // milliseconds plus a decoded suffix only when they exceed the fixed limit in the
        // comparison; these blocks never change a return value.
        long _gst = System.currentTimeMillis();
        // Apps targeting Q or later may not read the subscriber ID, so the call is skipped and
        // only a warning is logged.
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
            Logger2.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if(ContextCompat.checkSelfPermission(context,
        StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager manager =
            (TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // May be null when no SIM is present; that null is returned as is and is not replaced
            // by the constant below.
            String imsi = manager.getSubscriberId();
            {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
            .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return imsi;
        }
        String empStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return empStr;
    }

    /**
     * Reads an integer Secure setting with default 0 and reports whether it is non-zero; a missing
     * key gives false, and any Throwable from the resolver also gives false.
     */
    public static boolean isSecureSettingEnabled(Context c) {
        long _gst = System.currentTimeMillis();
        int dev = 0;
        try {
            dev = Settings.Secure.getInt(c
            .getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{})
            , 0);
        }catch(Throwable ex) {
            {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
            .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return false;
        }
        boolean flg = (dev != 0);
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return flg;
    }

    /**
     * 获取屏幕分辨率
     *
     * @param context context
     * @return 分辨率
     */
    public static String getScreenResolution(Context context) {
        long _gst = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{},
        new byte[]{}))).getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Width comes first, then the decoded separator, then height; both reflect the current
        // orientation, so rotating the device swaps the two numbers.
        String strResolution = width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
        strResolution;
    }

    /**
     * Returns true only when an active network exists and reports connected; a null context, a
     * missing service, no active network or any exception gives false.
     */
    public static boolean isNetworkConnected(Context c) {
        long _gst = System.currentTimeMillis();
        boolean isConnected = false;
        try {
            if (c != null) {
                ConnectivityManager mConnectivity = (ConnectivityManager) c
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mConnectivity != null) {
                    NetworkInfo info = mConnectivity.getActiveNetworkInfo();
                    if (info != null) {
                        if (info.isConnected()) {
                            isConnected = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The exception is printed and swallowed so callers always get a boolean.
            e.printStackTrace();
        }
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
        isConnected;
    }

    /**
     * Compares the trimmed Build.MANUFACTURER with a decoded name, ignoring case; a null
     * manufacturer is first replaced by a decoded value.
     */
    public static boolean isManufacturerMatch() {
        long _gst = System.currentTimeMillis();
        boolean result = false;
        String brand = Build.MANUFACTURER;
        if (brand != null) {
            // Trimming lets a value with stray surrounding spaces still match.
            brand = brand.trim();
        } else {
            brand = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Calling equalsIgnoreCase on the decoded constant rather than on brand keeps the
        // manufacturer value from being dereferenced.
        result = StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(brand);
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return result;
    }

    public static int getCpuCount() {
        long _gst = System.currentTimeMillis();
        // Counts the processors available to the JVM at this moment; the value is at least 1 and
        // can change while the app runs.
        int result = Runtime.getRuntime().availableProcessors();
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return result;
    }

    /**
     * Follows the same steps as isSecureSettingEnabled: a Secure integer with default 0, where
     * non-zero means enabled, and false on any Throwable. The key comes from its own decode call.
     */
    public static boolean isSecureSettingEnabledAlt(Context c) {
        long _gst = System.currentTimeMillis();
        int dev = 0;
        try {
            dev = Settings.Secure.getInt(c
            .getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        } catch (Throwable ex) {
            {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
            .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return false;
        }
        boolean flg = (dev != 0);
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return flg;
    }

    /**
     * Follows the same steps as isManufacturerMatch, with a trimmed, null-guarded manufacturer
     * compared case-insensitively against its own decoded constant.
     */
    public static boolean isManufacturerMatchAlt() {
        long _gst = System.currentTimeMillis();
        boolean result = false;
        String brand = Build.MANUFACTURER;
        if (brand != null) {
            brand = brand.trim();
        } else {
            brand = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        result = StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(brand);
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return result;
    }

    /**
     * Picks the reading method by API level. Below M it asks WifiManager, from M up to but
     * excluding N it runs a command and takes the first line of output, and from N on it scans
     * NetworkInterface. For example, API 23 takes the command path and API 24 takes the interface
     * path.
     */
    public static String getMacAddress(Context context) {
        long _gst = System.currentTimeMillis();
        String macAddress = null;
        // A cached value short-circuits all three paths, so after the first non-null result the
        // platform is not queried again in this process.
        if (macAddressCache != null) {
            macAddress = macAddressCache;
            {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
            .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
            macAddress;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            macAddress = getWifiMacAddress(context);
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                macAddress = readCommandOutput();
            } else {
                macAddress = getMacFromInterface();
            }
        }

        // Only non-null results are cached. A null from the Wi-Fi or command path lets the next
        // call try again, while the empty string the interface path returns on failure is stored
        // and returned from then on.
        if (macAddress != null) {
            macAddressCache = macAddress;
        }
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
        macAddress;
    }

    /**
     * Flips the given flag unless the OAID's last character has an odd char code; for digits this
     * matches the digit's own parity because '0' is code 48. For example, an OAID ending in '7'
     * (code 55) keeps true as true, and one ending in '4' (code 52) turns true into false. A null
     * application or an empty OAID returns false whatever the argument.
     */
    public static boolean adjustByLastCharParity(boolean paramBoolean) {
        long _gst = System.currentTimeMillis();
        Application app = ServiceLocator.getInstance(
        AppHolder.class).getApplication();
        String oaid = app == null ? "" : UrlBuilder
                .getDeviceOaid(app);
        if (TextUtils.isEmpty(oaid)) {
            {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
            .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
            false;
        }
        char lastChar = oaid.charAt(oaid.length() - 1);
        // A char promotes to a non-negative int, so the remainder is 0 or 1 and != 1 selects
        // exactly the even codes.
        if (lastChar % 2 != 1) {
            paramBoolean = !paramBoolean;
        }
        // Logs the character that decided the result, placed between two decoded fragments.
        Logger2.logDebug(null,StringDecoder.decode(new byte[]{}, new byte[]{})+ lastChar
        +StringDecoder.decode(new byte[]{}, new byte[]{}));
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
        paramBoolean;
    }

    /**
     * Prefers the SIM's country ISO code. It falls back to the default Locale's lowercased country
     * when the telephony service is missing, throws, or reports null or empty. The Locale fallback
     * can itself be empty when the default locale has no country.
     */
    public static String getSimCountry(Context context) {
        long _gst = System.currentTimeMillis();
        String mcc = null;
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (null != tm) {
                mcc = tm.getSimCountryIso();
            }
        } catch (Throwable ex) {
        }

        if (null == mcc || mcc.equals("")) {
            Locale aLocale = Locale.getDefault();
            mcc = aLocale.getCountry().toLowerCase();
        }
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return mcc;
    }

    /**
     * 获取屏幕高度(单位是像素点)
     *
     * @param context context
     * @return 屏幕高度
     */
    public static int getScreenHeight(Context context) {
        // Pixel height of the default display in the current orientation, so it swaps with
        // getScreenWidth when the device rotates.
        long _gst = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{},
        new byte[]{}))).getDefaultDisplay().getMetrics(dm);
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
        dm.heightPixels;
    }

    /**
     * Reads this package's int versionCode; if the lookup throws, 0 is returned.
     */
    public static int getVersionCode(Context context) {
        long _gst = System.currentTimeMillis();
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context
                    .getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
        versionCode;
    }

    /**
     * 获取当前的国家和语言代码
     *
     * @param context context
     * @return 国家和语言代码
     */
    public static String getLocaleString(Context context) {
        // Builds a language-country string by passing the default Locale's lowercased language and
        // a lowercased country to a decoded format pattern. The country is the SIM's ISO code when
        // one is available, otherwise the Locale's country.
        long _gst = System.currentTimeMillis();
        Locale aLocale = Locale.getDefault();
        String mcc = null;
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (null != tm) {
                mcc = tm.getSimCountryIso();
                // Only a non-empty SIM code is formatted; otherwise mcc stays null or empty, and
                // the Locale fallback below replaces it.
                if (null != mcc && !mcc.equals("")) {
                    mcc = String.format(StringDecoder.decode(new byte[]{},
                    new byte[]{}),aLocale.getLanguage().toLowerCase(),mcc
                    .toLowerCase());
                }
            }
        } catch (Throwable ex) {
        }
        // Reached with null or empty mcc when the service is missing, throws before assigning, or
        // has no SIM country; in that case both parts come from the Locale.
        if (null == mcc || mcc.equals("")) {
            mcc = String.format(StringDecoder.decode(new byte[]{},
            new byte[]{}),aLocale.getLanguage().toLowerCase(),aLocale.getCountry().toLowerCase());
        }
        if (null == mcc) {
            mcc = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
        mcc;
    }

    /**
     * Masks the size bits of screenLayout and compares them with SCREENLAYOUT_SIZE_LARGE, so both
     * large and xlarge count. For example, screenLayout 0x13 masks to 3 (large) and gives true,
     * while 0x12 masks to 2 (normal) and gives false.
     */
    private static boolean isLargeScreen(Context paramContext) {
        long _gst = System.currentTimeMillis();
        boolean isLarge = (paramContext.getResources().getConfiguration()
        .screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >=
        Configuration.SCREENLAYOUT_SIZE_LARGE;
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
        isLarge;
    }

    /**
     * True when either of two decoded location providers is enabled; both providers are queried
     * before the results are combined.
     */
    private static boolean isLocationEnabled(Context paramContext) {
        long _gst = System.currentTimeMillis();
        LocationManager localLocationManager = (LocationManager)
        paramContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean gpsEnabled =
        localLocationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean networkEnabled = localLocationManager
        .isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean flg = gpsEnabled || networkEnabled;
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return flg;
    }

    /**
     * Schedules one task through ThreadUtils2.runTask that stores a JVM system property and
     * WebView's default user agent into static fields. It returns without scheduling if a task was
     * already handed off or if either value is already set.
     */
    public static void initUserAgentAsync(final Context paramContext) {
        long _gst = System.currentTimeMillis();
        if (initScheduled) {
            {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
            .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return;
        }
        // Because both fields are checked, a value set earlier through setUserAgent or
        // setSystemProperty also stops the lookup, even when the other field is still null.
        if (userAgent != null || systemProperty != null) {
            {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
            .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return;
        }
        ThreadUtils2.runTask(new Runnable() {

            @Override
            public void run() {
                long _gst = System.currentTimeMillis();
                try {
                    // The property is stored first. If WebSettings.getDefaultUserAgent then
                    // throws, systemProperty is set while userAgent stays null, and later calls
                    // still return early.
                    setSystemProperty(System.getProperty(StringDecoder
                    .decode(new byte[]{}, new byte[]{})));
                    setUserAgent(WebSettings.getDefaultUserAgent(paramContext));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847972L) System
                .out.println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};
            }
        });
        // The flag is set after the task is handed off, so any call that gets this far makes later
        // calls return early; it is a plain static boolean with no locking.
        initScheduled = true;
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};
    }

    /**
     * Returns whatever setUserAgent stored, directly or from initUserAgentAsync's task; it is null
     * until one of them has run.
     */
    public static String getUserAgent() {
        long _gst = System.currentTimeMillis();
        String userAgent = DeviceInfo4.userAgent;
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
        userAgent;
    }

    /**
     * Computes isLargeScreen once and reuses the answer for the rest of the process, so
     * configuration changes after the first call are not reflected.
     */
    public static boolean isLargeScreenCached(Context paramContext) {
        long _gst = System.currentTimeMillis();
        if (largeScreenChecked) {
            boolean result = largeScreenFlag;
            {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
            .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
            result;
        } else {
            largeScreenChecked = true;
            largeScreenFlag = isLargeScreen(paramContext);
            {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
            .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
            largeScreenFlag;
        }
    }

    public static long getFirstInstallTime(Context paramContext) {
        long _gst = System.currentTimeMillis();
        // Only a positive value counts as memoized, so a failed lookup that left 0 is retried on
        // the next call.
        if (firstInstallTime > 0) {
            {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
            .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
            firstInstallTime;
        }
        PackageManager pm = paramContext.getPackageManager();
        long installTime = 0;
        try {
            installTime =
            pm.getPackageInfo(paramContext.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Stores the result even when it is 0; the > 0 check above still treats 0 as not yet read.
        firstInstallTime = installTime;
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
        installTime;
    }

    /**
     * Set by setUserAgent, including from the task in initUserAgentAsync, and read by
     * getUserAgent.
     */
    private static String userAgent;
    private static String systemProperty;
    /**
     * Set once initUserAgentAsync has handed off its task; later calls then return early.
     */
    private static boolean initScheduled;
    private static boolean largeScreenFlag;
    /**
     * True once isLargeScreenCached has filled largeScreenFlag.
     */
    private static boolean largeScreenChecked;
    /**
     * Zero means not yet read; any positive value is returned without asking PackageManager.
     */
    private static long firstInstallTime;

    /**
     * Stores the value and returns it unchanged, so a caller can assign and use it in one
     * expression.
     */
    public static String setUserAgent(String userAgent) {
        long _gst = System.currentTimeMillis();
        DeviceInfo4.userAgent = userAgent;
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
        userAgent;
    }

    /**
     * Returns the first non-empty identifier in priority order: the AppHolder profile ID; in debug
     * mode, getPropertyId and then TokenProvider.getToken for the configured property key; the
     * cached secure ID; and finally a fresh getSecureId. Results from the first two tiers are not
     * cached here, so they are looked up again on every call.
     */
    public static String getUniqueIdentifier(Context context) {
        long _gst = System.currentTimeMillis();
        AppHolder appHolder = ServiceLocator.getInstance(
        AppHolder.class);
        if (appHolder != null) {
            String profileId = appHolder.getProfileId();
            if (!TextUtils.isEmpty(profileId)) {
                {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System
                .out.println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
                profileId;
            }
        }

        // The token lookups run only when AppHolder reports debug mode; otherwise the method goes
        // straight from the profile ID to the secure ID.
        if (appHolder != null && appHolder.isDebug()) {

            String deviceToken = getPropertyId(context, appHolder
                    .getPropertyKey());
            if (!TextUtils.isEmpty(deviceToken)) {
                {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System
                .out.println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
                deviceToken;
            }

            String backupInClipboard = TokenProvider.getToken(context, appHolder
                    .getPropertyKey());
            if (!TextUtils.isEmpty(backupInClipboard)) {
                {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System
                .out.println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
                backupInClipboard;
            }

        }

        // getSecureId can also fill this cache, so any non-null value stored there is returned
        // here without an emptiness check.
        if (secureIdCache != null) {
            {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
            .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
            secureIdCache;
        }

        // When secure-ID reads are disabled, an empty string is returned and nothing is cached, so
        // re-enabling takes effect on the next call.
        if (appHolder.isSecureIdDisabled()) {
            {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
            .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
            "";
        }
        String secureId = getSecureId(context);
        if (!TextUtils.isEmpty(secureId)) {
            // Only a non-empty result is cached here; getSecureId has already stored its own
            // result, which may be null.
            secureIdCache = secureId;
        }
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
        secureId;
    }

    /**
     * Shared memo for getUniqueIdentifier and getSecureId; null means the Settings value has not
     * been read or came back null.
     */
    private static String secureIdCache;

    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        // Returns the cached IMEI when one is stored, logging it if non-empty. On Android Q or
        // later it returns and caches an empty string. Otherwise it reads the IMEI only when
        // AppHolder's IMEI switch is off and the checked permission is granted, using getImei on O
        // and later or getDeviceId before O.
        long _gst = System.currentTimeMillis();
        if (imei != null) {
            if (!TextUtils.isEmpty(imei)) {
                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})+ imei);
            }
            {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
            .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
            imei;
        }

        String returnStr = null;
        final AppHolder appHolder = ServiceLocator
                .getInstance(AppHolder.class);

        // This gate uses the device's SDK_INT, so even apps that target older versions get the
        // empty string on Q devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Logger2.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
            returnStr = "";
        } else if (!appHolder.isImeiDisabled() && ContextCompat.checkSelfPermission(context,
        StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {

            TelephonyManager tm = (TelephonyManager)
            context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

            String imeiStr;
            // TelephonyManager.getImei exists only from API 26, so older devices fall back to
            // getDeviceId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imeiStr = tm.getImei();
            } else {
                imeiStr = tm.getDeviceId();
            }

            if (imeiStr == null) {
                imei = "";
                Logger2.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) +imeiStr);
            }
            returnStr = imeiStr;
        } else {
            Logger2.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The memo takes the returned value; when permission was missing it stays null, so the
        // next call checks again.
        imei = returnStr;
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
        returnStr;
    }

    /**
     * Returns this package's versionName, or the empty string if the lookup throws; versionName
     * itself can be null when the manifest declares none.
     */
    public static String getVersionName(Context context) {
        long _gst = System.currentTimeMillis();
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context
                    .getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
        versionName;
    }

    /**
     * Delegates to PhoneUtils.isSimCardReady and reports true when that call throws, so a failure
     * counts as a ready SIM.
     */
    public static boolean isSimCardReady() {
        long _gst = System.currentTimeMillis();
        boolean isReady = true;
        try {
            isReady = PhoneUtils.isSimCardReady();
        } catch(Throwable _ignored) {
        }
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
        isReady;
    }

    /**
     * app是否允许获取数据
     * @param context context
     * @return 是否允许app获取数据
     */
    public static boolean isOpAllowed(final Context context) {
        // App ops exist only from KitKat, so earlier devices are treated as allowed. On later
        // versions it asks AppOpsManager about a decoded operation for this app's uid and package
        // and returns true only for MODE_ALLOWED; any other mode or any exception gives false.
        long _gst = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
            .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
            true;
        }
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.uid,
                    appInfo.packageName);
            // checkOpNoThrow reports a denial through the returned mode rather than by throwing,
            // so only lookup failures reach the catch.
            int mode = appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.uid,
                    appInfo.packageName);
            {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
            .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
            (mode == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e){
            e.printStackTrace();
        }
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
        false;
    }

    /**
     * Returns the value stored by setSystemProperty, normally from initUserAgentAsync's task; it
     * is null before that.
     */
    public static String getSystemProperty() {
        long _gst = System.currentTimeMillis();
        String systemProperty = DeviceInfo4.systemProperty;
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
        systemProperty;
    }

    /**
     * 获取屏幕宽度(单位是像素点)
     *
     * @param context context
     * @return 屏幕宽度像素
     */
    public static int getScreenWidth(Context context) {
        // Pixel width of the default display in the current orientation, the counterpart of
        // getScreenHeight.
        long _gst = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{},
        new byte[]{}))).getDefaultDisplay().getMetrics(dm);
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
        dm.widthPixels;
    }

    // Android 7.0+
    private static String getMacFromInterface() {
        // Walks the network interfaces until one whose name matches a decoded name, ignoring case,
        // then formats each byte of its hardware address with a decoded pattern. If no interface
        // matches, nextElement throws NoSuchElementException, which the catch turns into an empty
        // string; a null enumeration ends the same way.
        long _gst = System.currentTimeMillis();
        NetworkInterface nic = null;
        try {
            Enumeration<NetworkInterface> localEnumeration =
            NetworkInterface.getNetworkInterfaces();
            do {
                nic = localEnumeration.nextElement();
                if (null == nic) {
                    {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L)
                    System.out.println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
                    "";
                }
            } while (!nic.getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{},
            new byte[]{})));
            byte[] addrs = nic.getHardwareAddress();
            // A matching interface with no readable hardware address gives an empty string.
            if (addrs == null) {
                {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System
                .out.println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
                "";
            }
            StringBuilder stringBuilder = new StringBuilder();
            // Each byte is boxed to Byte, so String.format receives an object argument; a six-byte
            // address appends six formatted pieces before the last character is removed.
            for (Byte b : addrs) {
                stringBuilder.append(String.format(StringDecoder.decode(new byte[]{},
                new byte[]{}), b));
            }

            // drop the trailing separator
            if (!TextUtils.isEmpty(stringBuilder)) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
            .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
            stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
        "";
    }

    /**
     * Reads a decoded Settings.Secure string key and memoizes it. A non-null cache wins first,
     * then the AppHolder switch can force an empty string without caching, and a null context
     * returns null and leaves the cache untouched.
     */
    public static String getSecureId(Context context) {
        long _gst = System.currentTimeMillis();
        if (secureIdCache != null) {
            {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
            .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
            secureIdCache;
        }
        if (ServiceLocator.getInstance(AppHolder.class)
                .isSecureIdDisabled()) {
            {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
            .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
            "";
        }
        String secureId = null;
        if (context != null) {
            secureId = Settings.Secure
            .getString(context.getContentResolver(),StringDecoder
            .decode(new byte[]{}, new byte[]{}));
            // The value is cached even when null; a null memo is simply read again on the next
            // call.
            secureIdCache = secureId;
        }
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
        secureId;
    }

    /**
     * Holds {longitude, latitude} of the first location found; once set it is never cleared, so
     * later calls return the same coordinates.
     */
    private static double[] locationCache;

    /**
     * 经纬度
     */
    public static double[] getLocationCoords(Context paramContext) {
        long _gst = System.currentTimeMillis();
        if (locationCache != null) {
            {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
            .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
            locationCache;
        }
        // From M onward runtime permissions apply. The method goes on if at least one of the two
        // decoded permissions is granted and returns null only when both are denied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(paramContext,StringDecoder
            .decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED && ContextCompat
            .checkSelfPermission(paramContext,StringDecoder.decode(new byte[]{},
            new byte[]{})) != PackageManager.PERMISSION_GRANTED){
                {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System
                .out.println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
                null;
            }
        }
        // Returns null when neither provider checked by isLocationEnabled is on, before any
        // provider is queried.
        if (!isLocationEnabled(paramContext)) {
            {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
            .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
            null;
        }
        Location bestLocation = null;
        LocationManager locationManager = (LocationManager) paramContext
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only enabled providers are listed. Each one's last known fix is compared, and the fix
        // with the smallest accuracy radius wins; for example, fixes with 30 m and 12 m accuracy
        // leave the 12 m fix as best.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location == null) {
                continue;
            }
            if (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = location;
            }
        }

        if (bestLocation != null) {
            // Longitude comes first and latitude second, and callers must keep that order when
            // reading indices 0 and 1.
            locationCache = new double[]{bestLocation.getLongitude(),
                    bestLocation.getLatitude()};
            {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
            .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
            locationCache;
        }
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
        null;
    }

    /**
     * 获取当前网络类型
     */
    public static String getNetworkType(Context context) {
        // Sorts the active network into one of six decoded labels: Wi-Fi, GPRS/EDGE, the listed
        // 3G-era subtypes, LTE, any other mobile subtype, and any non-Wi-Fi, non-mobile type. No
        // active network gives an empty string, and so does an exception, which leaves netType at
        // its initial value. For example, a mobile network with subtype NETWORK_TYPE_HSPAP takes
        // the 3G-era branch.
        long _gst = System.currentTimeMillis();
        String netType = "";
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo == null) {
                {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System
                .out.println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
                "";
            }
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                int nSubType = networkInfo.getSubtype();
                // Subtypes not named below, such as NETWORK_TYPE_NR, get the default label.
                switch (nSubType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception ex) {
        }
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
        netType;
    }

    /**
     * 末位为奇数，返回true，偶数则返回false
     */
    public static boolean checkLastCharParity() {
        long _gst = System.currentTimeMillis();
        // Passing true makes the result true exactly when the OAID's last character has an odd
        // code, and false for an even code or a missing OAID.
        boolean result = adjustByLastCharParity(true);
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
        result;
    }

    /**
     * Returns TelephonyManager.getSimOperator, the SIM's MCC plus MNC digits, or a decoded default
     * when the context is null or the call throws; an empty string reported with no SIM is passed
     * through.
     */
    public static String getSimOperator4(Context context) {
        long _gst = System.currentTimeMillis();
        String empResult = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                TelephonyManager _tm = (TelephonyManager) context.getSystemService(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                empResult = _tm.getSimOperator();
            } catch (Throwable th) {
            }
        }
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
        empResult;
    }

    /**
     * Stores the value for getSystemProperty and returns it unchanged.
     */
    public static String setSystemProperty(String systemProperty) {
        long _gst = System.currentTimeMillis();
        DeviceInfo4.systemProperty = systemProperty;
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
        systemProperty;
    }

    // Android 6.0 - 7.0: first line of a command's output
    private static String readCommandOutput() {
        // Runs a decoded command through Runtime.exec and returns the trimmed first line of its
        // standard output, or null when there is no output or an IOException occurs.
        long _gst = System.currentTimeMillis();
        try {
            String cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
            Process pp =
            Runtime.getRuntime().exec(cmd);
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            String result = null;
            // The unconditional break makes the loop read exactly one line; any later lines are
            // left unread.
            for (String line = ""; line != null; ) {
                line = input.readLine();
                if (line != null) {
                    result = line.trim();
                }
                break;
            }
            {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
            .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
            result;
        } catch (IOException e) {
            e.printStackTrace();
        }
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
        null;
    }

    // Android 6.0以下MAC获取方式
    private static String getWifiMacAddress(Context context) {
        // Reads the MAC from the Wi-Fi connection info and uppercases it with Locale.ENGLISH so
        // hex letters come out as A-F whatever the device locale. A null context gives an empty
        // string, while failed or missing connection info gives null, which lets getMacAddress
        // retry.
        long _gst = System.currentTimeMillis();
        if (context == null) {
            {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
            .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
            "";
        }
        // The application context is used so the WifiManager does not hold on to an Activity.
        WifiManager wifiMgr =
        (WifiManager) context.getApplicationContext().getSystemService(StringDecoder
        .decode(new byte[]{}, new byte[]{}));
        WifiInfo wifiInfo = null;
        try {
            wifiInfo = wifiMgr.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == wifiInfo) {
            {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
            .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return null;
        }
        String mac = wifiInfo.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return mac;
    }

    /**
     * True only when the active network is connected and of TYPE_WIFI; a null context, a missing
     * service, no active network or any exception gives false.
     */
    public static boolean isWifiConnected(final Context context){
        long _gst = System.currentTimeMillis();
        boolean result = false;
        try {
            if(context != null){
                ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(null != connectivityManager) {
                    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                    if (null != info) {
                        if (info.isConnected()) {
                            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                                result = true;
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
        result;
    }

    /***
     * <p>由获取唯一ID的步骤抽取的单独串行取值逻辑</p>
     * @param context 上下文
     * @return ID，都取不到时返回""
     */
    public static String getPropertyId(final Context context, final String propertyId){
        // Tries TokenProvider.fromClipboard and then TokenProvider.fromProvider for the given key
        // and returns the first non-empty answer. The second lookup runs only when the first
        // returns null or empty, and the result is an empty string when neither has a value.
        long _gst = System.currentTimeMillis();
        String returnNetIdStr;
        String propertyFromLocalStorage = TokenProvider.fromClipboard(context, propertyId);
        if (!TextUtils.isEmpty(propertyFromLocalStorage)) {
            {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
            .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
            propertyFromLocalStorage;
        }

        String propertyFromClipboard = TokenProvider.fromProvider(context, propertyId);
        if (!TextUtils.isEmpty(propertyFromClipboard)) {
            {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
            .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
            propertyFromClipboard;
        }

        returnNetIdStr = "";
        {long _det = System.currentTimeMillis() - _gst;if (_det > 1708589847973L) System.out
        .println(_det + StringDecoder.decode(new byte[]{}, new byte[]{}));};return
        returnNetIdStr;
    }

}
