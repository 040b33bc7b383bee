// Stand-in for a Baidu splash ad (com.baidu.mobads.sdk.api.SplashAd): load answers loaded, show puts a placeholder
// AD view in the container, presents it and, as its countdown ends, dismisses it (the host page then leaves).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;
import java.util.Map;

public class SplashAd {
    final String adPlaceId;
    private final Context context;
    private final SplashInteractionListener listener;
    String appSid;
    private boolean ready;
    private String ecpmLevel = "100";

    public SplashAd(Context context, String adPlaceId, RequestParameters params, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setAppSid(String appSid) { this.appSid = appSid; }
    public String getECPMLevel() { return ecpmLevel; }
    public void biddingSuccess(String price) { }
    public void biddingFail(String reason, Map<String, Object> info) { }

    public void load() {
        if (BDAdConfig.stubNoFill) {
            BdStub.post(() -> listener.onAdFailed("no fill"));
            return;
        }
        BdStub.post(() -> { ready = true; listener.onADLoaded(); }, listener::onAdCacheSuccess);
    }

    public void show(ViewGroup container) {
        if (!ready || container == null) return;
        ready = false;
        container.addView(BdStub.adView(context, listener::onAdClick), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        BdStub.post(listener::onAdPresent, listener::onAdDismissed);
    }

    public void destroy() { ready = false; }
}
