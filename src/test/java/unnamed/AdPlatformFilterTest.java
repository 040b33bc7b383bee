/*
 * Tests AdPlatformFilter.isBlocked on single PositionConfigItems, and checks that
 * PositionAdManager still delivers a result when its only source is filtered out. The switch is
 * written through MmkvProvider under the upper-case key "CSJ", while the items use the lower-case
 * platform "csj". The second test swaps the AppContext2 config and restores it in a finally block.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The dispatcher's platform rule: a source is blocked only when its platform's switch (upper-case key) is off; a position
 * list that loses a source to it is still handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPlatformFilterTest {

    /**
     * Every item gets the same ad id, so only the platform name differs between cases.
     */
    private static PositionConfigBean.PositionConfigItem item(String platform) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(platform);
        item.setAdId("code-1");
        return item;
    }

    @Test
    public void switchedOffPlatformIsBlockedOthersAndUnnamedPass() {
        // Before any switch is written, "csj" is not blocked.
        AdPlatformFilter filter = new AdPlatformFilter();
        assertFalse(filter.isBlocked(item("csj")));
        // Writes false under the upper-case key, while the item below is named "csj" in lower
        // case.
        MmkvProvider.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).encode("CSJ", false);
        assertTrue(filter.isBlocked(item("csj")));
        // "gdt" has no stored switch and an empty platform name has none either, so both pass.
        assertFalse(filter.isBlocked(item("gdt")));
        assertFalse(filter.isBlocked(item("")));
    }

    /** A position list whose only source's platform is switched off is still handed back (empty), not lost. */
    @Test
    public void positionListWithASwitchedOffPlatformIsStillDelivered() throws Exception {
        // The current config is saved so the finally block can put it back for later tests.
        AdSdkConfig config = AppContext2.getConfig();
        AppContext2.setConfig(new AdInitParams() {
            @Override
            public boolean isEnabled() {
                return true; // the SDK config that turns the platform switches on
            }
        });
        try {
            MmkvProvider.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).encode("CSJ", false);
            SessionConfig session = new SessionConfig();
            session.setSource(new AdSlotManager(RuntimeEnvironment.getApplication(), new ValueHolder("pos-f1")));
            session.setContext(RuntimeEnvironment.getApplication());
            session.setKey("pos-f1");
            session.setLease(new SessionConfig.Lease());
            PositionConfigBean position = new PositionConfigBean();
            // The position's source list holds the single "csj" item, whose platform switch is
            // off.
            position.setAdConfig(new ArrayList<>(Collections.singletonList(item("csj"))));
            PositionAdManager manager = new PositionAdManager(new ChainedAdLoader2(session, position), position, session, false);
            // null means nothing has been delivered yet, which lets the poll tell "not delivered"
            // apart from "delivered empty".
            AtomicReference<List<AdCandidate>> delivered = new AtomicReference<>();
            manager.loadAds(delivered::set);
            // Waits for at most 100 rounds of 20 ms, idling the main looper after each sleep.
            for (int i = 0; i < 100 && delivered.get() == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(Collections.emptyList(), delivered.get());
        } finally {
            AppContext2.setConfig(config);
        }
    }
}
