package unnamed;

import android.content.Context;
import android.content.Intent;

/** Starts an activity of the SDK from any context. */
public final class ActivityStarter {
    private ActivityStarter() {
    }

    public static void start(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
