package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ad preload: what the risk preload (AdPreloadController) checks of a slot before it fills it. */
@RunWith(RobolectricTestRunner.class)
public class AdPreloadJobsTest {

    @Test
    public void aFilledSlotWaitsOutItsPositionsLoadInterval() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdPositionCache.savePositionConfig("pos-risk", AdConfigConverter.toPositionConfigBean(AdConfigProto.AdConfigResp.parseFrom(
                AdConfigProto.AdConfigResp.newBuilder().setAdPositionType(2).setIntervalTime(30).build().toByteArray())));
        AdSlotManager slot = new AdSlotManager(app, new ValueHolder("pos-risk"));
        assertFalse(slot.isWithinLoadInterval());

        slot.fill();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(slot.isWithinLoadInterval());
    }

    @Test
    public void aPoolSlotIsOutOfTimeRangeOutsideItsPoolsWindow() {
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem pool = new HighEcpmPositionConfigBean.HighEcpmPositionConfigItem();
        pool.minDuration = 5;
        pool.maxDuration = 60;
        AdSlotManager slot = new AdSlotManager(RuntimeEnvironment.getApplication(), new ValueHolder("pool-1"));
        assertFalse(slot.isOutOfTimeRange()); // no pool window

        slot.setPositionConfig(pool, System.currentTimeMillis() - 10_000, 0);
        assertFalse(slot.isOutOfTimeRange());
        slot.setPositionConfig(pool, System.currentTimeMillis() - 120_000, 0);
        assertTrue(slot.isOutOfTimeRange());
    }

    @Test
    public void aPoolSlotAndAStatsSlotAskForTheirOwnStrategyTypes() {
        AdSlotManager pooled = new AdSlotManager(RuntimeEnvironment.getApplication(), new ValueHolder("pool-2"));
        pooled.setPositionConfig(new HighEcpmPositionConfigBean.HighEcpmPositionConfigItem(), System.currentTimeMillis(), 0);
        assertEquals(2, pooled.getLoadTimeout()); // the type its position request carries
        AdSlotManager stats = new AdSlotManager(RuntimeEnvironment.getApplication(), new ValueHolder("stats-1"));
        stats.setAdStats(new ValueHolder("stats-1"));
        assertEquals(3, stats.getLoadTimeout());
    }
}
