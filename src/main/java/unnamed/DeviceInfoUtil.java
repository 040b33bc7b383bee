/*
 * Static helpers that read device, SIM, locale, display, clipboard and network details from
 * Android system services, and checks that combine RomDetector results into a state code or a
 * boolean. Most lookups fetch a system service by a name produced by StringDecoder.decode, cast it
 * to the expected manager, and fall back to a default value when the service is missing or a call
 * throws. Two static caches, the device id and the status bar height, are shared by every caller
 * in the process. getStatusBarHeight feeds adjustViewToStatusBarHeight, and the network checks all
 * read the active NetworkInfo from ConnectivityManager.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfoUtil {
    /**
     * Stays null until getDeviceId succeeds with the permission granted, so a denied permission
     * makes later calls retry the lookup.
     */
    private static String cachedDeviceId;
    /**
     * -1 means not yet computed; if the reflective lookup fails it stays -1, so every later call
     * retries and returns -1.
     */
    private static int cachedStatusBarHeight = -1;
    private static String cachedString = "";

    /**
     * A null context keeps the decoded default, and any Throwable also keeps it, including the
     * NullPointerException raised when the service lookup returns null.
     */
    public static String getSimOperator(Context context) {
        String simOperator = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                simOperator = ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getSimOperator();
            } catch (Throwable e) {
            }
        }
        return simOperator;
    }

    /**
     * Combines the default locale's language with the SIM country ISO through a decoded format
     * pattern, falling back to the locale's own country when the SIM gives nothing. For locale
     * en_US and SIM ISO "GB", the pattern receives "en" and "gb"; with no SIM it receives "en" and
     * "us".
     */
    public static String getCountryCode(Context context) {
        Locale locale = Locale.getDefault();
        String simCountryIso = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                simCountryIso = telephonyManager.getSimCountryIso();
                // Only a non-empty ISO is formatted; an empty one stays empty so the fallback
                // below replaces it.
                if (simCountryIso != null && !simCountryIso.equals("")) {
                    simCountryIso = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), simCountryIso.toLowerCase());
                }
            }
        } catch (Throwable th) {
        }
        // Also reached when context is null, because the resulting exception is caught and
        // simCountryIso is still null.
        if (simCountryIso == null || simCountryIso.equals("")) {
            simCountryIso = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        return simCountryIso == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : simCountryIso;
    }

    public static String getTimeZoneName() {
        // daylight=false selects the standard-time name even during daylight saving, and style 0
        // is TimeZone.SHORT, giving a short name in the default locale.
        return TimeZone.getDefault().getDisplayName(false, 0);
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    // Resolves the dimension id by reflection and caches the pixel size.
    public static int getStatusBarHeight(Context context) {
        if (cachedStatusBarHeight != -1) {
            return cachedStatusBarHeight;
        }
        try {
            Class cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The field is read through a fresh instance, its value converted to text and parsed
            // back into an int resource id; a missing class, field, no-arg constructor or a
            // non-numeric value all land in the catch below.
            int parseInt = Integer.parseInt(cls.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).get(cls.newInstance()).toString());
            // Converts the dimension to whole pixels for the current display density.
            cachedStatusBarHeight = context.getResources().getDimensionPixelSize(parseInt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedStatusBarHeight;
    }

    public static String getDeviceId(Context context) {
        // These two conditions take precedence over the cache: on API 29 and higher, or when
        // AppSettings reports a stored key, the result is always the empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || AppSettings.getInstance().containsStoredKey()) {
            return "";
        }
        if (cachedDeviceId != null) {
            return cachedDeviceId;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without the decoded permission granted, the cache stays null and null is returned, so
        // callers can get either "" or null when no id is available.
        if (telephonyManager != null && ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            cachedDeviceId = telephonyManager.getDeviceId();
        }
        return cachedDeviceId;
    }

    public static String getChannelId(Context context) {
        // The context argument is ignored; the value comes from the ComponentManager singleton's
        // product info.
        return ComponentManager.Companion.getInstance().getProductInfo().getChannelId();
    }

    public static String getSimCountry(Context context) {
        String country = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                // Unlike getCountryCode this returns the bare lower-cased ISO without a language;
                // a null ISO throws here and is caught, leading to the locale fallback.
                country = telephonyManager.getSimCountryIso().toLowerCase();
            }
        } catch (Throwable th) {
        }
        // Example: SIM ISO "" with default locale de_DE returns "de".
        return country == null || country.equals("") ? Locale.getDefault().getCountry().toLowerCase() : country;
    }

    public static void adjustViewToStatusBarHeight(Context context, View view) {
        // Below API 19 the view is left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int statusBarHeight = getStatusBarHeight(context);
            // A view without layout params is not changed. If the height lookup failed, the height
            // becomes -1, which equals ViewGroup.LayoutParams.MATCH_PARENT.
            if (layoutParams != null) {
                layoutParams.height = statusBarHeight;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    public static int getNavBarHeight(Context context) {
        // getIdentifier returns 0 when no resource matches, so 0 is returned instead of letting
        // getDimensionPixelSize throw; the identifier is then resolved a second time.
        if (context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
            return 0;
        }
        return context.getResources().getDimensionPixelSize(context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    public static void requestPermissionIfNeeded(Activity activity) {
        // Runtime permission requests exist only from API 23; the request uses code 0, so its
        // result arrives in the activity's onRequestPermissionsResult under that code.
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{}, 0);
        }
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(displayMetrics);
        // Joins width and height with a decoded separator, so a 1080 by 2340 display yields 1080,
        // the separator, then 2340.
        return displayMetrics.widthPixels + StringDecoder.decode(new byte[]{}, new byte[]{}) + displayMetrics.heightPixels;
    }

    /**
     * Loads a class by name and invokes a static method taking two Strings; the receiver passed to
     * invoke is ignored for a static method, and any reflection failure or exception returns
     * defaultValue.
     */
    private static String getSystemProperty(String key, String defaultValue) {
        try {
            Class cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return (String) cls.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class).invoke(cls, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static CharSequence getClipboardText(Context context) {
        try {
            // Any exception, including a null or wrongly typed service, yields null, and getText
            // itself can return null, so callers must handle null.
            return ((ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getText();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getScreenWidth(Context context) {
        // Returns the default display's width in pixels through the older Display API.
        return ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getWidth();
    }

    /**
     * Replaces the current clip with plain text; unlike getClipboardText, failures here are not
     * caught and reach the caller.
     */
    public static void copyToClipboard(Context context, String text) {
        ((ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).setText(text);
    }

    public static boolean isNetworkConnected(Context context) {
        boolean connected = false;
        if (context != null) {
            try {
                // Only NoSuchFieldError is caught below; other exceptions propagate, unlike
                // isWifiConnected, which catches every Exception.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null) {
                        connected = activeNetworkInfo.isConnected();
                    }
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
        }
        return connected;
    }

    public static boolean isWifiConnected(Context context) {
        boolean connected = false;
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    // True only when an active network exists, is connected and is of Wi-Fi type;
                    // a connected mobile network returns false.
                    if (!(activeNetworkInfo == null || !activeNetworkInfo.isConnected() || activeNetworkInfo.getType() != ConnectivityManager.TYPE_WIFI)) {
                        connected = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return connected;
    }

    public static String getNetworkType(Context context) {
        // Stays empty when no network is active or any exception occurs.
        String networkType = "";
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return "";
            }
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Groups mobile network subtypes by generation
                switch (activeNetworkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    // Mobile subtypes not listed above, such as NETWORK_TYPE_LTE, fall here and
                    // share one label.
                    default:
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
            // Active networks that are neither Wi-Fi nor mobile, such as Ethernet, get their own
            // decoded label.
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } catch (Exception e) {
            e.printStackTrace();
            return networkType;
        }
    }

    public static int getConnectionState() {
        // The manufacturer check wins: if both checks are true the result is STATE_SUSPICIOUS (2),
        // brand alone gives STATE_ELEVATED (3), neither gives STATE_NORMAL (1). Values 4, 5 and 6
        // are never returned here.
        return RomDetector.isManufacturerMatch() ? STATE_SUSPICIOUS :
                RomDetector.isBrandLikeTwo() ? STATE_ELEVATED : STATE_NORMAL;
    }

    public static final int STATE_NORMAL = 1;
    public static final int STATE_SUSPICIOUS = 2;
    public static final int STATE_LEVEL_4 = 4;
    public static final int STATE_LEVEL_6 = 6;
    public static final int STATE_ELEVATED = 3;
    public static final int STATE_LEVEL_5 = 5;

    public static boolean isSuspiciousEnvironment() {
        // True as soon as any RomDetector check matches; the || chain short-circuits, so later
        // checks are skipped once one returns true.
        return RomDetector.isBrandContains() ||
                RomDetector.isBrandLikeOne() ||
                RomDetector.isSpecialDevice() ||
                RomDetector.isBrandLikeTwo() ||
                RomDetector.isModelKeywordMatch() ||
                RomDetector.isModelContainsMarker() ||
                RomDetector.isManufacturerMatch();
    }
}
