/*
 * Reads the app's version name from PackageManager once and splits it into numeric major, minor
 * and patch parts, each cached in a static field. getVersionText joins major and minor with a
 * decoded separator and caches that text, so later calls return the first result even if the parts
 * were still -1 at that time.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppVersionInfo {
    // 当前版本号
    private static int majorVersion = -1;
    /**
     * Like majorVersion, -1 marks a part not yet parsed; a part stays -1, and is parsed again on
     * every call, while the version name has too few parts.
     */
    private static int minorVersion = -1;
    private static int patchVersion = -1;


    private static String cachedVersionName;

    private static int getMinorVersion(Context context) {
        if (minorVersion == -1) {
            // String.split treats the decoded separator as a regular expression; a part that is
            // not an integer makes Integer.parseInt throw, and nothing here catches it.
            String[] value = getVersionName(context).split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (value.length >= 2) {
                minorVersion = Integer.parseInt(value[1]);
            }
        }
        return minorVersion;
    }

    public static int getPatchVersion(Context context) {
        if (patchVersion == -1) {
            String[] value = getVersionName(context).split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (value.length >= 3) {
                patchVersion = Integer.parseInt(value[2]);
            }
        }
        return patchVersion;
    }

    private static int getMajorVersion(Context context) {
        if (majorVersion == -1) {
            String[] value = getVersionName(context).split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (value.length != 0) {
                majorVersion = Integer.parseInt(value[0]);
            }
        }
        return majorVersion;
    }

    private static String cachedVersionText;

    public static String getVersionText(Context context) {
        if (cachedVersionText == null || cachedVersionText.equals("")) {
            cachedVersionText = getMajorVersion(context) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getMinorVersion(context);
        }
        return cachedVersionText;
    }

    public static String getVersionName(Context context) {
        // A failed lookup leaves the cache null, so the next call tries again, and callers get an
        // empty string instead of null.
        if (cachedVersionName == null) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo;
            try {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                cachedVersionName = packageInfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cachedVersionName == null ? "" : cachedVersionName;
    }

}
