package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.DramaItem;

/** Movie tickets: adding one (posting the ticket record). Using one waits on the backend's index, whose address is hidden. */
@RunWith(RobolectricTestRunner.class)
public class MovieTicketTest {
    @Test
    public void addTicketStopsAtHiddenAddress() {
        List<Boolean> added = new CopyOnWriteArrayList<>();
        DramaPlayPresenter presenter = new DramaPlayPresenter(null);

        // Stops here: the record's server address is a hidden string, so building the post's URL throws before any request.
        assertThrows(IllegalArgumentException.class,
                () -> presenter.addMovieTicket(new DramaItem(), 1, 0, "over", 1, ok -> { added.add(ok); return null; }));
        assertEquals(List.of(), added);
    }
}
