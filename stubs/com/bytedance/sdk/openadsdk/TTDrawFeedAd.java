// Stand-in for the Pangle (CSJ) ad SDK's TTDrawFeedAd: a placeholder draw (full-screen feed) ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

public class TTDrawFeedAd extends TTFeedAd {
    TTDrawFeedAd(Context context) {
        super(context);
    }

    public void setCanInterruptVideoPlay(boolean can) {
    }

    public void setActivityForDownloadApp(Activity activity) {
    }
}
