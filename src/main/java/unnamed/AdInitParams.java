package unnamed;

import android.app.Activity;

/** What the ad service is started with: the launcher activity the ads return to. */
public class AdInitParams {
    public Class<? extends Activity> activityClass;
}
