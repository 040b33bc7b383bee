package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;
import com.talratra.guang.pack.bean.BidRecordBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Ad engine jobs through a page's ad holder (AdSlot2) with the GDT and CSJ stand-ins: waterfall and show (the shown ad's bid
 * marked shown, a second ad of its style), bidding, timeout; the chain of a position missing a source list, a high-ecpm
 * pool slot's loads.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWaterfallJobsTest {

    private final List<String> events = new CopyOnWriteArrayList<>();

    /** A platform registered as AdEngineStarter registers it, under a name of the test's: the real names are hidden. */
    public static void register(String name, Class<? extends BaseAdListener> adapter, Class<? extends AdLoaderFactory3> factory) {
        SourceConfig config = new SourceConfig();
        config.sourceName = name;
        config.adapterClass = adapter;
        config.loaderClass = factory;
        AdSourceManager.registerConfig(config);
        AdSourceIDConfig ids = new AdSourceIDConfig(); // the platform's app id, as the stored source config holds it
        ids.platform = config.sourceName;
        ids.appId = "app-" + config.sourceName;
        AdSourceConfigCache.getInstance().getConfigs().put(config.sourceName, ids);
    }

    @Before
    public void engine() throws Exception {
        ComponentManager.Companion.getInstance().getAdService().init(RuntimeEnvironment.getApplication(), new AdInitParams());
        csjSource();
        register("T-GDT", GdtSdkAdapter.class, AdLoaderCreator.class);
        AdSourceManager.requireInstance().loadAllSources();
        // the stored settings flag the pages' ad gate reads (AppSettings.canUseFeature; not set: the slot is blocked)
        AppSettings.getInstance().saveFlag(false);
        adTypeOverTime(2000); // the global config's entry for the positions' ad type: their sources get 2 s to answer
    }

    /** The CSJ stand-in loaded as the platform "T-CSJ". */
    public static void csjSource() throws ReflectiveOperationException {
        // the bid cache and the revenue counters read their snapshot once, under the same hidden key the bids and
        // position configs are stored under: read it before one is stored
        BidCache.getInstance();
        EcpmTracker.getInstance();
        AdTaskRunner.getInstance();
        AdSourceConfigCache.reload();
        register("T-CSJ", AdSdkManager2.class, AdLoaderFactory.class);
        AdSourceManager.requireInstance().loadAllSources();
    }

    private static void adTypeOverTime(int millis) {
        AdConfigManager.applyConfigTo(AdConfigManager.getInstance(), AdConfigConverter.toAdConfigData(GlobalConfigBeanPb.Resp.newBuilder()
                .addPositionAdTypeConfigs(GlobalConfigBeanPb.PositionAdTypeConfig.newBuilder().setAdType("1").setOverTime(millis)).build()));
    }

    @After
    public void fill() {
        com.qq.e.comm.util.AdStandIn.noFill = false;
        com.qq.e.comm.util.AdStandIn.answerDelayMs = 0;
        adTypeOverTime(0); // later tests find the type's defaults again
    }

    /** A position config in the JSON form the program stores and reads positions in (AdPositionCache). */
    private AdHolder holder(String position, String json) {
        AdPositionCache.savePositionConfig(position, JSON.parseObject(json, PositionConfigBean.class));
        AdRequest request = new AdRequest();
        request.setContext(RuntimeEnvironment.getApplication());
        request.setPositionId(position);
        AdHolder holder = ComponentManager.Companion.getInstance().getAdProvider().createAdHolder(request);
        holder.setAdListener(new AdListener4() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String message) { events.add("failed"); }
            @Override public void onAdShowed() { events.add("showed"); }
        });
        return holder;
    }

    public static String rule(String id, String platform, int type, int sort, double ecpm) {
        return "{\"adId\":\"" + id + "\",\"adPlatform\":\"" + platform + "\",\"adType\":" + type
                + ",\"priorityS\":" + sort + ",\"thirdEcpm\":" + ecpm + "}";
    }

    private void idleUntil(int count) throws InterruptedException {
        idleUntil(() -> events.size() >= count);
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNoFillFallsThroughToTheNextSourceWhichFillsIsShownAndItsStyleLoadsAgain() throws Exception {
        com.qq.e.comm.util.AdStandIn.noFill = true;
        AdHolder holder = holder("pos-w1", "{\"adPositionType\":1,\"showLimit\":3,\"adConfig\":["
                + rule("g1", "T-GDT", 6, 1, 30.0) + "," + rule("c1", "T-CSJ", 5, 2, 10.0) + "]}");
        holder.startTimeout(); // as AdHelper starts a page's rewarded ad
        idleUntil(1);
        assertEquals("[loaded]", events.toString());
        assertEquals(10.0, holder.getAdInfo().getEcpm(), 0); // the CSJ source (priced 10) won

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the slot's load window (2 s a layer) closes
        Object arpu = EcpmTracker.getInstance().getAccumulativeArpu();
        holder.show(Robolectric.buildActivity(Activity.class).setup().get());
        idleUntil(2);
        assertEquals("[loaded, showed]", events.toString());
        // the shown ad is counted in the background (AdTaskRunner): let that end before other tests read the counters
        idleUntil(() -> !java.util.Objects.equals(arpu, EcpmTracker.getInstance().getAccumulativeArpu()));
        Field records = BidCache.class.getDeclaredField("records");
        records.setAccessible(true);
        BidRecordBean bid = ((Map<Integer, BidRecordBean>) records.get(BidCache.getInstance())).get(0); // style 0
        idleUntil(() -> bid.isShowed); // marked in the background too
        assertTrue(bid.isShowed);

        holder("pos-w2", "{\"adPositionType\":1,\"showLimit\":3,\"adConfig\":[" + rule("c2", "T-CSJ", 5, 1, 10.0) + "]}")
                .startTimeout(); // a second ad of the same style in this process
        idleUntil(3);
        assertEquals("[loaded, showed, loaded]", events.toString());
    }

    @Test
    public void theBidSourceWithTheHighestPriceWins() throws Exception {
        AdHolder holder = holder("pos-b1", "{\"adPositionType\":1,\"showLimit\":3,\"bidConfigs\":["
                + rule("g10", "T-GDT", 6, 1, 10.0) + "," + rule("c30", "T-CSJ", 5, 1, 30.0) + "],\"adConfig\":["
                + rule("g1", "T-GDT", 6, 1, 1.0) + "]}");
        holder.startTimeout();
        idleUntil(1);
        assertEquals("[loaded]", events.toString());
        assertEquals(30.0, holder.getAdInfo().getEcpm(), 0); // CSJ's 30 beats GDT's 10 and the waterfall's 1
    }

    @Test
    public void aPositionMissingItsBidOrWaterfallListStillGetsAChain() {
        AdDispatcher.AdRequest request = new AdDispatcher.AdRequest();
        request.context = RuntimeEnvironment.getApplication();
        request.positionId = "pos-n1";
        request.adSlot = new AdSlotManager(request.context, new ValueHolder(request.positionId));
        // a pool position as the server may send it, its bid list null
        request.positionConfig = JSON.parseObject("{\"adPositionType\":1,\"bidConfigs\":null,\"adConfig\":["
                + "{\"adId\":\"g1\",\"adPlatform\":\"T-GDT\",\"adType\":6,\"maxShowCount\":3}]}", PositionConfigBean.class);
        assertNotNull(AdDispatcher.buildAdChain(request));
        // a stored bidding position with no waterfall sources
        request.positionConfig = JSON.parseObject("{\"adPositionType\":1,\"bidStrategyType\":1,\"bidConfigs\":["
                + rule("c30", "T-CSJ", 5, 1, 30.0) + "]}", PositionConfigBean.class);
        request.positionConfig.setConfigFromCache(true);
        assertNotNull(AdDispatcher.buildAdChain(request));
    }

    @Test
    public void aPoolSlotWithoutABidLimitRunsItsLoads() throws Exception {
        AdConfigManager.getInstance().setSwitchOn(); // as a bidding or auto strategy position turns it on
        try {
            // a high-ecpm pool as the server sends it, with no bid limit
            HighEcpmPositionConfigBean.HighEcpmPositionConfigItem pool = JSON.parseObject("{\"adPoolId\":\"pool-1\",\"adPositionType\":1,"
                    + "\"bidConfigs\":[{\"adId\":\"c1\",\"adPlatform\":\"T-CSJ\",\"adType\":5,\"maxShowCount\":3}],"
                    + "\"adConfig\":[{\"adId\":\"g1\",\"adPlatform\":\"T-GDT\",\"adType\":6,\"maxShowCount\":3}]}",
                    HighEcpmPositionConfigBean.HighEcpmPositionConfigItem.class);
            AdSlotManager slot = new AdSlotManager(RuntimeEnvironment.getApplication(), new ValueHolder("pool-1"));
            slot.setPositionConfig(pool, System.currentTimeMillis(), 0);
            idleUntil(() -> slot.countLoaders() > 0); // its loaders answer (here: no bid, no server) and the slot weighs them
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        } finally {
            switchOff();
        }
    }

    @Test
    public void aBiddingPositionReportsItsLoad() throws Exception {
        try {
            // a bidding position (read from the store: its bid request gets no answer) turns the bid cache mode on
            AdHolder holder = holder("pos-b2", "{\"adPositionType\":1,\"showLimit\":3,\"bidStrategyType\":1,\"bidConfigs\":["
                    + rule("c30", "T-CSJ", 5, 1, 30.0) + "]}");
            holder.startTimeout();
            idleUntil(1);
            assertEquals("[loaded]", events.toString());
        } finally {
            switchOff();
        }
    }

    private static void switchOff() throws ReflectiveOperationException {
        Field switchOn = AdConfigManager.class.getDeclaredField("switchOn"); // later tests find it off again
        switchOn.setAccessible(true);
        switchOn.set(AdConfigManager.getInstance(), false);
    }

    @Test
    public void aSourceAnsweringAfterTheTimeoutIsPassedOver() throws Exception {
        com.qq.e.comm.util.AdStandIn.answerDelayMs = 5000; // GDT answers after the 2 s the ad type allows
        AdHolder holder = holder("pos-t1", "{\"adPositionType\":1,\"showLimit\":3,\"adConfig\":["
                + rule("g1", "T-GDT", 6, 1, 30.0) + "," + rule("c1", "T-CSJ", 5, 2, 10.0) + "]}");
        holder.startTimeout();
        idleUntil(1);
        assertEquals("[loaded]", events.toString());
        assertEquals(10.0, holder.getAdInfo().getEcpm(), 0); // the next layer's CSJ source
    }
}
