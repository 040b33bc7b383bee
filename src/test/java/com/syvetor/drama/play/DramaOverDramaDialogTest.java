/*
 * Shows one dialog twice on a plain activity, clicking open the first time and close the second,
 * and records which action ran after each click.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import com.syvetor.drama.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The drama-over dialog: its open and close buttons each run their own action once the dialog is gone. */
@RunWith(RobolectricTestRunner.class)
public class DramaOverDramaDialogTest {
    @Test
    public void openAndCloseRunTheirActionAfterDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> ran = new ArrayList<>();
        DramaOverDramaDialog dialog = new DramaOverDramaDialog(activity);
        dialog.setOpenRunnable(() -> ran.add("open"));
        dialog.setCloseRunnable(() -> ran.add("close"));

        dialog.show();
        dialog.findViewById(R.id.iv_open).performClick();
        // Draining the looper lets the dismissal and any action posted after it run before the
        // dialog is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());

        // The same dialog instance is shown again, so its buttons and actions must still work
        // after a dismiss.
        dialog.show();
        dialog.findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        // One entry per click, in click order; a button that ran both actions or none would break
        // this list.
        assertEquals(List.of("open", "close"), ran);
    }
}
