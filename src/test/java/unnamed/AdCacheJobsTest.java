package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Ad cache and config jobs: a position config parsed and served from its cache; a cached ad handed out once and expired;
 * a source a reporting chain loads kept as the bid (BidCache) that later requests of its style report.
 */
@RunWith(RobolectricTestRunner.class)
public class AdCacheJobsTest {

    @Test
    public void positionConfigIsServedFromItsCacheWhenTheFetchFails() throws Exception {
        byte[] wire = AdConfigProto.AdConfigResp.newBuilder()
                .addConfigs(AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder()
                        .setAdId("c1").setAdPlatform("CSJ").setAdType(2).setEcpm(9.5))
                .setAdPositionType(3).setStgId("s1")
                .build().toByteArray();
        // a config the server answered before, as the position loader keeps it
        AdPositionCache.savePositionConfig("pos-1",
                AdConfigConverter.toPositionConfigBean(AdConfigProto.AdConfigResp.parseFrom(wire)));

        List<Object> answers = new CopyOnWriteArrayList<>();
        AdLoaderListener listener = new AdLoaderListener() {
            @Override
            public void onConfigLoaded(PositionConfigBean config) {
                answers.add(config);
            }

            @Override
            public void onFailure(int code, String message) {
                answers.add(code);
            }
        };
        // the config address is hidden, so each fetch fails: a cached position is served from its cache
        PositionConfigLoader loader = PositionConfigLoader.getInstance(RuntimeEnvironment.getApplication());
        loader.loadPosition(ScoreRecord.builder().withName("slot-1").withLabel("pos-1").withTitle("req-1").withDetail(listener).build());
        loader.loadPosition(ScoreRecord.builder().withName("slot-2").withLabel("pos-none").withTitle("req-2").withDetail(listener).build());
        for (int i = 0; i < 100 && answers.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        PositionConfigBean config = (PositionConfigBean) answers.stream().filter(a -> a instanceof PositionConfigBean).findFirst().get();
        assertTrue(config.isLocalCacheConfig());
        assertEquals(3, config.getAdPositionType());
        PositionConfigBean.PositionConfigItem item = config.getAdConfig().get(0);
        assertEquals("c1", item.getAdId());
        assertEquals(9.5, item.getThirdEcpm(), 0);
        assertEquals("pos-1", item.getAdPositionID()); // each source is stamped with the position and slot asked for
        assertEquals("slot-1", item.getAdProductID());
        assertEquals(2, answers.size());
        assertTrue(answers.stream().anyMatch(a -> a instanceof Integer)); // nothing cached for the other position: its failure
    }

    private static AdLoader loadedAd(String code, double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(code);
        item.setAdPlatform("CSJ");
        item.setThirdEcpm(ecpm);
        AdLoader loader = new ConfigAdLoader(RuntimeEnvironment.getApplication(), new NamedAdTask("CSJ"), item, null, null, "pos-2");
        loader.setCacheTime(1); // minutes
        loader.onLoadSuccess(); // as the platform answers a load
        return loader;
    }

    @Test
    public void cachedAdIsHandedOutOnceAndExpiresAfterItsCacheTime() {
        AdLoaderCache3 cache = AdCacheManager2.getCache3();
        AdLoader first = loadedAd("c1", 5.0);
        cache.cacheLoader("pos-2", first);

        assertSame(first, cache.obtainLoader("pos-2", null, null, false)); // the chain looks first
        assertFalse(first.isUsed());
        assertSame(first, cache.findLoader("pos-2", null, null)); // then takes it
        assertTrue(first.isUsed());
        assertNull(cache.obtainLoader("pos-2", null, null, false)); // a used ad is not handed out again

        AdLoader second = loadedAd("c2", 6.0);
        cache.cacheLoader("pos-2", second);
        assertSame(second, cache.obtainLoader("pos-2", null, null, false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNull(cache.obtainLoader("pos-2", null, null, false));
        assertFalse(cache.hasCachedAd("pos-2", null, null));
    }

    @Test
    public void theHighestBidAmongCachedBiddingAdsIsHandedOutFirst() {
        AdLoaderCache3 cache = AdCacheManager2.getCache3();
        AdLoader low = biddingAd("b1", 3.0);
        AdLoader high = biddingAd("b2", 8.0);
        cache.cacheLoader("pos-3", low);
        cache.cacheLoader("pos-3", high);

        assertSame(high, cache.findLoader("pos-3", null, null));
        assertSame(low, cache.findLoader("pos-3", null, null));
        assertNull(cache.findLoader("pos-3", null, null));
    }

    private static AdLoader biddingAd(String code, double bid) {
        AdLoader loader = loadedAd(code, 0);
        loader.positionConfigItem.setThirdEcpm(null); // a real-time bidding source has no fixed price
        loader.setEcpm(bid);
        return loader;
    }

    @Test
    public void aSourceLoadedAfterItsChainsWaitIsKeptAsTheBidItsNextRequestsReport() {
        SessionConfig session = new SessionConfig(); // as the dispatcher builds a position's chain
        AdSlotManager slot = new AdSlotManager(RuntimeEnvironment.getApplication(), new ValueHolder("pos-9"));
        slot.createTracker("pos-9").setOwner(new RecordData()); // the slot's record of its load, as its config load keeps it
        session.setSource(slot);
        session.setKey("pos-9");
        session.setContext(RuntimeEnvironment.getApplication());
        session.setLease(new SessionConfig.Lease());
        CascadeAdController chain = new CascadeAdController(session);
        chain.reportEnabled = true; // as its delayed load (runDelayedLoad) sets after the wait

        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("b9");
        item.setAdPlatform("CSJ");
        item.setAdStyle(7301);
        AdLoader source = new ConfigAdLoader(RuntimeEnvironment.getApplication(), new NamedAdTask("CSJ"), item, null, null, "pos-9");
        source.setEcpm(6.0);
        source.setAdChain(chain);
        assertNull(BidCache.getInstance().getReportMap(7301, false));
        source.onLoadSuccess(); // as the platform answers
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(BidCache.getInstance().getReportMap(7301, false)); // what a Baidu request of this style carries
    }

    @Test
    public void aResultWithoutErrorInfoIsStillRecordedAsTheRequestsEnd() {
        AdSdkConfig before = AppContext2.getConfig();
        AdInitParams config = new AdInitParams();
        config.setTestMode(true);
        AppContext2.setConfig(config);
        try {
            AdCacheManager cache = new AdCacheManager("pos-10");
            cache.getState().setRegion("region-10"); // a request under way
            cache.getState().setActive(true);
            cache.onAdResult(new AdSlotManager(RuntimeEnvironment.getApplication(), new ValueHolder("pos-10")), null, null);
            assertFalse(cache.getState().isActive());
        } finally {
            AppContext2.setConfig(before);
        }
    }
}
