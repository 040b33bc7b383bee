package unnamed;

/**
 * Listener of an ad the ad service loads (HostServices.AdService.loadAd, AdLoader2): the holder's events
 * (AdListener4) under the names its callers override. Every callback does nothing until a caller overrides it.
 */
public abstract class AdLoadListener extends AdListener4 {
    public void onAdReady() {
    }

    public void onAdShown() {
    }

    public void onAdDismissed() {
    }

    public void onAdError(String msg) {
    }

    public void onAdRewarded() {
    }

    public void onAdClick() {
    }

    public void onAdLoadError(ApiResult result) {
    }

    @Override
    public void onAdLoaded() {
        onAdReady();
    }

    @Override
    public void onAdShowed() {
        onAdShown();
    }

    @Override
    public void onAdClosed() {
        onAdDismissed();
    }

    @Override
    public void onAdFailed(String msg) {
        onAdError(msg);
    }

    @Override
    public void onRewarded() {
        onAdRewarded();
    }

    @Override
    public void onAdClicked() {
        onAdClick();
    }

    @Override
    public void onAdError(ApiResult result) {
        onAdLoadError(result);
    }
}
