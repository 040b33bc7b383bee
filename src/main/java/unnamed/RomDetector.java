/*
 * Reads system build information once, in the static initializer, and answers yes or no questions
 * about the ROM and device from it. Before Android O the initializer loads a properties file. It
 * then fills romType and romVersion through readProperty, which prefers the file and falls back to
 * a static getter found by reflection, and lower-cases what it finds. The version checks parse the
 * first pattern match in romVersion and also require isSpecialDevice. Other methods compare brand,
 * model or manufacturer with decoded strings, query an app operation, and cache a screen-size
 * result in two static flags.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("PrivateApi")
public class RomDetector {
    /**
     * Stays null if the reflective lookup in the initializer fails. Then hasRomVersion is false
     * and every isRomVariant check is false.
     */
    private static String romType;
    private static final String romPropertyKeyA;
    private static final String romPropertyKeyB;
    private static final String romPropertyKeyC;
    private static String romVersion;
    private static final String versionMarker;
    private static final String modelMarker;
    private static final String modelKeyword;
    /**
     * Lower-cased copy of Build.BRAND, taken once at class load.
     */
    private static final String brand;
    private static final String brandKeyword;
    private static final String[] knownBoards;
    /**
     * Set together by isLargeScreenCached, so the configuration is read at most once per process.
     */
    private static boolean screenLayoutChecked = false;
    private static boolean screenLayoutLarge = false;

    /**
     * A missing version, no pattern match, an empty match or a split that does not give exactly
     * three parts counts as supported. With three parts, a major above 5 passes, a major below 5
     * fails, and major 5 needs minor above 2, or minor 2 with patch 4 or more. A part that is not
     * an integer makes parseInt throw NumberFormatException out of the method.
     */
    public static boolean isVersionSupported() {
        String version = romVersion;
        boolean supported;
        if (version != null && !version.equals("")) {
            Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(romVersion);
            if (matcher.find()) {
                String match = matcher.group();
                if (match != null && !match.equals("")) {
                    String[] parts = match.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (parts.length == 3) {
                        int major = Integer.parseInt(parts[0]);
                        if (major >= 5) {
                            if (major != 5) {
                                supported = true;
                            } else {
                                int minor = Integer.parseInt(parts[1]);
                                // For example, parts 5,2,3 give false, while 5,2,4 and 5,3,0 give
                                // true.
                                supported = minor >= 2 && (minor != 2 || Integer.parseInt(parts[2]) >= 4);
                            }
                        } else {
                            supported = false;
                        }
                    } else {
                        supported = true;
                    }
                } else {
                    supported = true;
                }
            } else {
                supported = true;
            }
        } else {
            supported = true;
        }

        // The parsed result counts only when isSpecialDevice is also true.
        return isSpecialDevice() && supported;
    }

    /**
     * Unlike isVersionSupported, a missing or unmatched version gives false here.
     */
    public static boolean isVersionBelowEight() {
        String version = romVersion;
        boolean belowEight = false;
        if (version != null && !version.equals("")) {
            Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(romVersion);
            if (matcher.find()) {
                String match = matcher.group();
                if (match != null && !match.equals("")) {
                    String[] parts = match.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Only the major part is compared, so a major of 7 gives true and a major of 8
                    // gives false.
                    if (parts.length >= 1 && Integer.parseInt(parts[0]) < 8) {
                        belowEight = true;
                    }
                }
            }
        }

        return isSpecialDevice() && belowEight;
    }

    /**
     * Tests romType, not romVersion, for being neither null nor empty.
     */
    public static boolean hasRomVersion() {
        return !TextUtils.isEmpty(romType);
    }

    public static boolean isSpecialDevice() {
        return boardInList(knownBoards) || hasVersionMarker();
    }

    public static boolean isManufacturerMatch() {
        // Build.MANUFACTURER is lower-cased with the default locale before the exact comparison.
        return Build.MANUFACTURER.toLowerCase().equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isBrandLikeOne() {
        String brandName = brand;
        return brandName.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || brandName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isBrandContains() {
        return brand.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isBrandLikeTwo() {
        String brandName = brand;
        return brandName.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || brandName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isBrandKeywordMatch() {
        return brand.contains(brandKeyword);
    }

    /**
     * A null Build.MODEL counts as no match. Otherwise the lower-cased model is searched for
     * modelKeyword.
     */
    public static boolean isModelKeywordMatch() {
        String model = Build.MODEL;
        if (model == null) {
            return false;
        } else {
            return model.toLowerCase().contains(modelKeyword);
        }
    }

    public static boolean isModelContainsMarker() {
        String model = Build.MODEL;
        if (model == null) {
            return false;
        } else {
            return model.toLowerCase().contains(modelMarker);
        }
    }

    public static boolean hasVersionMarker() {
        // The isEmpty guard keeps a null romVersion from reaching contains.
        return !TextUtils.isEmpty(romVersion) && romVersion.contains(versionMarker);
    }

    public static boolean isRomVariantA() {
        // Calling equals on the decoded constant lets a null romType give false instead of
        // throwing. The other variant checks follow the same pattern.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romType);
    }

    public static boolean isRomVariantB() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romType);
    }

    public static boolean isRomVariantC() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romType);
    }

    public static boolean isRomVariantD() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romType);
    }

    public static boolean isRomVariantE() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romType);
    }

    /**
     * From KitKat on, asks AppOpsManager about operation 24 through checkAppOp. Earlier releases
     * test application flags instead: 0x8000000 equals 134217728, so the check is true exactly
     * when bit 27 is set. Any exception gives false.
     */
    public static boolean hasAppFlag(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return checkAppOp(context, 24);
        } else {
            try {
                return (context.getApplicationInfo().flags & 0x8000000) == 134217728;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean checkAppOp(Context context, int op) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The service name is decoded at run time and the result is cast to AppOpsManager.
            AppOpsManager manager = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                // Looks up the check method reflectively and asks for the mode of the given operation
                Class managerClass = manager.getClass();
                String methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
                Class[] parameterTypes = new Class[]{int.class, int.class, String.class};
                Method checkMethod = managerClass.getDeclaredMethod(methodName, parameterTypes);
                // Outside an incoming binder call, Binder.getCallingUid returns this process's own
                // uid.
                Object mode = checkMethod.invoke(manager, Integer.valueOf(op), Integer.valueOf(Binder.getCallingUid()), context.getPackageName());
                // Only MODE_ALLOWED counts as true. Any other mode, or any reflection or cast
                // failure, gives false.
                return ((Integer) mode).intValue() == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        return false;
    }

    /**
     * After the first call the stored value is returned, even for another Context or a changed
     * configuration.
     */
    public static boolean isLargeScreenCached(Context context) {
        if (screenLayoutChecked) {
            return screenLayoutLarge;
        } else {
            screenLayoutLarge = isLargeScreen(context);
            screenLayoutChecked = true;
            return screenLayoutLarge;
        }
    }

    private static boolean isLargeScreen(Context context) {
        // Mask 15 keeps the screen-size bits of screenLayout, and values of 3 or more are the
        // large and xlarge sizes.
        return (context.getResources().getConfiguration().screenLayout & 15) >= 3;
    }

    /**
     * A null board gives false. Otherwise the match is an exact, case-sensitive equals against
     * each entry.
     */
    private static boolean boardInList(String[] boards) {
        String board = Build.BOARD;
        if (board == null) {
            return false;
        } else {
            int count = boards.length;

            for (int index = 0; index < count; ++index) {
                if (board.equals(boards[index])) {
                    return true;
                }
            }

            return false;
        }
    }

    @Nullable
    private static String readProperty(Properties properties, Method getter, String key) {
        // A value in the file wins, and the getter is consulted only when the key is absent. The
        // getter is invoked as a static method, and its exceptions are swallowed, which leaves
        // null. A non-null result is lower-cased.
        String value = properties.getProperty(key);
        if (value == null) {
            try {
                value = (String) getter.invoke((Object) null, key);
            } catch (Exception e) {
            }
        }

        return value != null ? value.toLowerCase() : value;
    }

    static {
        romPropertyKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
        romPropertyKeyB = StringDecoder.decode(new byte[]{}, new byte[]{});
        romPropertyKeyC = StringDecoder.decode(new byte[]{}, new byte[]{});
        versionMarker = StringDecoder.decode(new byte[]{}, new byte[]{});
        modelMarker = StringDecoder.decode(new byte[]{}, new byte[]{});
        modelKeyword = StringDecoder.decode(new byte[]{}, new byte[]{});
        brandKeyword = StringDecoder.decode(new byte[]{}, new byte[]{});
        knownBoards = new String[]{};
        // Build.BRAND is lower-cased here with the default locale.
        brand = Build.BRAND.toLowerCase();

        // On O and later the properties stay empty, so readProperty depends only on the getter.
        Properties properties = new Properties();
        // Older releases read the properties from a file in the system directory
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            FileInputStream stream = null;

            try {
                File file = new File(Environment.getRootDirectory(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                stream = new FileInputStream(file);
                properties.load(stream);
            } catch (Exception e) {
                // A missing or unreadable file is logged, and class loading goes on with whatever
                // properties were loaded.
                AppLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } finally {
                // Runs in finally so the stream is closed whether loading succeeded or failed.
                CommonUtils.closeQuietly(stream);
            }
        }

        try {
            byte[] classNameBytes = new byte[]{76, 95, 86, 71, 89, 80, 80, 27, 94, 71, 3, 98, 75, 70, 66, 92, 89, 101, 67, 91, 93, 84, 64, 65, 95, 92, 71};
            // If the class or method cannot be found, the catch below runs and romType and
            // romVersion both stay null.
            Method getter = Class.forName(StringDecoder.decode(classNameBytes, new byte[]{})).getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class);
            byte[] typeKeyBytes = new byte[]{95, 94, 28, 88, 95, 76, 93, 27, 68, 93, 3, 71, 87, 71, 69, 80, 91, 91, 31, 90, 76, 92, 87};
            romType = readProperty(properties, getter, StringDecoder.decode(typeKeyBytes, new byte[]{}));
            byte[] versionKeyBytes = new byte[]{95, 94, 28, 87, 67, 80, 88, 81, 31, 80, 68, 66, 66, 89, 87, 64, 26, 92, 85};
            romVersion = readProperty(properties, getter, StringDecoder.decode(versionKeyBytes, new byte[]{}));
        } catch (Exception e) {
            // Failures are logged rather than thrown, so class initialization still completes.
            AppLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
