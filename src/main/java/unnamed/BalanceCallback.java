/*
 * A balance view whose show step is handed to updateBalance with the same container, rectangles
 * and user data. It adds a withdraw hint and a touch on/off switch.
 */
package unnamed;

import android.view.ViewGroup;

/** 现金样式的余额视图：奖励以余额更新展示，另有提现提示和可否点击。 */
public interface BalanceCallback extends BalanceView {
    void showWithdrawHint();

    void setInteractive(boolean interactive);

    void updateBalance(ViewGroup resContainer, int[] ivRect, int[] tvRect, UserInfo3 userInfo);

    @Override
    default void show(ViewGroup container, int[] fromRect, int[] toRect, UserInfo3 data) {
        updateBalance(container, fromRect, toRect, data);
    }
}
