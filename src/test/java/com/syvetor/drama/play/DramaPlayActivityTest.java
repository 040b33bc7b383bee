/*
 * Opens the play page through the router with a source type and captures the intent the router
 * started. It then builds the activity from that intent. Source type 1 fails during setup with a
 * router error. Source type 2 finishes the page during setup, and the test then feeds it an earn
 * progress to check the double red packet.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.drama.R;
import com.syvetor.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.ProgressBean;

/** The play page: opened by its route; its player pages sit behind hidden routes, so a drama of the content SDK stops there, and a Kuaishou drama without a Kuaishou config closes the page. */
@RunWith(RobolectricTestRunner.class)
public class DramaPlayActivityTest {
    /**
     * Helper shared by both tests: navigates from a real launcher activity so the router has a
     * context, then reads back the recorded start intent and checks that it targets the play
     * activity.
     */
    static Intent openedByRoute(int sourceType) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ARouter.getInstance().build("/Drama/DramaPlayActivity").withInt(DramaPlayActivity.DRAMA_SOURCE_TYPE, sourceType)
                .navigation(main);
        // Under Robolectric the started activity is recorded rather than launched, so the intent
        // is taken from the application's shadow.
        Intent intent = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(DramaPlayActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void opensByRouteAndStopsAtTheHiddenPlayerRoute() {
        Intent intent = openedByRoute(1);
        assertThrows(HandlerException.class, () -> Robolectric.buildActivity(DramaPlayActivity.class, intent).setup());
    }

    @Test
    public void aKuaishouDramaWithoutConfigClosesThePageAndTheEarnProgressShowsItsRedPacket() {
        // Source type 2 is the Kuaishou case; setup returns normally but the page has already
        // asked to finish.
        DramaPlayActivity page = Robolectric.buildActivity(DramaPlayActivity.class, openedByRoute(2)).setup().get();
        assertTrue(page.isFinishing());

        ProgressBean progress = new ProgressBean();
        progress.info = new ProgressBean.Info();
        progress.info.total = 3;
        progress.info.current = 1;
        // Even a finishing page still applies the progress; with total 3 and current 1 the red
        // packet's count should read 1/3.
        page.applyProgressRedpackBean(progress);
        // Runs a single queued main-looper task before the red packet's visibility and count are
        // read.
        shadowOf(Looper.getMainLooper()).runOneTask();
        View redPacket = page.findViewById(R.id.redPacket_double);
        assertEquals(View.VISIBLE, redPacket.getVisibility());
        assertEquals("1/3", ((TextView) redPacket.findViewById(R.id.tv_circle)).getText().toString());
    }
}
