/*
 * Adds two failure callbacks, each given an ErrorInfo, to AdListener2.
 */
package unnamed;

/**
 * 广告回调，另收展示失败与奖励失败
 */
public interface ExtendedAdListener extends AdListener2 {
    void onAdShowFailed(ErrorInfo errorInfo);

    void onRewardFailed(ErrorInfo errorInfo);
}
