/*
 * A failure carries only a message string; AdListener layers its structured LabeledCount variants
 * on top of these callbacks.
 */
package unnamed;

/**
 * 广告事件监听。加载结果必须实现；其余事件默认不处理。
 */
public interface AdListener2 {

    void onAdLoaded();

    void onAdFailed(String message);

    default void onAdShowed() {
    }

    default void onAdShowFailed() {
    }

    default void onAdStarted() {
    }

    default void onAdImpression() {
    }

    default void onAdClicked() {
    }

    default void onAdClosing() {
    }

    default void onAdClosed() {
    }

    default void onAdCompleted() {
    }

    /**
     * The reward info arrives as a plain Object, so a listener must check its type before using
     * it.
     */
    default void onAdRewarded(Object info) {
    }

    default void onSkippedVideo() {
    }

    default void onAdRequested() {
    }

    default void onAdPreloaded() {
    }
}
