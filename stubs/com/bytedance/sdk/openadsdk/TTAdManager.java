// Stand-in for the Pangle (CSJ) ad SDK's TTAdManager: makes the loader and the bidding token.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** A plain token naming the slot and the ad type asked for. */
    public String getBiddingToken(AdSlot slot, boolean express, int adType) {
        return "csj-" + adType + "-" + (slot == null ? "" : slot.codeId);
    }
}
