// Stand-in for a Baidu rewarded video ad (com.baidu.mobads.sdk.api.RewardVideoAd): load answers loaded, show plays to
// the end, grants the reward and closes.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import java.util.Map;

public class RewardVideoAd {
    final String adPlaceId;
    private final RewardVideoAdListener listener;
    String appSid;
    private boolean ready;
    private String ecpmLevel = "100";

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setAppSid(String appSid) { this.appSid = appSid; }
    public void setRequestParameters(RequestParameters params) { }
    public boolean isReady() { return ready; }
    public String getECPMLevel() { return ecpmLevel; }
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
        // The reward is always verified as true here, while the SDK decides it from how the user
        // watched.
        BdStub.post(listener::onAdShow, () -> listener.onRewardVerify(true), listener::playCompletion,
                () -> listener.onAdClose(1f));
    }

    public interface RewardVideoAdListener {
        void onAdLoaded();
        void onAdFailed(String msg);
        void onAdShow();
        void onAdClick();
        void onAdClose(float playRate);
        void onAdSkip(float playRate);
        void onRewardVerify(boolean rewardVerify);
        void playCompletion();
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
    }
}
