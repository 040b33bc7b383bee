// Stand-in for a Kuaishou draw (feed video) ad (com.kwad.sdk.api.KsDrawAd): one AD view, exposed when attached.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsDrawAd extends KsStubAd {
    private AdInteractionListener listener;
    private View view;

    KsDrawAd(KsScene scene) { super(scene); }

    public void setAdInteractionListener(AdInteractionListener listener) { this.listener = listener; }

    public View getDrawView(Context context) {
        if (view == null) {
            view = adView(context, () -> { if (listener != null) listener.onAdClicked(); });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override public void onViewAttachedToWindow(View v) {
                    AdInteractionListener l = listener;
                    // On each attach the stub posts show, play start and play end back to back;
                    // the real ad reports these as its video plays.
                    if (l != null) post(l::onAdShow, l::onVideoPlayStart, l::onVideoPlayEnd);
                }
                @Override public void onViewDetachedFromWindow(View v) { }
            });
        }
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onVideoPlayStart();
        void onVideoPlayPause();
        void onVideoPlayResume();
        void onVideoPlayEnd();
        void onVideoPlayError();
    }
}
