package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.play.csj.CSJDramaPlayFragment;
import com.syvetor.drama.play.csj.CsjPlayView;
import com.syvetor.main.MainActivity;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Playing a drama: the content-SDK play page, opened by its route for a drama id, gets the drama from the SDK's
 * catalog, names it and makes it the drama being watched; then it asks the notification manager, whose numbers are
 * hidden strings, so it stops there. Its player view leaves a slow vertical swipe to the player.
 */
@RunWith(RobolectricTestRunner.class)
public class CSJDramaPlayFragmentTest {
    @Test
    public void loadsTheDramaFromTheCatalogAndNamesIt() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        CSJDramaPlayFragment page = (CSJDramaPlayFragment) ARouter.getInstance().build("/Drama/CSJDramaPlayFragment")
                .withString(DramaPlayActivity.DRAMA_ID, "1002").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        TextView titleView = page.requireView().findViewById(R.id.drama_title);

        assertThrows(LinkageError.class, () -> { // ExceptionInInitializerError, or NoClassDefFoundError after an earlier test's
            for (int i = 0; i < 50; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            }
        });
        String title = titleView.getText().toString();
        assertTrue(title, title.startsWith("Counterattac"));
        assertEquals(1002L, DataCenter.getInstance().getSelectedDrama().gzdpDrama.dramaId);
    }

    @Test
    public void aSlowVerticalSwipeIsLeftToThePlayer() {
        CsjPlayView view = new CsjPlayView(org.robolectric.RuntimeEnvironment.getApplication());
        view.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int y = 295; y >= 260; y -= 5) { // each move below the touch slop
            view.onInterceptTouchEvent(MotionEvent.obtain(0, 300 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        assertFalse(view.onInterceptTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 260, 0)));
    }
}
