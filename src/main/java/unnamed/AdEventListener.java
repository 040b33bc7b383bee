package unnamed;

/**
 * 信息流内容页的事件回调：加载失败、内容与广告的曝光和点击
 */
public interface AdEventListener {
    void loadDataError(String msg);

    void onAdClick();

    void onAdImpression(String position);

    void onContentClick();

    void onContentImpression(String position);
}
