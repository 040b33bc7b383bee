/*
 * Exercises the balance views and the level-up dialog on plain activities. Two tests let a call
 * fail, then check what was already on screen. The other two call the end-of-animation step
 * directly, through a public listener class or by reflection on a private method. They check the
 * final count text when the sum gains a digit.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.widget.TextView;
import com.syvetor.drama.R;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.UserInfo3;

/** The page's balance view after an award, and the level-up dialog. */
@RunWith(RobolectricTestRunner.class)
public class BalanceAndLevelUpTest {
    @Test
    public void balanceViewShowsAwardedBalance() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DramaBalanceView2 view = new DramaBalanceView2(activity);
        UserInfo3 award = new UserInfo3();
        // The assertions below show userId landing in the balance text and token, with a plus
        // sign, in the added-amount text.
        award.userId = "12.5";
        award.token = "0.3";

        // Stops here: the award's colour is a hidden string, so Color.parseColor("") throws after the numbers are set.
        assertThrows(RuntimeException.class, () -> view.updateBalance(null, new int[4], new int[4], award));
        // Both texts are read after the throw, which proves the numbers are written before the
        // colour step fails.
        assertEquals("12.5", ((TextView) view.findViewById(R.id.tv_balance_num)).getText().toString());
        assertEquals("+0.3", ((TextView) view.findViewById(R.id.tv_balance_add)).getText().toString());
    }

    @Test
    public void levelUpDialogStopsAtItsGradient() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpLevelDramaDialog dialog = new UpLevelDramaDialog(activity);

        // Stops here: the level's gradient colours are hidden strings, so Color.parseColor("") throws as the dialog builds.
        assertThrows(RuntimeException.class, dialog::show);
        // The throw happens inside show(), before the dialog counts as showing.
        assertEquals(false, dialog.isShowing());
    }

    @Test
    public void awardedBalanceThatGainsADigitKeepsItsDigits() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView shown = new TextView(activity);
        // Passing an animator straight to onAnimationEnd applies the final value without
        // animating: 99.5 + 0.7 = 100.2, four digits where the start had three.
        new DramaBalanceView2.TicketAddListenerImpl("99.5", "0.7", shown, "").onAnimationEnd(ValueAnimator.ofFloat(0f, 1f));
        assertEquals("100.2", shown.getText().toString());
    }

    @Test
    public void countThatGainsADigitKeepsItsDigits() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DramaBalanceView1 view = new DramaBalanceView1(activity);
        TextView shown = new TextView(activity);
        ValueAnimator done = ValueAnimator.ofFloat(0f, 1f);
        // Fraction 1 puts the animator at its end, so the update is expected to write the full
        // sum.
        done.setCurrentFraction(1f);
        // updateCountText is private, so it is reached by reflection; the parameter types must
        // match its declaration exactly or getDeclaredMethod throws NoSuchMethodException.
        Method update = DramaBalanceView1.class.getDeclaredMethod(
            "updateCountText", String.class, String.class, TextView.class, String.class, ValueAnimator.class);
        update.setAccessible(true);
        // 99 + 1 = 100 gains a third digit; the last string argument is empty, as in the listener
        // test above.
        update.invoke(view, "99", "1", shown, "", done);
        assertEquals("100", shown.getText().toString());
    }
}
