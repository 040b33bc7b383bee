// Stand-in for a Pangle drama/content SDK widget (com.bytedance.sdk.dp.IDPWidget): a fragment plus player controls.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();
    boolean canBackPress();
    void backRefresh();
    void refresh();
    void scrollToTop();
    void destroy();
    void seekTo(long position);
    int getCurrentDramaIndex();
    void setCurrentDramaIndex(int index);
    void setCurrentPage(int page);
}
