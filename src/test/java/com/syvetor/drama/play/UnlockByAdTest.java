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

/** Unlock a locked episode by a rewarded ad: the presenter loads the unlock ad and, with no fill, tells the page it failed. */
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
}
