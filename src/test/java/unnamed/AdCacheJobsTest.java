package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Ad cache and config jobs: a position config parsed and served from its cache; a cached ad handed out once and expired,
 * and once used no longer counted; a source a reporting chain loads kept as the bid (BidCache) that later requests of its
 * style report; the better-paid of a chain's loaded ads held; a ready cached ad chosen over an unloaded one of its price;
 * a saved ad config stored position by position.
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
        AdLoader loader = source(code, ecpm);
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
    public void aUsedAdBesideAnotherOfTheSamePriceIsNoLongerCounted() {
        AdLoaderCache cache = AdCacheManager2.getLoaderCache(); // the preload cache
        AdLoader fixed = loadedAd("c5", 5.0);
        AdLoader bid = biddingAd("b5", 5.0);
        cache.putLoader("pos-5", fixed);
        cache.putLoader("pos-5", loadedAd("c6", 5.0));
        cache.putLoader("pos-6", bid);
        cache.putLoader("pos-6", biddingAd("b6", 5.0)); // the same bid, cached in the same millisecond
        fixed.markUsed(); // as pages take them
        bid.markUsed();
        assertEquals(1, cache.countLoaders("pos-5", true));
        assertEquals(1, cache.countLoaders("pos-6", true));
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

    /** A position's chain, as the dispatcher builds it. */
    private static CascadeAdController chain(String position) {
        SessionConfig session = new SessionConfig();
        AdSlotManager slot = new AdSlotManager(RuntimeEnvironment.getApplication(), new ValueHolder(position));
        slot.createTracker(position).setOwner(new RecordData()); // the slot's record of its load, as its config load keeps it
        session.setSource(slot);
        session.setKey(position);
        session.setContext(RuntimeEnvironment.getApplication());
        session.setLease(new SessionConfig.Lease());
        return new CascadeAdController(session);
    }

    @Test
    public void aSourceLoadedAfterItsChainsWaitIsKeptAsTheBidItsNextRequestsReport() {
        CascadeAdController chain = chain("pos-9");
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
    public void whileAnEarlierSourceStillLoadsTheChainHoldsTheBetterPaidOfTwoLoadedAds() {
        CascadeAdController chain = chain("pos-11");
        chain.append(source("h1", 9.0)); // the chain's first source, still loading
        AdLoader better = source("b8", 8.0);
        AdLoader cheaper = source("b4", 4.0);
        better.setAdChain(chain);
        cheaper.setAdChain(chain);
        better.onLoadSuccess(); // as the platforms answer
        cheaper.onLoadSuccess();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(better, chain.currentLoader);
    }

    @Test
    public void aReadyCachedAdReplacesAnEquallyPricedAdThatHasNotLoaded() {
        PositionConfigBean config = new PositionConfigBean();
        config.setEnableCache(true); // the position keeps the ads its requests load
        AdPositionCache.savePositionConfig("pos-12", config);
        AdLoader cached = loadedAd("c12", 5.0);
        AdCacheManager2.getLoaderCache2().putLoader("pos-12", cached);
        AdSlotManager slot = new AdSlotManager(RuntimeEnvironment.getApplication(), new ValueHolder("pos-12"));
        assertSame(cached, AdLoaderSelector.selectLoader("pos-12", slot, source("d12", 5.0), false));
    }

    /** A source of a position's config, not loaded yet. */
    private static AdLoader source(String code, double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(code);
        item.setAdPlatform("CSJ");
        item.setThirdEcpm(ecpm);
        return new ConfigAdLoader(RuntimeEnvironment.getApplication(), new NamedAdTask("CSJ"), item, null, null, "pos-2");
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

    @Test
    public void aSavedAdConfigKeepsEachPositionUnderItsCode() throws Exception {
        Inventory.Bin bin = new Inventory.Bin();
        bin.setCode("pos-7");
        bin.setSize(Inventory.SIZE_SMALL);
        bin.setShelves(new ArrayList<>());
        Inventory inventory = new Inventory();
        inventory.setPrimaryBins(new ArrayList<>(List.of(bin)));

        ItemCache.saveAsync(inventory);
        MMKV store = MmkvProvider.getMmkv(ItemCache.storeId);
        for (int i = 0; i < 100 && store.decodeString("pos-7") == null; i++) {
            Thread.sleep(20);
        }

        assertNotNull(store.decodeString("pos-7")); // what a cold start reads the position back from
        assertEquals(Inventory.SIZE_SMALL, JSON.parseObject(store.decodeString("pos-7"), Inventory.Bin.class).getSize());
    }

    @Test
    public void aLoadWhoseSourceIsUnknownIsStillCountedByItsType() {
        CounterCache counter = CounterCache.getInstance();
        int before = counter.getLoadCount(9013);
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(9013);
        counter.recordAdLoad(new ConfigAdLoader(RuntimeEnvironment.getApplication(), null, item, null, null, "pos-13"));
        assertEquals(before + 1, counter.getLoadCount(9013));
    }
}
