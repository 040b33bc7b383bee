/*
 * Exercises DramaLoader's list, paging and id look-up calls, then mounts its detail widget on a
 * locked episode and grants the unlock by hand; the second test turns on DPSdk.stubNoFill to
 * follow the retry path.
 */
package com.hh.pangle.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import unnamed.DramaDetailListener;
import unnamed.DramaDetailWidget;
import unnamed.DramaScript;

/** Drama lists, look-ups by id and the detail widget, as the content SDK provider's DramaLoader gets them. */
@RunWith(RobolectricTestRunner.class)
public class DramaLoaderTest {
    /**
     * Resets the static stubNoFill after each test, because a leftover true would make later
     * look-ups come back empty.
     */
    @After
    public void fill() {
        DPSdk.stubNoFill = false;
    }

    @Test
    public void listsLookUpsAndALockedEpisodeThatPlaysOnceUnlocked() {
        DramaLoader loader = new DramaLoader();
        List<DramaScript> all = new ArrayList<>();
        loader.requestAllDrama2(list -> { all.addAll(list); return Unit.INSTANCE; });
        List<DramaScript> page = new ArrayList<>();
        // Page 2 of size 5 must start at all.get(5), so pages count from 1 and page 2 covers
        // indexes 5 to 9.
        loader.requestAllDramaPage(2, 5, list -> { page.addAll(list); return Unit.INSTANCE; });
        List<DramaScript> byId = new ArrayList<>();
        // Ids are asked as 1002 then 1001, and the first answer must be 1002, so results keep the
        // request order.
        loader.requestDramas(Arrays.asList(1002L, 1001L), list -> { byId.addAll(list); return Unit.INSTANCE; });
        ShadowLooper.idleMainLooper();
        assertEquals(12, all.size());
        assertEquals(5, page.size());
        assertEquals(all.get(5).dramaId, page.get(0).dramaId);
        assertEquals(1002L, byId.get(0).dramaId);
        assertEquals("Counterattack of the Clerk", byId.get(0).title);

        // Episode 8 of drama 1002 is locked: it waits for the unlock, then plays.
        DramaScript drama = byId.get(0);
        // Opens the widget on episode 8, which the check below reports as locked.
        drama.currentEpisode = 8;
        List<String> events = new ArrayList<>();
        DramaDetailListener.RewardCallback[] pending = new DramaDetailListener.RewardCallback[1];
        DramaDetailWidget widget = loader.createDramaDetailWidget(drama, 0, 0, null, new DramaDetailListener() {
            @Override
            public boolean onDPVideoPlayCheck(DramaScript d, int index, Map<String, Object> map) {
                // Locks episode 8 and later of drama 1002; a true answer sends playback to
                // onDPVideoPlayUnlock instead of onDPVideoPlay.
                return d.dramaId == 1002L && index >= 8;
            }

            @Override
            public void onDPVideoPlayUnlock(DramaScript d, RewardCallback callback, Map<String, Object> map) {
                events.add("unlock " + d.title);
                pending[0] = callback;
            }

            @Override
            public void onDPVideoPlay(Map<String, Object> map) {
                events.add("play " + map.get("index"));
            }
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, widget.getFragment()).commitNow();
        assertEquals(Arrays.asList("unlock Counterattack of the Clerk"), events);
        assertNotNull(pending[0]);
        // Granting the reward resumes the held episode: play 8 follows and the widget stays on
        // index 8.
        pending[0].onDramaRewardArrived();
        assertEquals("play 8", events.get(1));
        assertEquals(8, widget.getCurrentDramaIndex());
    }

    @Test
    public void aFailingLookUpIsRetriedThriceThenAnswersEmpty() {
        DPSdk.stubNoFill = true;
        List<List<? extends DramaScript>> answers = new ArrayList<>();
        new DramaLoader().requestDramas(Arrays.asList(1001L), list -> { answers.add(list); return Unit.INSTANCE; });
        ShadowLooper.idleMainLooper();
        // Nothing arrives on the first idle, so a failed look-up is not answered at once.
        assertTrue(answers.isEmpty());
        // Four 200 ms steps give the retries time to run; only then does a single empty answer
        // arrive.
        for (int i = 0; i < 4; i++) ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, answers.size());
        assertTrue(answers.get(0).isEmpty());
    }
}
