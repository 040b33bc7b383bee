/*
 * Implementers must supply refresh, back handling and show. setLoading and clearContent do nothing
 * by default.
 */
package unnamed;

import android.view.ViewGroup;

/** 播放页的余额视图：刷新、返回键、加载中、清空，以及把奖励飞入余额的动画。 */
public interface BalanceView {
    void refresh();

    boolean onBackPressed();

    default void setLoading(boolean loading) {
    }

    default void clearContent() {
    }

    void show(ViewGroup container, int[] fromRect, int[] toRect, UserInfo3 data);
}
