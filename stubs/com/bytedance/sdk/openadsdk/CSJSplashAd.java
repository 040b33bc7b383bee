// Stand-in for the Pangle (CSJ) ad SDK's CSJSplashAd: a placeholder splash whose view shows the word AD.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class CSJSplashAd {
    /** Close type for a splash whose countdown ran out. */
    static final int CLOSE_COUNTDOWN_OVER = 2;

    private final View view;
    private SplashAdListener listener;

    CSJSplashAd(Context context) {
        view = AdStandIn.view(context);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        });
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /** The placeholder has no small after-splash window, so this listener is never called. */
    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public int getInteractionType() {
        return 0;
    }

    public View getSplashView() {
        return view;
    }

    public int[] getSplashClickEyeSizeToDp() {
        return null;
    }

    /** Shown in the container, then its countdown runs out. */
    public void showSplashView(ViewGroup container) {
        if (container != null && view.getParent() == null) {
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        AdStandIn.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
                listener.onSplashAdClose(this, CLOSE_COUNTDOWN_OVER);
            }
        });
    }

    public void showSplashClickEyeView(ViewGroup container) {
    }
}
