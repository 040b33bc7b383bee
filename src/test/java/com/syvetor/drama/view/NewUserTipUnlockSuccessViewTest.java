/*
 * Puts the unlock-success tip over a launcher activity's content view and checks two things: where
 * its highlight frame is laid out, and what a click on its close view does. The top margin and a
 * dismiss listener that detaches the tip are set before the tip is attached.
 */
package com.syvetor.drama.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvetor.drama.R;
import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The unlock-success tip over the home page: its highlight frame sits at the given top, less its stroke; closing it takes it off the page. */
@RunWith(RobolectricTestRunner.class)
public class NewUserTipUnlockSuccessViewTest {
    @Test
    public void framesTheGivenTopAndClosesOffThePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup page = activity.findViewById(android.R.id.content);
        NewUserTipUnlockSuccessView tip = new NewUserTipUnlockSuccessView(activity);
        tip.setTopMargin(300);
        tip.setDismissListener(self -> page.removeView(self));
        page.addView(tip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Layout work posted to the main looper has to run before the frame's layout params can be
        // read.
        ShadowLooper.idleMainLooper();

        KSNewUserTipAnimatorView frame = tip.findViewById(R.id.animator_view);
        // The expected margin is truncated by the int cast: a stroke width of 4.5 gives
        // (int)(295.5) = 295.
        assertEquals((int) (300 - frame.getStrokeWidth()), ((ConstraintLayout.LayoutParams) frame.getLayoutParams()).topMargin);
        tip.findViewById(R.id.close_v).performClick();
        // Only the listener set above removes the tip, so a null parent shows the click reached
        // it.
        assertNull(tip.getParent());
    }
}
