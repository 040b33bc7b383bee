/*
 * Implements BasePresenter's pause, resume and destroy as empty methods; calling them changes
 * nothing.
 */
package unnamed;

/** 快手短剧播放页的 Presenter：页面的数据都来自快手内容页，生命周期里无事可做。 */
public class KsDramaPlayPresenter implements BasePresenter {
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
