package unnamed;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/** A trampoline page: it shows nothing of its own while it hands on. */
public class ActivityInitHelper {
    public static void init(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        window.setDimAmount(0f);
    }
}
