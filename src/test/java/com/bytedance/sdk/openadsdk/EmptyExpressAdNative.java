package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;

/** A loader whose express loads (feed, banner, draw, interstitial) answer with no ads: an empty list, as the SDK may. */
public class EmptyExpressAdNative extends TTAdNative {
    public EmptyExpressAdNative(Context context) {
        super(context);
    }

    @Override
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        AdStandIn.post(() -> listener.onNativeExpressAdLoad(Collections.emptyList()));
    }
}
