// Stand-in for a Kuaishou rewarded video ad (com.kwad.sdk.api.KsRewardVideoAd): show plays, rewards, closes.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsRewardVideoAd extends KsStubAd {
    private RewardAdInteractionListener listener;

    KsRewardVideoAd(KsScene scene) { super(scene); }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) { this.listener = listener; }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (listener == null) return;
        RewardAdInteractionListener l = listener;
        // The reward is verified right away, with no video played, whereas the SDK grants it only
        // after the viewing requirement is met.
        post(l::onVideoPlayStart, l::onRewardVerify, l::onVideoPlayEnd, l::onPageDismiss);
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();
        void onPageDismiss();
        void onVideoPlayError(int what, int extra);
        void onVideoPlayEnd();
        void onVideoPlayStart();
        void onVideoSkipToEnd(long playDuration);
        void onRewardVerify();
        void onExtraRewardVerify(int extraRewardType);
        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }
}
