package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;

import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage;
import com.syvetor.drama.play.ks.KSDramaPlayFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.DramaItem;

/** The Kuaishou player: a failed unlock reward is passed back to the player's reward callback with code 2. */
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
}
