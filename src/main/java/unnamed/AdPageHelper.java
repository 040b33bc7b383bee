package unnamed;

import android.content.Context;

/**
 * The SDK's own ad page behind the AdLoader module (AdLoader3). The page itself is not in the tree: a load and a show
 * are logged and go no further.
 */
public final class AdPageHelper {
    private static final String TAG = "AdPageHelper";

    private AdPageHelper() {
    }

    public static void load(Context context) {
        Logger2.logDebug(TAG, "load");
    }

    public static void show(Context context) {
        Logger2.logDebug(TAG, "show");
    }
}
