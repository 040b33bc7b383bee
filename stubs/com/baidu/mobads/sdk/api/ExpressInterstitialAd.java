// Stand-in for a Baidu interstitial ad (com.baidu.mobads.sdk.api.ExpressInterstitialAd): load answers ready, show
// exposes then closes.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import java.util.Map;

public class ExpressInterstitialAd {
    final String adPlaceId;
    String appSid;
    private ExpressInterstitialListener listener;
    private boolean ready;
    private String ecpmLevel = "100";

    public ExpressInterstitialAd(Context context, String adPlaceId) { this.adPlaceId = adPlaceId; }

    public void setAppSid(String appSid) { this.appSid = appSid; }
    public void setLoadListener(ExpressInterstitialListener listener) { this.listener = listener; }
    /**
     * The parameters are ignored in this stub, while the SDK sends them with its ad request.
     */
    public void setRequestParameters(RequestParameters params) { }
    public boolean isReady() { return ready; }
    public String getECPMLevel() { return ecpmLevel; }
    public void setECPMLevel(String ecpmLevel) { this.ecpmLevel = ecpmLevel; }
    public void biddingSuccess(String price) { }
    public void biddingFail(String reason, Map<String, Object> info) { }

    public void load() {
        ExpressInterstitialListener l = listener;
        if (l == null) return;
        if (BDAdConfig.stubNoFill) {
            BdStub.post(() -> l.onNoAd(BdStub.NO_FILL, "no fill"));
            return;
        }
        BdStub.post(() -> { ready = true; l.onADLoaded(); }, l::onAdCacheSuccess, l::onVideoDownloadSuccess);
    }

    public void show(Activity activity) {
        ExpressInterstitialListener l = listener;
        if (!ready || l == null) return;
        ready = false;
        BdStub.post(l::onADExposed, l::onAdClose);
    }
}
