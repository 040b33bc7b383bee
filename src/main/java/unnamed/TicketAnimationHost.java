/*
 * Maps BalanceView's generic calls onto ticket-specific ones through default methods: clearContent
 * becomes reset, and show passes its two location arrays on as the ticket and red-pocket
 * locations, in that order.
 */
package unnamed;

import android.view.ViewGroup;

/** 电影票样式的余额视图：奖励以电影票飞入动画展示，清空即重置。 */
public interface TicketAnimationHost extends BalanceView {
    void reset();

    void showSuccessMovieTicketAni(ViewGroup container, int[] ivMoveTicketLocation, int[] ivRedPocketLocation, UserInfo3 data);

    @Override
    default void clearContent() {
        reset();
    }

    @Override
    default void show(ViewGroup container, int[] fromRect, int[] toRect, UserInfo3 data) {
        showSuccessMovieTicketAni(container, fromRect, toRect, data);
    }
}
