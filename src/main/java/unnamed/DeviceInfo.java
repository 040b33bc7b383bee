/*
 * Static helpers that read device, SIM, network, screen and app-version details from an Android
 * Context. Most look up a system service by a decoded name and swallow failures, returning an
 * empty string, null, 0 or false instead. Two values persist across calls: a device id that
 * setCachedDeviceId fills once and getCachedDeviceId reads, and a large-screen flag computed on
 * the first isLargeScreenCached call and reused afterward. getMacAddress relies on
 * getLocalIpAddress to choose the network interface.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfo {

    /**
     * Written only while it is still empty, so the first non-empty id stored stays for the life of
     * the process.
     */
    private static String cachedDeviceId;
    private static boolean cachedLargeScreen;
    /**
     * Separate flag so a false large-screen result is cached too, not recomputed on every call.
     */
    private static boolean largeScreenChecked;

    /**
     * Evaluated once when the class loads.
     */
    public static final boolean isKitKatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    private static boolean isLargeScreen(Context context) {
        // The size constants increase with screen size, so LARGE and XLARGE layouts both count as
        // large.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Returns "" only for a null context; otherwise nothing is caught, so a failed lookup or a
     * null from getLine1Number reaches the caller.
     */
    public static String getPhoneNumber(Context context) {
        if (context != null) {
            return ((TelephonyManager) context
                    .getSystemService(StringDecoder
                            .decode(new byte[]{},
                                    new byte[]{}))).getLine1Number();
        } else {
            return "";
        }
    }

    /**
     * Formats language and country with a decoded pattern, preferring the SIM country ISO and
     * falling back to the default locale's country; for example language "EN" and SIM "US" are
     * lowercased to "en" and "us" before formatting.
     */
    public static String getCountryCode(Context context) {
        String countryCode = null;
        Locale locale = Locale.getDefault();
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(StringDecoder
                            .decode(new byte[]{},
                                    new byte[]{}));
            // A null context raises NullPointerException here, which the Throwable catch absorbs
            // so the locale fallback below still runs.
            if (telephonyManager != null) {
                countryCode = telephonyManager.getSimCountryIso();
                if (countryCode != null && !countryCode.equals("")) {
                    countryCode = String
                            .format(StringDecoder
                                            .decode(new byte[]{},
                                                    new byte[]{}), locale.getLanguage().toLowerCase(),
                                    countryCode.toLowerCase());
                }
            }
        } catch (Throwable ignored) {
        }

        // Reached when there is no SIM, the ISO is empty, or the lookup threw before countryCode
        // was set.
        if (countryCode == null || countryCode.equals("")) {
            countryCode = String.format(StringDecoder
                            .decode(new byte[]{},
                                    new byte[]{}),
                    locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        return countryCode != null ? countryCode : StringDecoder
                .decode(new byte[]{}, new byte[]{});
    }

    /**
     * No null check; a null context throws.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Starts from a decoded default that survives if the context is null or any Throwable occurs,
     * including a null TelephonyManager; getSimOperator itself may still return null.
     */
    public static String getSimOperator2(Context context) {
        String operator = StringDecoder
                .decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(StringDecoder
                                .decode(new byte[]{},
                                        new byte[]{}));
                operator = telephonyManager.getSimOperator();
            } catch (Throwable ignored) {
            }
        }

        return operator;
    }

    /**
     * Only the context passed on the first call is examined; later contexts are ignored because
     * the result is cached.
     */
    public static boolean isLargeScreenCached(Context context) {
        if (largeScreenChecked) {
            return cachedLargeScreen;
        } else {
            largeScreenChecked = true;
            cachedLargeScreen = isLargeScreen(context);
            return cachedLargeScreen;
        }
    }

    /**
     * Returns "" when the package lookup throws, including NameNotFoundException or a null ctx,
     * and null if the package has no versionName.
     */
    public static String getVersionName(Context ctx) {
        String version = "";

        try {
            PackageManager packageManager = ctx.getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * Joins width and height of the default display with a decoded separator, e.g. 1080 and 2340
     * give "1080" + separator + "2340"; a null context or WindowManager throws.
     */
    public static String getScreenResolution(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder
                .decode(new byte[]{},
                        new byte[]{}));
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        return width + StringDecoder
                .decode(new byte[]{}, new byte[]{}) + height;
    }

    /**
     * False for a null context, a missing ConnectivityManager or no connected active network; only
     * NoSuchFieldError is caught, so other exceptions propagate.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean ret = false;
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(StringDecoder
                                .decode(new byte[]{},
                                        new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetInfo != null && activeNetInfo.isConnected()) {
                        ret = true;
                    }
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Reads a secure setting under a decoded key; null for a null context.
     */
    public static String getAndroidId(Context context) {
        return context != null ? Settings.Secure
                .getString(context.getContentResolver(), StringDecoder
                        .decode(new byte[]{}, new byte[]{})) : null;
    }

    /**
     * The context argument is unused; "" is returned until setCachedDeviceId stores a non-empty
     * id.
     */
    public static String getCachedDeviceId(Context context) {
        return TextUtils.isEmpty(cachedDeviceId) ? "" : cachedDeviceId;
    }

    /**
     * Finds the interface holding the local address from getLocalIpAddress and formats its
     * hardware address; a null address or a missing hardware address throws, which is caught and
     * yields null.
     */
    public static String getMacAddress() {
        String macSerial = null;
        try {
            byte[] hardwareAddress = NetworkInterface.getByInetAddress(getLocalIpAddress()).getHardwareAddress();
            StringBuffer buf = new StringBuffer();

            for (int i = 0; i < hardwareAddress.length; ++i) {
                if (i != 0) {
                    buf.append(':');
                }

                // Masking with 255 stops negative bytes sign-extending, and single digits are
                // zero-padded, so bytes 0x0A and -1 become "0A:FF".
                String mc = Integer.toHexString(hardwareAddress[i] & 255);
                if (mc.length() == 1) {
                    mc = "0" + mc;
                }

                buf.append(mc);
            }

            macSerial = buf.toString().toUpperCase();
        } catch (Exception ignored) {
        }

        return macSerial;
    }

    /**
     * Like isNetworkConnected but also requires the active network to be TYPE_WIFI, and catches
     * any Exception.
     */
    public static boolean isWifiConnected(Context context) {
        boolean ret = false;
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(StringDecoder
                                .decode(new byte[]{},
                                        new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetInfo != null && activeNetInfo.isConnected() &&
                            activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        ret = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    public static int getVersionCode(Context ctx) {
        int version = 0;

        try {
            PackageManager packageManager = ctx.getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            version = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * Returns the first address that is not loopback and whose host string lacks a decoded
     * substring, scanning every interface in order.
     */
    public static InetAddress getLocalIpAddress() {
        InetAddress ip = null;
        try {
            for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = (NetworkInterface) en.nextElement();
                for (Enumeration enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    ip = (InetAddress) enumIpAddr.nextElement();
                    if (!ip.isLoopbackAddress() && ip.getHostAddress()
                            .indexOf(StringDecoder
                                    .decode(new byte[]{}, new byte[]{})) ==
                            -1) {
                        return ip;
                    }
                    // Reset after each rejected address so null, not the last rejected one, is
                    // returned when nothing qualifies.
                    ip = null;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }

        return ip;
    }

    /**
     * Returns "" for no active network or any exception, including a null context; Wi-Fi, mobile
     * and other types each map to decoded labels.
     */
    public static String getNetworkType(Context context) {
        String netType = "";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(StringDecoder
                            .decode(new byte[]{},
                                    new byte[]{}));
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info == null) {
                return "";
            } else {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    netType = StringDecoder
                            .decode(new byte[]{},
                                    new byte[]{});
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Subtypes are TelephonyManager network-type codes: 1, 2, 4, 7 and 11 share
                    // one label, 3, 5, 6, 8, 9, 10, 12, 14 and 15 another, 13 its own, and any
                    // other code such as 0 falls to default.
                    switch (info.getSubtype()) {
                        default:
                            netType = StringDecoder
                                    .decode(new byte[]{}, new byte[]{});
                            break;
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                            netType = StringDecoder
                                    .decode(new byte[]{},
                                            new byte[]{});
                            break;
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                            netType = StringDecoder
                                    .decode(new byte[]{}, new byte[]{});
                            break;
                        case 13:
                            netType = StringDecoder
                                    .decode(new byte[]{}, new byte[]{});
                    }
                } else {
                    netType = StringDecoder
                            .decode(new byte[]{}, new byte[]{});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return netType;
    }

    /**
     * Unlike getCountryCode, the SIM ISO is returned as reported without lowercasing; only the
     * locale fallback is lowercased.
     */
    public static String getCountryIso(Context context) {
        String countryCode = null;

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder
                    .decode(new byte[]{},
                            new byte[]{}));
            if (telephonyManager != null) {
                countryCode = telephonyManager.getSimCountryIso();
            }
        } catch (Throwable ignored) {
        }

        if (countryCode == null || countryCode.equals("")) {
            countryCode = Locale.getDefault().getCountry()
                    .toLowerCase();
        }

        return countryCode;
    }

    /**
     * No null check or catch, so a null ctx or any failure from getDeviceId reaches the caller.
     */
    public static String getDeviceId2(Context ctx) {
        return ((TelephonyManager) ctx
                .getSystemService(StringDecoder
                        .decode(new byte[]{},
                                new byte[]{}))).getDeviceId();
    }

    /**
     * Later calls are ignored once a non-empty id is stored; storing null or "" leaves the slot
     * open for the next call.
     */
    public static void setCachedDeviceId(String deviceId) {
        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = deviceId;
        }

    }
}
