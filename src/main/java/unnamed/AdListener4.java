package unnamed;

/**
 * Listener of an ad the app shows through the ad service (AdHolder): every callback does nothing until a caller
 * overrides it. The callers override the callbacks under the names below.
 */
public abstract class AdListener4 {
    public void onAdReady() {
    }

    public void onPreloadComplete() {
    }

    public void onAdLoaded() {
    }

    public void onLoaded() {
    }

    public void onReady() {
    }

    public void onAdStart() {
    }

    public void onAdPresent() {
    }

    public void onAdExposed() {
    }

    public void onAdShow() {
    }

    public void onAdShowed() {
    }

    public void onAdShown() {
    }

    public void onAdClick() {
    }

    public void onAdClicked() {
    }

    public void onAdPause() {
    }

    public void onAdPaused() {
    }

    public void onAdResumed() {
    }

    public void onAdSkip() {
    }

    public void onAdSkipped() {
    }

    public void onSkippedVideo() {
    }

    public void onAdComplete() {
    }

    public void onVideoFinish() {
    }

    public void onVideoFinished() {
    }

    public void onRewarded() {
    }

    public void onRewardFinish() {
    }

    public void onStimulateSuccess() {
    }

    public void onAdClosed() {
    }

    public void onAdFailed(String msg) {
    }

    public void onAdFailed(ApiResult result) {
    }

    public void onFailed(String msg) {
    }

    public void onError(String msg) {
    }

    public void onAdError(String msg) {
    }

    public void onAdError(ApiResult result) {
    }

    public void onApiError(ApiResult result) {
    }

    public void onAdShowFailed() {
    }

    public void onAdShowFailed(ApiResult result) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onFinish() {
    }
}
