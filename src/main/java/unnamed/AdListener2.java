package unnamed;

/**
 * 广告回调：加载、展示、播放、奖励、点击、关闭
 */
public interface AdListener2 {
    void onAdRequested();

    void onAdLoaded();

    void onAdPreloaded();

    void onAdFailed(String reason);

    void onAdShowed();

    void onAdShowFailed();

    void onAdStarted();

    void onAdCompleted();

    void onAdRewarded(Object info);

    void onAdClicked();

    void onAdClosing();

    void onAdClosed();

    void onSkippedVideo();
}
