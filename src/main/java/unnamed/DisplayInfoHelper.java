package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** The screen's size in pixels from the app's display metrics, joined as DeviceInfo.getScreenResolution joins it. */
public class DisplayInfoHelper {
    private static final DisplayInfoHelper INSTANCE = new DisplayInfoHelper();

    public static DisplayInfoHelper getInstance() {
        return INSTANCE;
    }

    public String getScreenInfo(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return metrics.widthPixels + StringDecoder.decode(new byte[]{}, new byte[]{}) + metrics.heightPixels;
    }
}
