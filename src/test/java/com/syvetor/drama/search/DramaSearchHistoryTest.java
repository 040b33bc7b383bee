/*
 * Feeds DramaSearchPresenter a callback that appends what it receives to shown, then compares
 * shown with the expected sequence. Answers can arrive after a delay, so the tests poll with
 * waitShown. The last test starts the search activity from a host activity's intent and creates
 * it, expecting the throw.
 */
package com.syvetor.drama.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.syvetor.drama.R;
import com.syvetor.drama.view.SearchFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.DramaItem;
import unnamed.DramaSearchCallback;

/**
 * The search page: it opens with its history's tag layout and stops at its navigation bar's colour, which is hidden
 * (Color.parseColor("") throws); its history (kept, shown, cleared) and the tips it shows while a keyword is typed.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaSearchHistoryTest {
    /**
     * Gets one entry per callback, in arrival order: the record list itself, or the tip titles
     * joined as "title;".
     */
    private final List<Object> shown = new ArrayList<>();

    private final DramaSearchCallback page = new DramaSearchCallback() {
        public void searchRecordListCallback(List<String> list) { shown.add(list); }
        public void searchDramaTipCallback(List<? extends DramaItem> list) {
            StringBuilder tips = new StringBuilder();
            // Each tip becomes "title;", so "The Night Market Chef;" means exactly one match.
            for (DramaItem item : list) tips.append(item.gzdpDrama.title).append(';');
            shown.add(tips.toString());
        }
        public void searchDramaResultCallback(List<? extends DramaItem> list) { }
        public void allSeeDramaListCallback(List<? extends DramaItem> list) { }
        public void guestYouLikeDramaListCallback(List<? extends DramaItem> list) { }
    };

    /**
     * Polls up to 100 rounds, each a 20 ms sleep plus 100 ms of looper time. It returns quietly on
     * timeout and leaves the assertion to fail.
     */
    private void waitShown(int count) throws InterruptedException {
        for (int i = 0; i < 100 && shown.size() < count; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void savedKeywordsComeBackUntilTheHistoryIsCleared() throws InterruptedException {
        DramaSearchPresenter presenter = new DramaSearchPresenter(page);
        presenter.saveSearchRecords(List.of("Night", "Chef"));
        // Idles so the save has finished before the load reads the history back.
        ShadowLooper.idleMainLooper();
        presenter.loadSearchRecords();
        waitShown(1);
        // After clearing, the next load should hand over an empty list.
        presenter.clearSearchRecords();
        ShadowLooper.idleMainLooper();
        presenter.loadSearchRecords();
        waitShown(2);

        // The first load returns the keywords in saved order and the second returns none.
        assertEquals(List.of(List.of("Night", "Chef"), List.of()), shown);
    }

    @Test
    public void typingAKeywordShowsTheMatchingTitlesAsTips() throws InterruptedException {
        DramaSearchPresenter presenter = new DramaSearchPresenter(page);
        presenter.searchDramaTip("Night");
        waitShown(1);

        assertEquals(List.of("The Night Market Chef;"), shown);
    }

    @Test
    public void thePageOpensWithItsHistoryTagsUpToItsHiddenBarColour() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // startActivity only records the intent on the host's shadow. The next line builds the
        // search activity from that intent.
        DramaSearchActivity.Companion.startActivity(host);
        ActivityController<DramaSearchActivity> search =
                Robolectric.buildActivity(DramaSearchActivity.class, shadowOf(host).getNextStartedActivity());

        assertThrows(StringIndexOutOfBoundsException.class, search::create);
        // The lookup still succeeds after the throw, so the layout was set before the failure.
        assertTrue(search.get().findViewById(R.id.search_record_cfl) instanceof SearchFlowLayout);
    }
}
