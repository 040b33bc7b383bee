// Stand-in base of the Kuaishou placeholder ads: main-looper posting, the solid "AD" view, bidding price, extra info.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import java.util.HashMap;
import java.util.Map;

abstract class KsStubAd {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    final KsScene scene;
    final AdTemplate adTemplate = new AdTemplate();
    private int ecpm = 100;

    KsStubAd(KsScene scene) {
        this.scene = scene;
        adTemplate.adInfoList.add(new AdInfo());
    }

    public int getECPM() { return ecpm; }

    public void setECPM(int ecpm) { this.ecpm = ecpm; }

    public void setBidEcpm(int ecpm) { this.ecpm = ecpm; }

    public boolean isAdEnable() { return true; }

    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("ecpm", ecpm);
        if (scene != null && scene.rewardCallbackExtraData != null) info.putAll(scene.rewardCallbackExtraData);
        return info;
    }

    /** The placeholder: a solid block showing the word AD; a click on it runs onClick. */
    static View adView(Context context, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        view.setMinimumHeight(200);
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    /** Runs the steps one after another on the main looper. */
    static void post(Runnable... steps) {
        for (Runnable step : steps) MAIN.post(step);
    }
}
