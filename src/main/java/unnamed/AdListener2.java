package unnamed;

/**
 * 广告事件监听。加载结果必须实现；其余事件默认不处理。
 * 同一事件在各平台加载器里叫法不同，别名都转到同一个方法上。
 */
public interface AdListener2 {

    void onAdLoaded();

    void onAdFailed(String message);

    default void onAdFailed() {
        onAdFailed((String) null);
    }

    default void onAdShowFailed() {
        onAdFailed((String) null);
    }

    default void onAdShow() {
    }

    default void onAdShowed() {
        onAdShow();
    }

    default void onShow() {
        onAdShow();
    }

    default void onAdShowStart() {
        onAdShow();
    }

    default void onAdExposed() {
        onAdShow();
    }

    default void onAdImpression() {
        onAdShow();
    }

    default void onAdStarted() {
        onAdShow();
    }

    default void onPlayStart() {
        onAdShow();
    }

    default void onAdClicked() {
    }

    default void onAdClosed() {
    }

    default void onAdClosing() {
    }

    default void onDismiss() {
        onAdClosed();
    }

    default void onPageDismissed() {
        onAdClosed();
    }

    default void onClose() {
        onAdClosed();
    }

    default void onAdCompleted() {
    }

    default void onVideoFinish() {
        onAdCompleted();
    }

    default void onPlayEnd() {
        onAdCompleted();
    }

    default void onVideoPlayEnd() {
        onAdCompleted();
    }

    default void onComplete() {
        onAdCompleted();
    }

    default void onAdRewarded(Object info) {
    }

    default void onRewardVerify() {
        onAdRewarded(null);
    }

    default void onRewardFinish() {
        onAdRewarded(null);
    }

    default void onSkippedVideo() {
    }

    default void onAdRequested() {
    }

    default void onAdPreloaded() {
    }

    default void requestAd() {
    }

    default void onPause() {
    }

    default void onResume() {
    }

    default void onDestroy() {
    }
}
