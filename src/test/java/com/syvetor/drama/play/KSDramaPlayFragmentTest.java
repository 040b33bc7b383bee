package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.play.ks.KSDramaPlayFragment;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import unnamed.DramaItem;
import unnamed.PlayEventHandler;
import unnamed.TubeDetail;

/**
 * The Kuaishou player: a failed unlock reward is passed back to the player's reward callback with code 2; a pause keeps
 * the time left to the episode's viewed-award request.
 */
@RunWith(RobolectricTestRunner.class)
public class KSDramaPlayFragmentTest {
    @Test
    public void failedRewardTellsThePlayer() {
        List<Integer> fails = new ArrayList<>();
        KSDramaPlayFragment page = new KSDramaPlayFragment();
        page.setRewardCallback(new GZKsContentPage.InteractListener.RewardCallback() {
            @Override
            public void onRewardArrived() {
                fails.add(0);
            }

            @Override
            public void onRewardFail(int code) {
                fails.add(code);
            }
        });

        page.dramaRewardArrivedFail(new DramaItem.Episode());
        assertEquals(List.of(2), fails);
    }

    @Test
    public void aPausedEpisodeAsksForItsViewedAwardOnlyAfterTheTimeLeft() {
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES); // the phone has been on a while
        TubeDetail tube = new TubeDetail();
        tube.tubeId = 7001L;
        DataCenter.getInstance().setDramaPlayData(tube);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        KSDramaPlayFragment page = new KSDramaPlayFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        try { // the first episode starts, then stops at the notification manager, whose numbers are hidden
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        } catch (LinkageError e) { // ExceptionInInitializerError, or NoClassDefFoundError after an earlier test's
        }
        int[] asked = {0};
        page.setViewDramaFinishRunnable(() -> asked[0]++);
        page.setCurrentViewFinishEpisode(30_000L); // viewed award due 30 s into the episode
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        EventBus.getDefault().post(new PlayEventHandler(0)); // paused 10 s in: 20 s left
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        EventBus.getDefault().post(new PlayEventHandler(1));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, asked[0]);
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertEquals(1, asked[0]);
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow(); // leaves the event bus
        DataCenter.getInstance().setDramaPlayData(null);
    }
}
