package unnamed;

import android.content.Context;
import android.content.Intent;

/** The status bar: closing the notification shade after a notification was tapped. */
public class PermissionUtils2 {
    public static void collapseStatusBar(Context context) {
        if (context == null) {
            return;
        }
        try {
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        } catch (Exception ignored) {
        }
    }
}
