/*
 * Tests AdSlotManager's checks and AdPreloadManager's reloading. The checks are the load interval
 * after a fill, a pool's time window, and the load timeout value for pool and stats slots.
 * Position configs are saved in AdPositionCache before the slot or preload reads them.
 * AdPreloadManager is a process-wide instance, so loaders it keeps are shared across tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Ad preload: what the risk preload (AdPreloadController) checks of a slot before it fills it; a position preloaded
 * (AdPreloadManager) again after its ad was taken.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPreloadJobsTest {

    @Test
    public void aFilledSlotWaitsOutItsPositionsLoadInterval() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The config goes through a protobuf round trip (builder, bytes, parseFrom, converter),
        // the same path a server answer takes, with position type 2 and an interval time of 30.
        AdPositionCache.savePositionConfig("pos-risk", AdConfigConverter.toPositionConfigBean(AdConfigProto.AdConfigResp.parseFrom(
                AdConfigProto.AdConfigResp.newBuilder().setAdPositionType(2).setIntervalTime(30).build().toByteArray())));
        AdSlotManager slot = new AdSlotManager(app, new ValueHolder("pos-risk"));
        // The slot has not been filled yet, so no interval is running.
        assertFalse(slot.isWithinLoadInterval());

        // Right after fill and an idle, a check made within the 30-second interval reports true.
        slot.fill();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(slot.isWithinLoadInterval());
    }

    @Test
    public void aPoolSlotIsOutOfTimeRangeOutsideItsPoolsWindow() {
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem pool = new HighEcpmPositionConfigBean.HighEcpmPositionConfigItem();
        // The pool's window runs from 5 to 60.
        pool.minDuration = 5;
        pool.maxDuration = 60;
        AdSlotManager slot = new AdSlotManager(RuntimeEnvironment.getApplication(), new ValueHolder("pool-1"));
        // With no pool config set, there is no window to be outside of.
        assertFalse(slot.isOutOfTimeRange()); // no pool window

        // Starting 10 s ago falls inside 5..60; starting 120 s ago, below, is past 60 and so out
        // of range.
        slot.setPositionConfig(pool, System.currentTimeMillis() - 10_000, 0);
        assertFalse(slot.isOutOfTimeRange());
        slot.setPositionConfig(pool, System.currentTimeMillis() - 120_000, 0);
        assertTrue(slot.isOutOfTimeRange());
    }

    @Test
    public void aPoolSlotAndAStatsSlotAskForTheirOwnStrategyTypes() {
        // A default pool item is enough to make the slot answer 2; a slot given stats answers 3.
        AdSlotManager pooled = new AdSlotManager(RuntimeEnvironment.getApplication(), new ValueHolder("pool-2"));
        pooled.setPositionConfig(new HighEcpmPositionConfigBean.HighEcpmPositionConfigItem(), System.currentTimeMillis(), 0);
        assertEquals(2, pooled.getLoadTimeout()); // the type its position request carries
        AdSlotManager stats = new AdSlotManager(RuntimeEnvironment.getApplication(), new ValueHolder("stats-1"));
        stats.setAdStats(new ValueHolder("stats-1"));
        assertEquals(3, stats.getLoadTimeout());
    }

    @Test
    public void aPositionWithoutVirtualIdPreloadsAgainAfterItsAdWasTaken() throws Exception {
        ComponentManager.Companion.getInstance().getAdService().init(RuntimeEnvironment.getApplication(), new AdInitParams());
        AdWaterfallJobsTest.csjSource();
        AppSettings.getInstance().saveFlag(false); // the pages' ad gate open
        AdPositionCache.savePositionConfig("pos-again", JSON.parseObject("{\"adPositionType\":1,\"showLimit\":3,\"adConfig\":["
                + AdWaterfallJobsTest.rule("c1", "T-CSJ", 5, 1, 10.0) + "]}", PositionConfigBean.class)); // no vAdPosId
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The shared instance, so a loader left from another test under the same position would
        // also be found.
        AdPreloadManager preload = AdPreloadManager.getInstance();

        // Starts the preload; preloaded() then waits for it to finish.
        preload.loadAd(activity, new ValueHolder("pos-again"));
        AdLoader first = preloaded(preload, "pos-again");
        // pollLoader must return the very loader that was preloaded, which stands for the ad being
        // taken.
        assertTrue(first != null && preload.pollLoader("pos-again") == first); // the ad taken to be shown
        preload.loadAd(activity, new ValueHolder("pos-again"));
        AdLoader second = preloaded(preload, "pos-again");
        // A different loader shows that the second loadAd started a new load rather than keeping
        // the one that was taken.
        assertTrue(second != null && second != first);
    }

    /**
     * Advances looper time in 100 ms steps, for at most 200 rounds (about 20 s of looper time),
     * and may return null if nothing loads.
     */
    private static AdLoader preloaded(AdPreloadManager preload, String position) throws InterruptedException {
        for (int i = 0; i < 200 && preload.getLoader(position) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return preload.getLoader(position);
    }
}
