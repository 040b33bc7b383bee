/*
 * Window helpers for display cutouts, a flag-setting layout fix and the status bar height.
 * adaptNotch first sets the short-edges cutout mode on API 28 and up, then applies the layout fix.
 * The fix runs only on API 26 or 27, when the brand and a system property both match fixed values,
 * and it sets its flags through reflection. The status bar height is fetched once through
 * StatusBarHelper and cached in a static field for later calls.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class WindowUtils {
    /**
     * These bits are combined before being passed to the reflectively found Window method, for
     * example 0x100 | 0x200 = 0x300.
     */
    public static final int LAYOUT_STABLE_FLAG = 0x100;
    public static final int NAVIGATION_HIDE_FLAG = 0x200;
    public static final int FULLSCREEN_FLAG = 0x400;

    /**
     * -1 means not yet fetched; once set, the value is shared by all callers of
     * getStatusBarHeight.
     */
    private static int statusBarHeight = -1;

    public static void fixWindowLayout(Window window) {
        applyLayoutFix(window);
    }

    public static void enableShortEdgesCutout(Activity activity) {
        setShortEdgesCutout(activity.getWindow());
    }

    public static void setShortEdgesCutout(Window window) {
        // layoutInDisplayCutoutMode exists only from API 28 (P), so earlier versions leave the
        // window unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // The attributes are edited on the returned object and then written back with
        // setAttributes so the window applies the new mode.
        window.setAttributes(attrs);
    }

    public static void applyLayoutFix(Window window) {
        final int root_min_api = 26;
        final int root_max_api = 27;
        int sdkInt = Build.VERSION.SDK_INT;
        // Only for a specific brand and system property value on API 26/27; the flag setter is invoked reflectively
        if ((sdkInt == root_min_api || sdkInt == root_max_api)
                && Build.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && getSystemProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

            try {
                // Any reflection failure, such as the method not existing on this build, is
                // printed and the window keeps its current flags.
                Method getMethod = Window.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
                getMethod.invoke(window, LAYOUT_STABLE_FLAG | NAVIGATION_HIDE_FLAG);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void fixActivityLayout(Activity activity) {
        applyLayoutFix(activity.getWindow());
    }

    public static int getStatusBarHeight(Activity activity) {
        if (activity == null) {
            // A null activity returns 0 and leaves the cached value untouched.
            return 0;
        }
        // Only the first lookup queries StatusBarHelper; later calls return the cached value even
        // for a different activity, and a helper result of -1 makes the next call look it up
        // again.
        if (statusBarHeight == -1) {
            statusBarHeight = StatusBarHelper.getStatusBarHeight(activity);
        }
        return statusBarHeight;
    }

    public static boolean hasNotch(Activity activity) {
        return NotchUtils.hasNotch(activity);
    }

    public static void adaptNotch(Activity activity) {
        // The cutout mode is set before the layout fix, and both act on the window returned by
        // activity.getWindow().
        WindowUtils.enableShortEdgesCutout(activity);
        WindowUtils.fixActivityLayout(activity);
    }

    /**
     * Calls a reflectively found method with two String parameters, passing key and defaultValue;
     * if the class or method is missing or the call throws, the result is defaultValue.
     */
    private static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method get = c.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            value = (String) (get.invoke(c, key, defaultValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

}
