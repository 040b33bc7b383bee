// Stand-in for the Baidu placeholder native ad (com.baidu.mobads.sdk.api.XAdNativeResponse): plain material, price
// settable, exposure on impression, click callbacks from the registered views.
package com.baidu.mobads.sdk.api;

import android.view.View;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class XAdNativeResponse implements NativeResponse {
    private String ecpmLevel = "100";
    private AdInteractionListener listener;
    private boolean exposed;
    final int styleType;

    XAdNativeResponse(int styleType) { this.styleType = styleType; }

    public void setECPMLevel(String ecpmLevel) { this.ecpmLevel = ecpmLevel; }

    /**
     * The title, text and image are fixed placeholders here, while the SDK returns the ad's own
     * material.
     */
    @Override public String getTitle() { return "AD"; }
    @Override public String getDesc() { return "AD"; }
    @Override public String getImageUrl() { return "stub://baidu/ad/image"; }
    @Override public List<String> getMultiPicUrls() { return Collections.emptyList(); }
    @Override public String getIconUrl() { return ""; }
    @Override public String getBaiduLogoUrl() { return ""; }
    @Override public String getBrandName() { return "AD"; }
    @Override public String getVideoUrl() { return ""; }
    @Override public int getDuration() { return 0; }
    @Override public int getAdActionType() { return 1; }
    @Override public String getAppVersion() { return ""; }
    @Override public String getPublisher() { return ""; }
    @Override public String getAppPermissionLink() { return ""; }
    @Override public String getAppPrivacyLink() { return ""; }
    @Override public int getStyleType() { return styleType; }
    @Override public String getECPMLevel() { return ecpmLevel; }
    @Override public void biddingSuccess(String price) { }
    @Override public void biddingFail(String reason, Map<String, Object> info) { }

    public void preloadVideoMaterial() { }

    /** Exposes the ad once. */
    @Override public void recordImpression(View view) {
        if (exposed || listener == null) return;
        exposed = true;
        AdInteractionListener l = listener;
        BdStub.post(l::onADExposed);
    }

    @Override public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        this.listener = listener;
        View.OnClickListener click = v -> listener.onAdClick();
        if (clickViews != null) for (View v : clickViews) v.setOnClickListener(click);
        if (creativeViews != null) for (View v : creativeViews) v.setOnClickListener(click);
    }

    void click() {
        if (listener != null) listener.onAdClick();
    }
}
