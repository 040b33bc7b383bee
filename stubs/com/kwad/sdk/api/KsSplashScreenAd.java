// Stand-in for a Kuaishou splash ad (com.kwad.sdk.api.KsSplashScreenAd): its view is the AD block; shown, then ends.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsSplashScreenAd extends KsStubAd {
    KsSplashScreenAd(KsScene scene) { super(scene); }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = adView(context, listener::onAdClicked);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                // Start and end are posted at once on first attach; the real splash stays up for
                // its countdown before ending.
                if (KsAdSDK.stubShowError) post(() -> listener.onAdShowError(-1, "show error"));
                else post(listener::onAdShowStart, listener::onAdShowEnd);
            }
            @Override public void onViewDetachedFromWindow(View v) { }
        });
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();
        void onAdShowError(int code, String extra);
        void onAdShowEnd();
        void onAdShowStart();
        void onSkippedAd();
        void onDownloadTipsDialogShow();
        void onDownloadTipsDialogDismiss();
        void onDownloadTipsDialogCancel();
    }
}
