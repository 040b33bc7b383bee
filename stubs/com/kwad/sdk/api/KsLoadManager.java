// Stand-in for the Kuaishou load manager (com.kwad.sdk.api.KsLoadManager): ad loads answer a placeholder on the main looper.
package com.kwad.sdk.api;

import com.kwad.sdk.api.tube.KSTubeParam;
import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    static final int NO_FILL = 40003;

    KsLoadManager() {
    }

    private static boolean noFill(ErrorSink sink) {
        if (!KsAdSDK.stubNoFill) return false;
        KsStubAd.post(() -> sink.onError(NO_FILL, "no fill"));
        return true;
    }

    private interface ErrorSink {
        void onError(int code, String msg);
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        // Fails only when KsAdSDK.stubNoFill is set, with code 40003; the SDK requests ads over
        // the network and can fail for other reasons.
        if (noFill(listener::onError)) return;
        List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd(scene));
        // Both callbacks carry one placeholder ad made on the spot; the SDK fills the list from a
        // server response.
        KsStubAd.post(() -> listener.onRewardVideoResult(ads), () -> listener.onRewardVideoAdLoad(ads));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        if (noFill(listener::onError)) return;
        List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd(scene));
        KsStubAd.post(() -> listener.onFullScreenVideoResult(ads), () -> listener.onFullScreenVideoAdLoad(ads));
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        if (noFill(listener::onError)) return;
        List<KsInterstitialAd> ads = Collections.singletonList(new KsInterstitialAd(scene));
        KsStubAd.post(() -> listener.onRequestResult(ads.size()), () -> listener.onInterstitialAdLoad(ads));
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        if (noFill(listener::onError)) return;
        KsSplashScreenAd ad = new KsSplashScreenAd(scene);
        KsStubAd.post(() -> listener.onRequestResult(1), () -> listener.onSplashScreenAdLoad(ad));
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        if (noFill(listener::onError)) return;
        List<KsNativeAd> ads = Collections.singletonList(new KsNativeAd(scene));
        KsStubAd.post(() -> listener.onNativeAdLoad(ads));
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        if (noFill(listener::onError)) return;
        List<KsDrawAd> ads = Collections.singletonList(new KsDrawAd(scene));
        KsStubAd.post(() -> listener.onDrawAdLoad(ads));
    }

    /** A plain token naming the position; the server-side bid echoes it back. */
    public String getBidRequestToken(KsScene scene) {
        // A readable text built from the position id, whereas the SDK returns an opaque token for
        // server bidding.
        return "ks-bid-" + scene.posId;
    }

    public KsTubePage loadTubePage(KsScene scene, KSTubeParam param) {
        return new KsTubePage(scene, param);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);
        void onRewardVideoResult(List<KsRewardVideoAd> ads);
        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);
        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);
        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);
        void onRequestResult(int adNumber);
        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);
        void onRequestResult(int adNumber);
        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);
        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);
        void onDrawAdLoad(List<KsDrawAd> ads);
    }
}
