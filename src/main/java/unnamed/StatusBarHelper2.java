/*
 * Adjusts an activity window's status bar across Android versions: it makes the bar translucent or
 * transparent, colors it, sets the light-status-bar flag and sizes a view to the bar's height.
 * Height lookups go through getStatusBarHeight, which tries a reflected dimension id, then a
 * resource lookup, then a dp default, and caches the first positive result in a static field that
 * every caller shares. setStatusBarMode feeds setStatusBarColor, which calls
 * setLightStatusBarIcons on M and later only after it has reset the visibility flags. Below KITKAT
 * most methods change nothing, except setTranslucentStatusFlag, which makes the window fullscreen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public class StatusBarHelper2 {
    /**
     * Fallback height in dp, converted to pixels by DpUtils.toPx only when no positive height
     * comes from the resources.
     */
    private static final int defaultHeightDp = 36;
    /**
     * Cached pixel height shared by all callers; any value of zero or less counts as unresolved
     * and triggers a new lookup, while a positive value is never replaced.
     */
    private static int statusBarHeight;

    /**
     * Below KITKAT there is no translucent status flag, so the window goes fullscreen instead;
     * setFlags with the same value and mask sets only that bit and leaves the other flags as they
     * were.
     */
    public static void setTranslucentStatusFlag(Window window) {
        long currentTimeMillis = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847931L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns 0 below KITKAT, matching the other methods that let content extend under the bar
     * only from KITKAT on; otherwise it uses the cached lookup.
     */
    public static int getStatusBarHeightCompat(Resources resources) {
        long currentTimeMillis = System.currentTimeMillis();
        int resolveStatusBarHeight = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? getStatusBarHeight(resources) : 0;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847931L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resolveStatusBarHeight;
    }

    private static int getDefaultStatusBarHeight() {
        long currentTimeMillis = System.currentTimeMillis();
        int height = DpUtils.toPx(defaultHeightDp);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847931L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    /**
     * Sets the view's height, not its padding, to the status bar height, for example on a spacer
     * at the top of a layout; a view with no layout params yet, such as one not yet added to a
     * parent, is left unchanged.
     */
    public static void fitViewToStatusBar(Context context, View view) {
        long currentTimeMillis = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int height = getStatusBarHeight(context.getResources());
            if (layoutParams != null) {
                layoutParams.height = height;
                view.setLayoutParams(layoutParams);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847931L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * getIdentifier returns 0 when no resource matches the decoded name, type and package, so the
     * result stays -1, which getStatusBarHeight treats as a miss.
     */
    private static int getStatusBarHeightFromResources(Resources resources) {
        long currentTimeMillis = System.currentTimeMillis();
        int i = -1;
        int identifier = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (identifier > 0) {
            i = resources.getDimensionPixelSize(identifier);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847931L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * A null activity returns with no change. A false isDarkMode passes lightIcons true and the
     * translucent fallback; a true one passes false and a transparent fallback. On M and later the
     * bar color is always 0, which is transparent.
     */
    public static void setStatusBarMode(Activity activity, boolean isDarkMode) {
        long currentTimeMillis = System.currentTimeMillis();
        if (activity == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1708589847931L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        boolean lightMode = !isDarkMode;
        // 0x33000000: translucent black used where light icons are unavailable
        setStatusBarColor(activity, lightMode, 0, lightMode ? 855638016 : 0);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1708589847931L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null resources skip the cache and return the dp default without storing it. Otherwise three
     * sources are tried in order, each only while the cache is still zero or less; the first
     * positive value is kept, so later calls with other Resources get the same number.
     */
    public static int getStatusBarHeight(Resources resources) {
        long currentTimeMillis = System.currentTimeMillis();
        if (resources == null) {
            int defaultHeight = getDefaultStatusBarHeight();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1708589847931L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultHeight;
        }
        if (statusBarHeight <= 0) {
            // Resolve the dimension id from a field of a class looked up by reflection
            try {
                // Any failure here, such as a missing class or field, no public no-arg
                // constructor, a non-numeric field value or an unknown id, is caught and printed
                // and leaves the cache unchanged, so the next source is tried.
                Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object instance = cls.newInstance();
                statusBarHeight = resources.getDimensionPixelSize(Integer.parseInt(cls.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).get(instance).toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (statusBarHeight <= 0) {
            statusBarHeight = getStatusBarHeightFromResources(resources);
        }
        if (statusBarHeight <= 0) {
            // The last source, stored in the cache like the others.
            statusBarHeight = getDefaultStatusBarHeight();
        }
        int i = statusBarHeight;
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1708589847931L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Null activity or window means no change. On LOLLIPOP and later the bar becomes fully
     * transparent with content laid out beneath it; on KITKAT only the translucent flag is set, so
     * the system still tints the bar.
     */
    public static void setTransparentStatusBar(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                int i = Build.VERSION.SDK_INT;
                if (i >= Build.VERSION_CODES.LOLLIPOP) {
                    // setStatusBarColor has no effect while the translucent flag is set, so it is
                    // cleared first.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // LAYOUT_FULLSCREEN lets content draw under the bar and LAYOUT_STABLE keeps
                    // the insets steady; this call replaces every other visibility flag, including
                    // an earlier light-status-bar flag.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    // The window paints the status bar color only while it draws the system bar
                    // backgrounds.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(0);
                } else if (i >= Build.VERSION_CODES.KITKAT) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847931L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * ORs the flag in so the other visibility flags stay set; the activity and its window must be
     * non-null, and below M nothing changes.
     */
    public static void setLightStatusBarIcons(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847931L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Between LOLLIPOP and M the icons cannot be darkened, so fallbackColor is shown there instead
     * of color; from M on, color is used and lightIcons adds the light-status-bar flag.
     */
    public static void setStatusBarColor(@NonNull Activity activity, boolean lightIcons, int color, int fallbackColor) {
        long currentTimeMillis = System.currentTimeMillis();
        Window window = activity.getWindow();
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (sdkInt < Build.VERSION_CODES.M) {
                window.setStatusBarColor(fallbackColor);
            } else {
                window.setStatusBarColor(color);
                // This must come after the setSystemUiVisibility call above, which would otherwise
                // wipe the flag it adds.
                if (lightIcons) {
                    setLightStatusBarIcons(activity);
                }
            }
        } else if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            // On KITKAT the translucent flag is set and a SystemBarTintManager is enabled with
            // fallbackColor; any exception from it is ignored, so the translucent flag stays set.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                SystemBarTintManager systemBarTintManager = new SystemBarTintManager(activity);
                systemBarTintManager.setStatusBarTintEnabled(true);
                systemBarTintManager.setStatusBarColor(fallbackColor);
            } catch (Exception unused) {
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847931L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
