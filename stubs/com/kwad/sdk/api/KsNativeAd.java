// Stand-in for a Kuaishou native (self-rendered) ad (com.kwad.sdk.api.KsNativeAd): material getters, AD video view, clicks.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import java.util.Collections;
import java.util.List;

public class KsNativeAd extends KsStubAd {
    private AdInteractionListener listener;

    KsNativeAd(KsScene scene) { super(scene); }

    /**
     * These texts are fixed and the icon and app name are empty for every ad, whereas the SDK
     * returns the loaded ad's material.
     */
    public String getAdDescription() { return "AD"; }
    public String getActionDescription() { return "Open"; }
    public String getAdSource() { return "ks"; }
    public String getAppIconUrl() { return ""; }
    public String getAppName() { return ""; }
    public int getInteractionType() { return 2; }

    public List<KsImage> getImageList() {
        return Collections.singletonList(new KsImage("stub://ks/ad/image"));
    }

    public View getVideoView(Context context, KsVideoPlayConfig config) {
        View[] view = new View[1];
        view[0] = adView(context, () -> { if (listener != null) listener.onAdClicked(view[0], this); });
        return view[0];
    }

    /** Clicks on the given views fire onAdClicked; the ad is exposed once on the main looper. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        this.listener = listener;
        if (clickViews != null) {
            for (View v : clickViews) v.setOnClickListener(clicked -> listener.onAdClicked(clicked, this));
        }
        // Exposure is posted as soon as views are registered, whereas the SDK reports it once the
        // ad is actually on screen.
        post(() -> listener.onAdShow(this));
    }

    public interface AdInteractionListener {
        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);
        void onAdClicked(View view, KsNativeAd ad);
        void onAdShow(KsNativeAd ad);
        void onDownloadTipsDialogShow();
        void onDownloadTipsDialogDismiss();
    }
}
