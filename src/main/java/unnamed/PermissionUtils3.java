/*
 * Static helpers over ContextCompat and ActivityCompat that check held permissions, rationale
 * needs and request results.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** The runtime checks of the permission helpers: whether permissions are held, granted, or want a rationale first. */
public final class PermissionUtils3 {
    private PermissionUtils3() {
    }

    /**
     * All must be granted; the first missing one answers false, and an empty list answers true.
     */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True as soon as any permission wants a rationale; an empty list answers false.
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean verifyPermissions(int... grantResults) {
        // An empty result array, as Android delivers when the request dialog is interrupted,
        // counts as not granted.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
