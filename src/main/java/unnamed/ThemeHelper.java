package unnamed;

import android.app.Activity;
import android.graphics.Color;

/** The look of the permission statement page: drawn under a transparent status bar. */
public class ThemeHelper {
    public static void applyTheme(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
