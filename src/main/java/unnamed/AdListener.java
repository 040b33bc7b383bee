/*
 * The defaults route structured callbacks back to AdListener2. onAdFailed with a LabeledCount goes
 * through onError to onAdFailed with the label, or with null for a null error. onExtraReward goes
 * through dispatchEvent to onAdEvent.
 */
package unnamed;

/**
 * 广告位的监听：在基本事件之外还收配置、错误详情和广告事件。
 */
public interface AdListener extends AdListener2 {

    default void onError(LabeledCount error) {
        onAdFailed(error != null ? error.getLabel() : null);
    }

    /**
     * Overriding onError so that it calls this method would loop without end.
     */
    default void onAdFailed(LabeledCount error) {
        onError(error);
    }

    default void onAdErrorDetail(LabeledCount error) {
    }

    default void onConfigure(LabeledCount data) {
    }

    default void loadAd(LabeledCount data) {
    }

    default void dispatchEvent(AdEvent2 event) {
        onAdEvent(event);
    }

    default void onAdEvent(AdEvent2 event) {
    }

    default void onExtraReward(AdEvent2 event) {
        dispatchEvent(event);
    }

    default void onAdCached() {
    }

    default void onAdReady() {
    }

    default void onAdLoading() {
    }

    default void onAdDestroy() {
    }

    default void onLabelCount(LabeledCount data) {
    }

    default void onLabelCountChanged(LabeledCount data) {
    }
}
