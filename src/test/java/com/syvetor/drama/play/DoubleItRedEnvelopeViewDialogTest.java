/*
 * Shows the double-it dialog on a plain activity with a progress red-packet bean holding two
 * random amounts and a Kotlin function for the watch-video action. It then checks the amount text
 * and that the bottom button runs that function.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import com.syvetor.drama.R;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import unnamed.DecimalMath;
import unnamed.ProgressRedpackBean;

/** The double-it red envelope: it offers the last random amount of the progress red packet; its bottom button watches the video. */
@RunWith(RobolectricTestRunner.class)
public class DoubleItRedEnvelopeViewDialogTest {
    @Test
    public void showsLastAmountAndWatchesVideo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressRedpackBean bean = new ProgressRedpackBean();
        // With amounts 0.5 and 1.25 the dialog must show the last one, 1.25, so showing the first
        // would fail the check.
        bean.redpackInfo.randomNumbers = Arrays.asList(0.5, 1.25);
        AtomicBoolean watched = new AtomicBoolean();
        DoubleItRedEnvelopeViewDialog dialog = new DoubleItRedEnvelopeViewDialog(activity);
        dialog.setProgressRedpackBean(bean);
        // The setter takes a Kotlin function returning Unit, so the Java lambda must return
        // Unit.INSTANCE.
        dialog.setWatchVideoRunnable(() -> { watched.set(true); return Unit.INSTANCE; });

        dialog.show();
        assertEquals("+" + DecimalMath.formatNumber(1.25),
                ((TextView) dialog.findViewById(R.id.tv_balance_num)).getText().toString());
        dialog.findViewById(R.id.red_envelope_bottom).performClick();
        // Drains the main looper so any work posted by the click runs before the flag is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(watched.get());
    }
}
