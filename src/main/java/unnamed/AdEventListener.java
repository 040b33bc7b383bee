package unnamed;

/**
 * 信息流内容页的事件回调：加载失败、内容与广告的曝光和点击
 */
public interface AdEventListener extends AdCallback2 {
    void loadDataError(String msg);

    /** A channel request that failed: the page's load error. */
    @Override
    default void onLoadedError(String error) {
        loadDataError(error);
    }

    void onAdClick();

    void onAdImpression(String position);

    void onContentClick();

    void onContentImpression(String position);
}
