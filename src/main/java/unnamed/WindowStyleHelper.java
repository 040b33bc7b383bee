/*
 * Static entry points for status bar and window styling, each a thin pass-through to a
 * StatusBarHelper2 method with its arguments unchanged. Every method times the delegated call. It
 * prints the elapsed milliseconds with a decoded message only when that time is over a fixed
 * threshold. Any result is returned as received. No state is kept, so the methods can be called in
 * any order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

public class WindowStyleHelper {
    /**
     * Forwards the activity, dark flag, color and tint color in the same order to
     * StatusBarHelper2.setStatusBarColor.
     */
    public static void setStatusBarStyle(@NonNull Activity activity, boolean dark, int color, int tintColor) {
        long startTime = System.currentTimeMillis();
        StatusBarHelper2.setStatusBarColor(activity, dark, color, tintColor);
        long spent = System.currentTimeMillis() - startTime;
        if (spent > 1708589847467L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int getStatusBarHeight(Resources resources) {
        long startTime = System.currentTimeMillis();
        int result = StatusBarHelper2.getStatusBarHeight(resources);
        long spent = System.currentTimeMillis() - startTime;
        if (spent > 1708589847467L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Its only action is StatusBarHelper2.setTransparentStatusBar on the given activity.
     */
    public static void setFullScreen(Activity activity) {
        long startTime = System.currentTimeMillis();
        StatusBarHelper2.setTransparentStatusBar(activity);
        long spent = System.currentTimeMillis() - startTime;
        if (spent > 1708589847467L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the context and view to StatusBarHelper2.fitViewToStatusBar; no input method call is
     * made here.
     */
    public static void hideSoftInput(Context context, View view) {
        long startTime = System.currentTimeMillis();
        StatusBarHelper2.fitViewToStatusBar(context, view);
        long spent = System.currentTimeMillis() - startTime;
        if (spent > 1708589847467L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The height returned is the result of StatusBarHelper2.getStatusBarHeightCompat for these
     * resources.
     */
    public static int getNavigationBarHeight(Resources resources) {
        long startTime = System.currentTimeMillis();
        int result = StatusBarHelper2.getStatusBarHeightCompat(resources);
        long spent = System.currentTimeMillis() - startTime;
        if (spent > 1708589847467L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Sets the window's flags through StatusBarHelper2.setTranslucentStatusFlag.
     */
    public static void applyWindowFlags(Window window) {
        long startTime = System.currentTimeMillis();
        StatusBarHelper2.setTranslucentStatusFlag(window);
        long spent = System.currentTimeMillis() - startTime;
        if (spent > 1708589847467L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to StatusBarHelper2.setLightStatusBarIcons for the activity.
     */
    public static void setStatusBarTransparent(Activity activity) {
        long startTime = System.currentTimeMillis();
        StatusBarHelper2.setLightStatusBarIcons(activity);
        long spent = System.currentTimeMillis() - startTime;
        if (spent > 1708589847467L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        long startTime = System.currentTimeMillis();
        StatusBarHelper2.setStatusBarMode(activity, dark);
        long spent = System.currentTimeMillis() - startTime;
        if (spent > 1708589847467L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
