/*
 * Drives DramaPlayPresenter's ticket paths under Robolectric. The first test seeds the user's
 * index through RecordingPlayPage.backendAnswered and records which page callback the presenter
 * picks. The second checks that addMovieTicket throws before its callback can run. The index lives
 * in shared singletons, so the @After hook clears it between tests.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.DramaItem;
import unnamed.UserInfo2;

/** Movie tickets: using one on a locked episode, and adding one (posting the ticket record). */
@RunWith(RobolectricTestRunner.class)
public class MovieTicketTest {
    /**
     * Clears the index, config and sync time set through backendAnswered, because they sit in
     * singletons that later tests would otherwise see.
     */
    @After
    public void forgetTheIndex() throws ReflectiveOperationException {
        RecordingPlayPage.backendAnswered(null);
    }

    @Test
    public void aLockedEpisodeTakesATicketWhileTheUserHoldsOneElseTheUnlockDialog() throws ReflectiveOperationException {
        RecordingPlayPage page = new RecordingPlayPage();
        DramaPlayPresenter presenter = new DramaPlayPresenter(page);
        UserInfo2 index = new UserInfo2();
        // With two tickets held, the first request should go to the page's "use ticket" callback.
        index.currMovieTicket = 2;
        RecordingPlayPage.backendAnswered(index);

        presenter.requestUserMovieTicket(new DramaItem.Episode(), null);
        // The presenter's decision reaches the page through the main looper, so idling here
        // delivers it before the ticket count is changed below.
        shadowOf(Looper.getMainLooper()).idle();
        // This mutates the same object the DataCenter holds, so the second request sees zero
        // tickets and picks the unlock dialog.
        index.currMovieTicket = 0;
        presenter.requestUserMovieTicket(new DramaItem.Episode(), null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("use ticket", "unlock dialog"), page.events);
    }

    @Test
    public void addTicketStopsAtHiddenAddress() {
        List<Boolean> added = new CopyOnWriteArrayList<>();
        DramaPlayPresenter presenter = new DramaPlayPresenter(null);

        // Stops here: the record's server address is a hidden string, so building the post's URL throws before any request.
        assertThrows(IllegalArgumentException.class,
                () -> presenter.addMovieTicket(new DramaItem(), 1, 0, "over", 1, ok -> { added.add(ok); return null; }));
        // An empty list shows the callback never ran, because the throw comes first.
        assertEquals(List.of(), added);
    }
}
