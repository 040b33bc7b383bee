// Stand-in for a Baidu full-screen video ad (com.baidu.mobads.sdk.api.FullScreenVideoAd): load answers loaded, show
// plays to the end and closes.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import java.util.Map;

public class FullScreenVideoAd {
    final String adPlaceId;
    private final FullScreenVideoAdListener listener;
    String appSid;
    private boolean ready;
    private String ecpmLevel = "100";

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        this(context, adPlaceId, listener);
    }

    public void setAppSid(String appSid) { this.appSid = appSid; }
    public void setRequestParameters(RequestParameters params) { }
    public String getECPMLevel() { return ecpmLevel; }
    public void setECPMLevel(String ecpmLevel) { this.ecpmLevel = ecpmLevel; }
    public void biddingSuccess(String price) { }
    public void biddingFail(String reason, Map<String, Object> info) { }

    public void load() {
        if (BDAdConfig.stubNoFill) {
            BdStub.post(() -> listener.onAdFailed("no fill"));
            return;
        }
        BdStub.post(() -> { ready = true; listener.onAdLoaded(); }, listener::onVideoDownloadSuccess);
    }

    public void show() {
        if (!ready) return;
        ready = false;
        // No skip or click is ever reported here, and the close always gives a play rate of 1.
        BdStub.post(listener::onAdShow, listener::playCompletion, () -> listener.onAdClose(1f));
    }

    public interface FullScreenVideoAdListener {
        void onAdLoaded();
        void onAdFailed(String msg);
        void onAdShow();
        void onAdClick();
        void onAdClose(float playRate);
        void onAdSkip(float playRate);
        void playCompletion();
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
    }
}
