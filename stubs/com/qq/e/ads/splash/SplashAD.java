// Stand-in for the GDT ad SDK's SplashAD: a placeholder splash showing the word AD.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdStandIn;

import java.util.HashMap;
import java.util.Map;

public class SplashAD implements IBidding {
    /** How long a loaded placeholder stays valid. */
    static final long VALID_MS = 30 * 60 * 1000L;
    /** Time left on the countdown when it is last reported, before the splash goes. */
    static final long LAST_TICK_MS = 500L;

    public int ecpm = AdStandIn.ECPM;
    private final Activity activity;
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this(activity, posId, listener, fetchDelay, null);
    }

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.activity = activity;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        AdStandIn.post(() -> {
            if (AdStandIn.noFill) {
                listener.onNoAD(AdStandIn.noFillError());
            } else {
                listener.onADLoaded(System.currentTimeMillis() + VALID_MS);
            }
        });
    }

    /** Shown in the container, its countdown runs out, then it goes. */
    public void showAd(ViewGroup container) {
        View view = AdStandIn.view(activity);
        view.setOnClickListener(v -> listener.onADClicked());
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        AdStandIn.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
            listener.onADTick(LAST_TICK_MS);
            listener.onADDismissed();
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
}
