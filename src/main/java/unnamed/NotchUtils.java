/*
 * Detects a display cutout from the activity window's root insets.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

public class NotchUtils {

    public static boolean hasNotch(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        // Root insets are null until the decor view is attached, so an early call answers false.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
