// Stand-in for a Baidu native (feed) ad's material (com.baidu.mobads.sdk.api.NativeResponse).
package com.baidu.mobads.sdk.api;

import android.view.View;
import java.util.List;
import java.util.Map;

public interface NativeResponse {
    String getTitle();
    String getDesc();
    String getImageUrl();
    List<String> getMultiPicUrls();
    String getIconUrl();
    String getBaiduLogoUrl();
    String getBrandName();
    String getVideoUrl();
    int getDuration();
    int getAdActionType();
    String getAppVersion();
    String getPublisher();
    String getAppPermissionLink();
    String getAppPrivacyLink();
    int getStyleType();
    String getECPMLevel();
    void biddingSuccess(String price);
    void biddingFail(String reason, Map<String, Object> info);
    void recordImpression(View view);
    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener);

    interface AdInteractionListener {
        void onADExposed();
        void onADExposureFailed(int reason);
        void onADStatusChanged();
        void onAdClick();
        void onAdUnionClick();
    }
}
