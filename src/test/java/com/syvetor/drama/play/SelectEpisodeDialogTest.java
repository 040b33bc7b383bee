/*
 * Fills a drama with 25 numbered episodes, shows SelectEpisodeDialog in a themed FragmentActivity
 * and expects show to throw partway. The title and total views are read after the throw, so the
 * assertions prove the header was filled before the failure.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.syvetor.drama.R;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.DramaItem;
import unnamed.DramaScript;

/** Episode selection: the picker names the drama, then pages its episodes into tabs whose colours are hidden strings, so it stops there. */
@RunWith(RobolectricTestRunner.class)
public class SelectEpisodeDialogTest {
    @Test
    public void namesTheDramaAndStopsAtItsHiddenTabColour() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A MaterialComponents theme is set so the dialog's Material widgets can inflate in a
        // plain FragmentActivity.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        DramaItem item = new DramaItem();
        item.gzdpDrama = new DramaScript();
        item.gzdpDrama.title = "Moon";
        item.gzdpDrama.type = "0";
        item.gzdpDrama.totalEpisodes = 25;
        item.episodes = new ArrayList<>();
        // One episode per index from 1 to 25, so the list size matches totalEpisodes.
        for (int i = 1; i <= 25; i++) {
            DramaItem.Episode e = new DramaItem.Episode();
            e.episodeIndex = i;
            item.episodes.add(e);
        }
        // The three callbacks only return null, since this test never reaches a selection.
        SelectEpisodeDialog dialog = new SelectEpisodeDialog(activity, item, e -> null, () -> null, () -> null);

        assertThrows(StringIndexOutOfBoundsException.class, dialog::show);
        assertEquals("Moon", ((TextView) dialog.findViewById(R.id.drama_title)).getText().toString());
        // The total view shows totalEpisodes as text, so 25 reads "25".
        assertEquals("25", ((TextView) dialog.findViewById(R.id.drama_episode_total)).getText().toString());
    }
}
