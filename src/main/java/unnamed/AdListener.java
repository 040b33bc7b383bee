package unnamed;

/**
 * 广告回调，另收广告事件与计数
 */
public interface AdListener extends AdListener2 {
    void dispatchEvent(AdEvent2 event);

    void onConfigure(LabeledCount data);

    void onError(LabeledCount data);
}
