package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.syvetor.basis.componentprovider.ComponentManager;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AdInitParams;
import unnamed.DramaItem;

/** Rewarded-ad jobs of the play page: unlocking an episode, and watching a radar red packet's video; with no fill both answer failed. */
@RunWith(RobolectricTestRunner.class)
public class UnlockByAdTest {
    @After
    public void fillAgain() {
        com.bytedance.sdk.openadsdk.AdStandIn.noFill = false;
        com.qq.e.comm.util.AdStandIn.noFill = false;
        com.kwad.sdk.api.KsAdSDK.stubNoFill = false;
    }

    @Test
    public void noFillReportsUnlockFailed() {
        com.bytedance.sdk.openadsdk.AdStandIn.noFill = true;
        com.qq.e.comm.util.AdStandIn.noFill = true;
        com.kwad.sdk.api.KsAdSDK.stubNoFill = true;
        ComponentManager.Companion.getInstance().getAdService().init(RuntimeEnvironment.getApplication(), new AdInitParams());
        DramaItem item = new DramaItem();
        DramaItem.Episode episode = new DramaItem.Episode();
        List<Boolean> loaded = new CopyOnWriteArrayList<>();
        DramaPlayPresenter presenter = new DramaPlayPresenter(null);

        presenter.watchUnlockMovieSkitAd(item, 1, episode, ok -> { loaded.add(ok); return null; });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Stops here: the unlock position id is a hidden string (""), so the engine reaches no platform and never loads,
        // shows or rewards; the 5 s unlock timeout answers failed (no episode unlocked).
        assertEquals(List.of(false), loaded);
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
        // Stops here: the radar position id is a hidden string (""), so no video plays; the timeout closes it with no page.
        assertEquals(List.of("null"), closed);
    }
}
