// Stand-in for the Pangle (CSJ) ad SDK's TTNativeAd: a placeholder self-rendered ad whose view shows the word AD.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TTNativeAd {
    private final Context context;
    private View adView;

    TTNativeAd(Context context) {
        this.context = context;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    public String getTitle() {
        return "AD";
    }

    public String getDescription() {
        return "";
    }

    public String getButtonText() {
        return "";
    }

    public String getSource() {
        return "";
    }

    public TTImage getIcon() {
        return null;
    }

    public List<TTImage> getImageList() {
        return new ArrayList<>();
    }

    /** Never 4 (download): the placeholder opens nothing. */
    public int getInteractionType() {
        return 0;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public View getAdView() {
        if (adView == null) {
            adView = AdStandIn.view(context);
        }
        return adView;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** Shown once the container (else the first click view) is on screen; clicks are reported by the view's kind. */
    public void registerViewForInteraction(ViewGroup container, List<View> creativeViews, List<View> clickViews,
                                           AdInteractionListener listener) {
        for (View v : creativeViews) {
            v.setOnClickListener(view -> listener.onAdCreativeClick(view, this));
        }
        for (View v : clickViews) {
            v.setOnClickListener(view -> listener.onAdClicked(view, this));
        }
        View shown = container != null ? container : clickViews.isEmpty() ? null : clickViews.get(0);
        if (shown != null) {
            AdStandIn.whenShown(shown, () -> listener.onAdShow(this));
        }
    }

    public void destroy() {
    }
}
