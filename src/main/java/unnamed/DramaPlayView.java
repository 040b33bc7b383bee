/*
 * A presenter hands this page the drama details and the player widget. The page returns a
 * DramaDetailListener when asked for one for a given drama.
 */
package unnamed;

/**
 * 穿山甲短剧播放页：CSJDramaPlayPresenter 把短剧详情、播放器监听和播放器组件交给它。
 */
public interface DramaPlayView {
    void requestDramaDetailResult(DramaItem dramaItem);

    DramaDetailListener requestDramaDetailOnIGZDPDramaListener(DramaItem gzdpDrama);

    void requestDramaDetailResultDpWidget(DramaDetailWidget dramaDetailWidget);

    void closeOnClick();
}
