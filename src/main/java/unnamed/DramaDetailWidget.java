/*
 * Lets the host page handle back presses, refreshes, episode choice and seeking, and get the
 * Fragment to place.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * 短剧详情组件：播放页里的短剧播放器（由内容SDK创建）
 */
public interface DramaDetailWidget {
    boolean canBackPress();

    void backRefresh();

    void refresh();

    void scrollToTop();

    void destroy();

    Fragment getFragment();

    void setCurrentDramaIndex(int index);

    int getCurrentDramaIndex();

    void seekToEpisode(int index, long position);
}
