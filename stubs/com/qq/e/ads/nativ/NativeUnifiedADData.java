// Stand-in for the GDT ad SDK's NativeUnifiedADData: a placeholder self-rendered ad (title AD, an image, no app).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdStandIn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeUnifiedADData implements IBidding {
    /** Pattern type of the placeholder: one image, not a video. */
    static final int PATTERN_IMAGE = 1;

    public int ecpm = AdStandIn.ECPM;
    private final Context context;
    private NativeADEventListener listener;

    NativeUnifiedADData(Context context) {
        this.context = context;
    }

    /** Download-app details; the placeholder is no app, so none are given. */
    public static class AppMiitInfo {
        public String getAppName() {
            return null;
        }

        public String getAuthorName() {
            return null;
        }

        public String getVersionName() {
            return null;
        }

        public String getPrivacyAgreement() {
            return null;
        }

        public String getPermissionsUrl() {
            return null;
        }
    }

    public String getTitle() {
        return "AD";
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public int getAdPatternType() {
        return PATTERN_IMAGE;
    }

    public boolean isAppAd() {
        return false;
    }

    public AppMiitInfo getAppMiitInfo() {
        return null;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    /** Exposed once the container is on screen; a click on a click view is reported. */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams adLogoParams,
                             List<View> clickViews) {
        // The context and adLogoParams are ignored and no ad logo is added; clicks are wired
        // straight onto the click views.
        for (View v : clickViews) {
            v.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onADClicked();
                }
            });
        }
        AdStandIn.whenShown(container, () -> {
            if (listener != null) {
                listener.onADExposed();
            }
        });
    }

    /** Puts the placeholder in the media view and plays it through. */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener mediaListener) {
        mediaView.addView(AdStandIn.view(context), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // No video plays: start and completed are reported at once, the option is ignored, and no
        // other media callback ever fires.
        AdStandIn.post(() -> {
            mediaListener.onVideoStart();
            mediaListener.onVideoCompleted();
        });
    }

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return AdStandIn.level(ecpm);
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    @Override
    public void sendWinNotification(int price) {
    }

    @Override
    public void sendLossNotification(int price, int reason, String adnId) {
    }

    public void resume() {
    }

    public void destroy() {
        listener = null;
    }
}
