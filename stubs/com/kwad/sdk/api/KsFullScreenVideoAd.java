// Stand-in for a Kuaishou full-screen video ad (com.kwad.sdk.api.KsFullScreenVideoAd): show plays and closes.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsFullScreenVideoAd extends KsStubAd {
    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd(KsScene scene) { super(scene); }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) { this.listener = listener; }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (listener == null) return;
        FullScreenVideoAdInteractionListener l = listener;
        // Start, end and dismiss are posted at once with no video or Activity used, whereas the
        // SDK plays the ad.
        post(l::onVideoPlayStart, l::onVideoPlayEnd, l::onPageDismiss);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();
        void onPageDismiss();
        void onVideoPlayError(int what, int extra);
        void onVideoPlayEnd();
        void onVideoPlayStart();
        void onSkippedVideo();
    }
}
