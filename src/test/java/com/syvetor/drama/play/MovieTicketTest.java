package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.AppConfigManager;
import unnamed.ConfigCallback;
import unnamed.DramaItem;
import unnamed.UserInfo2;

/** Movie tickets: using one to unlock a locked episode, and adding one (posting the ticket record). */
@RunWith(RobolectricTestRunner.class)
public class MovieTicketTest {
    @Test
    public void useTicketWaitsOnTheHiddenAppConfig() throws InterruptedException {
        RecordingPlayPage page = new RecordingPlayPage();
        List<String> config = new CopyOnWriteArrayList<>();
        DramaPlayPresenter presenter = new DramaPlayPresenter(page);

        presenter.requestUserMovieTicket(new DramaItem.Episode(), null); // as the page's checkUseMovieTicket for a locked episode
        AppConfigManager.getInstance().getConfig(new ConfigCallback() { // joins the config request the ticket check waits on
            @Override public void onSuccess(UserInfo2.ConfigInfo info) { config.add("config"); }
            @Override public void onFailure(String message) { config.add("config failed"); }
        });
        for (int i = 0; i < 100 && config.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Stops here: the held tickets (and the operate mode) come with the backend's index, asked only once the app
        // config is at hand; the config's address is hidden, so its request fails and the index is never asked:
        // the page neither uses a ticket nor opens the unlock dialog.
        assertEquals(List.of("config failed"), config);
        assertEquals(List.of(), page.events);
    }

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
