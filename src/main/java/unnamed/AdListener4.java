package unnamed;

/**
 * Listener of an ad the app shows through the ad service (AdHolder): every callback does nothing until a caller
 * overrides it. The callers override the callbacks under the names below.
 */
public abstract class AdListener4 {
    public void onPreloadComplete() {
    }

    public void onAdLoaded() {
    }

    public void onAdStart() {
    }

    public void onAdPresent() {
    }

    public void onAdExposed() {
    }

    public void onAdShowed() {
    }

    public void onAdClicked() {
    }

    public void onAdPause() {
    }

    public void onAdResumed() {
    }

    public void onSkippedVideo() {
    }

    public void onAdComplete() {
    }

    public void onRewarded() {
    }

    public void onRewardFinish() {
    }

    public void onAdClosed() {
    }

    public void onAdFailed(String msg) {
    }

    public void onAdError(ApiResult result) {
    }

    public void onAdShowFailed() {
    }

}
