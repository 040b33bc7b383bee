/*
 * Opens MainActivity, gets CSJVideoFragment from ARouter by its route and commits it into the
 * activity's content view. It then advances the main looper so the draw-video child can attach,
 * and asserts the container holds a resumed child fragment.
 */
package com.syvetor.drama.review;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.drama.R;
import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The review-mode video page, opened by its route, puts the content SDK's draw-video page into its container. */
@RunWith(RobolectricTestRunner.class)
public class CSJVideoFragmentTest {
    @Test
    public void opensByRouteAndHoldsTheDrawVideoPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ARouter's navigation returns Object, so the cast is needed.
        CSJVideoFragment page = (CSJVideoFragment) ARouter.getInstance().build("/Drama/CSJVideoFragment").navigation();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Advances the looper clock by three seconds so delayed posts also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotNull(page.getChildFragmentManager().findFragmentById(R.id.container));
        assertTrue(page.getChildFragmentManager().findFragmentById(R.id.container).isResumed());
    }
}
