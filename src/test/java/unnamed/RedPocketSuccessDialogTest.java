/*
 * Drives RedPocketSuccessDialog inside a Robolectric activity: it shows an award, checks the
 * balance text and that the experience line stays gone until setExpEnabled(true), and checks that
 * the go and close buttons each run their own callback and that go dismisses the dialog. The
 * callbacks are Kotlin functions, so each lambda returns Unit.INSTANCE.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The new user's red-pocket result: it shows the award, hides the experience unless enabled, and its buttons answer. */
@RunWith(RobolectricTestRunner.class)
public class RedPocketSuccessDialogTest {
    @Test
    public void showsTheAwardAndEachButtonRunsItsCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RedPocketSuccessDialog dialog = new RedPocketSuccessDialog(activity);
        List<String> ran = new ArrayList<>();
        // Note the pairing: onGranted is run by the close button and onDenied by the go button, as
        // the recorded order "go", "close" at the end shows.
        dialog.setOnGranted((pocket, exp) -> { ran.add("close"); return kotlin.Unit.INSTANCE; });
        dialog.setOnDenied((pocket, exp) -> { ran.add("go"); return kotlin.Unit.INSTANCE; });
        UserInfo3 award = new UserInfo3();
        award.awardBalance = 1.5;
        award.awardExp = 20;

        dialog.show(award);
        // Lets work posted while showing finish before texts and visibility are read.
        ShadowLooper.idleMainLooper();
        // A balance of 1.5 shows as "+1.5", with a leading plus sign.
        assertEquals("+1.5", ((TextView) dialog.findViewById(R.id.tv_balance_num)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_exp_num).getVisibility());
        dialog.findViewById(R.id.iv_go).performClick();
        ShadowLooper.idleMainLooper();
        // Go dismisses the dialog, so the same instance can be shown again below.
        assertFalse(dialog.isShowing());

        // Only after enabling does the experience line show its value, here 20 as "+20".
        dialog.setExpEnabled(true);
        dialog.show(award);
        ShadowLooper.idleMainLooper();
        assertEquals("+20", ((TextView) dialog.findViewById(R.id.tv_exp_num)).getText().toString());
        dialog.findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("go", "close"), ran);
    }
}
