/*
 * Shows UnlockDramaDialog for drama "Moon" and episode "E3" and checks that the title line joins
 * the two with one space. It then clicks open and checks that the dialog closed and the open
 * runnable ran exactly once.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;
import com.syvetor.drama.R;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import unnamed.DramaItem;
import unnamed.DramaScript;

/** The unlock step: the dialog names the locked episode, and its open button hands on to the unlock (watch) action once it closes. */
@RunWith(RobolectricTestRunner.class)
public class UnlockDramaDialogTest {
    @Test
    public void namesEpisodeAndOpensUnlock() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DramaItem item = new DramaItem();
        item.gzdpDrama = new DramaScript();
        item.gzdpDrama.title = "Moon";
        DramaItem.Episode episode = new DramaItem.Episode();
        episode.episodeTitle = "E3";
        AtomicInteger opened = new AtomicInteger();
        UnlockDramaDialog dialog = new UnlockDramaDialog(activity);
        // The counter records each run of the open action, so a double hand-on would show as 2.
        dialog.setOpenRunnable(opened::incrementAndGet);

        dialog.show(item, episode, 1);
        assertEquals("Moon E3", ((TextView) dialog.findViewById(R.id.tv_title_content)).getText().toString());
        dialog.findViewById(R.id.iv_open).performClick();
        // Idles the main looper so the hand-on that follows the close has run before the
        // assertions.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(1, opened.get());
    }
}
