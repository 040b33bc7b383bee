package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.syvetor.basis.componentprovider.ComponentManager;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AdInitParams;
import unnamed.AgreementChangedEvent;
import unnamed.AppSettings;
import unnamed.DramaItem;

/**
 * Rewarded-ad jobs of the play page: unlocking an episode, and watching a radar red packet's video. Both watch through
 * AdHelper over the ad provider's slot (AdSlot2) for a position whose id is a hidden string ("").
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockByAdTest {
    @Before
    public void startAds() {
        ComponentManager.Companion.getInstance().getAdService().init(RuntimeEnvironment.getApplication(), new AdInitParams());
    }

    @After
    public void fillAgain() {
        com.bytedance.sdk.openadsdk.AdStandIn.noFill = false;
        com.qq.e.comm.util.AdStandIn.noFill = false;
        com.kwad.sdk.api.KsAdSDK.stubNoFill = false;
        EventBus.getDefault().removeStickyEvent(AgreementChangedEvent.class);
    }

    private static void idleUntil(List<?> events) throws InterruptedException {
        for (int i = 0; i < 40 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle(); // runs what is due; the clock stands still
            Thread.sleep(50);
        }
    }

    @Test
    public void beforeTheAgreementTheUnlockFailsAtOnce() throws InterruptedException {
        com.bytedance.sdk.openadsdk.AdStandIn.noFill = true;
        com.qq.e.comm.util.AdStandIn.noFill = true;
        com.kwad.sdk.api.KsAdSDK.stubNoFill = true;
        List<Boolean> loaded = new CopyOnWriteArrayList<>();
        DramaPlayPresenter presenter = new DramaPlayPresenter(null);

        presenter.watchUnlockMovieSkitAd(new DramaItem(), 1, new DramaItem.Episode(), ok -> { loaded.add(ok); return null; });
        idleUntil(loaded);
        // No ad may load before the privacy step is answered: the slot's sensor check (isSensor) fails it at once.
        assertEquals(List.of(false), loaded);
    }

    @Test
    public void anAgreedUsersUnlockGoesToTheEngineAndEndsAtTheTimeout() {
        AppSettings.getInstance().setFlagAndNotify(false); // privacy step answered, not in review: the slot may load
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        RecordingPlayPage page = new RecordingPlayPage() {
            @Override public android.app.Activity getActivity() { return activity; } // the slot's context
        };
        List<Boolean> loaded = new CopyOnWriteArrayList<>();
        DramaPlayPresenter presenter = new DramaPlayPresenter(page);

        presenter.watchUnlockMovieSkitAd(new DramaItem(), 1, new DramaItem.Episode(), ok -> { loaded.add(ok); return null; });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(List.of(), loaded); // past the sensor and limit checks, the request waits in the ad engine
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Stops here: the engine asks for the config of the unlock position, whose id is a hidden string (""); the
        // request's address is hidden too and no config is cached, so no ad loads, shows or rewards; AdHelper's 5 s
        // timeout answers failed and the page hears the unlock failed.
        assertEquals(List.of(false), loaded);
        assertEquals(List.of("unlock failed"), page.events);
    }

    @Test
    public void radarRedPacketVideoNoFillCloses() {
        com.bytedance.sdk.openadsdk.AdStandIn.noFill = true;
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        List<String> closed = new CopyOnWriteArrayList<>();

        RadarRedPacketsCenter.Companion.getInstance().startWatchBigVideo(activity,
                new com.syvetor.basis.componentprovider.syh.bean.ValidCache("pool", 2.0, 1.0), 7, 0,
                page -> { closed.add(String.valueOf(page)); return null; });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Stops here: before the privacy step is answered the slot's sensor check fails the video; it closes with no page.
        assertEquals(List.of("null"), closed);
    }
}
