// Stand-in for the Pangle (CSJ) ad SDK's TTFeedAd: a placeholder feed ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTFeedAd extends TTNativeAd {
    TTFeedAd(Context context) {
        super(context);
    }
}
