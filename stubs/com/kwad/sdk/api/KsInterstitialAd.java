// Stand-in for a Kuaishou interstitial ad (com.kwad.sdk.api.KsInterstitialAd): show exposes, plays and closes.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsInterstitialAd extends KsStubAd {
    private AdInteractionListener listener;

    KsInterstitialAd(KsScene scene) { super(scene); }

    public void setAdInteractionListener(AdInteractionListener listener) { this.listener = listener; }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        if (listener == null) return;
        AdInteractionListener l = listener;
        // All five events are posted back to back without showing anything, whereas the SDK
        // reports them as the user watches and closes.
        post(l::onAdShow, l::onVideoPlayStart, l::onVideoPlayEnd, l::onAdClosed, l::onPageDismiss);
    }

    public interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onAdClosed();
        void onPageDismiss();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayEnd();
        void onVideoPlayStart();
        void onSkippedAd();
    }
}
