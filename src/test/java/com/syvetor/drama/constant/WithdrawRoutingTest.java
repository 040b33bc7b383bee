package com.syvetor.drama.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvetor.drama.R;
import com.syvetor.drama.home.DramaHomeFragment;
import com.syvetor.drama.home.kuaishou.DramaKSHomeFragment;
import com.syvetor.drama.play.DramaBalanceView2;
import com.syvetor.drama.util.OperateModeUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.UserInfo3;

/**
 * The homes' withdraw buttons hand the withdraw to DramaRouterPath, which picks the withdraw, mine or setting page by
 * the operate mode and the user mode of the drama index. The index's address is hidden here, so the route waits
 * there: no page opens and the operate mode stays unknown. On the play page the balance view's withdraw guide
 * (GuideView2) lights the balance after a signed-in award and holds the back key; a tap on withdraw hands the
 * withdraw on (with the guide's flag) and takes the guide off.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawRoutingTest {
    @Test
    public void theWithdrawButtonsWaitOnTheOperateMode() {
        for (Fragment page : List.of(new DramaHomeFragment(), new DramaKSHomeFragment())) {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            page.getView().findViewById(R.id.withdraw_tv).performClick();
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            assertNull(shadowOf(host.getApplication()).getNextStartedActivity());
            assertFalse(OperateModeUtil.Companion.getInstance().isOperateModeNormal());
        }
    }

    @Test
    public void thePlayPagesWithdrawGuideLightsTheBalanceUntilWithdrawIsTapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DramaBalanceView2 balance = new DramaBalanceView2(activity);
        activity.setContentView(balance);
        balance.refresh();
        UserInfo3 award = new UserInfo3();
        award.loggedIn = true;
        award.userId = "1";
        award.token = "0.1";
        // the award's own colour is hidden (BalanceAndLevelUpTest); the guide is under way before that
        assertThrows(RuntimeException.class, () -> balance.updateBalance(null, new int[4], new int[4], award));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View guide = balance.findViewById(R.id.guide_view2);
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertTrue(balance.onBackPressed());

        balance.findViewById(R.id.withdrawals).performClick();
        assertEquals(View.GONE, guide.getVisibility());
        assertFalse(balance.onBackPressed());
    }
}
