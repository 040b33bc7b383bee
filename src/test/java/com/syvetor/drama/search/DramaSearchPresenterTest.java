/*
 * Runs two searchDramaResult calls through a callback that turns each result list into a "title;"
 * string. It checks that "Night" finds one drama and a blank keyword finds none.
 */
package com.syvetor.drama.search;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.DramaItem;
import unnamed.DramaSearchCallback;

/** The search page's presenter: a keyword finds the catalog's dramas whose titles hold it; a blank one finds none. */
@RunWith(RobolectricTestRunner.class)
public class DramaSearchPresenterTest {
    /**
     * Gets one entry per result callback, in arrival order.
     */
    private final List<String> results = new ArrayList<>();

    private final DramaSearchCallback page = new DramaSearchCallback() {
        @Override
        public void searchRecordListCallback(List<String> list) {
        }

        @Override
        public void searchDramaTipCallback(List<? extends DramaItem> list) {
        }

        @Override
        public void searchDramaResultCallback(List<? extends DramaItem> list) {
            StringBuilder found = new StringBuilder();
            // An empty list leaves the builder empty, giving "".
            for (DramaItem item : list) found.append(item.gzdpDrama.title).append(';');
            results.add(found.toString());
        }

        @Override
        public void allSeeDramaListCallback(List<? extends DramaItem> list) {
        }

        @Override
        public void guestYouLikeDramaListCallback(List<? extends DramaItem> list) {
        }
    };

    @Test
    public void aKeywordFindsTheDramasWhoseTitlesHoldItAndABlankOneNone() {
        DramaSearchPresenter presenter = new DramaSearchPresenter(page);
        presenter.searchDramaResult("Night", "search");
        // Two seconds of looper time let the first answer arrive before the second search, which
        // keeps the entry order fixed.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // No idling follows, so the expected second entry "" shows the blank keyword is answered
        // within the call itself.
        presenter.searchDramaResult(" ", "search");

        assertEquals(List.of("The Night Market Chef;", ""), results);
    }
}
