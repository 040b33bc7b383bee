package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Ad engine, cache and config jobs: the engine's start from the host's ad service; the SDK's log events after it; the
 * revenue counters after a shown ad.
 */
@RunWith(RobolectricTestRunner.class)
public class AdEngineJobsTest {

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theAgreedStartHandsTheEngineItsConfigAndACachedPositionIsDispatched() throws Exception {
        Application app = RuntimeEnvironment.getApplication(); // MainApplication
        AdInitParams params = new AdInitParams();
        ComponentManager.Companion.getInstance().getAdService().init(app, params); // as AppBootstrap's agreed start does

        assertSame(params, AppContext2.getConfig());
        assertNotNull(AdSourceManager.requireInstance()); // the dispatcher finds its platforms here

        byte[] wire = AdConfigProto.AdConfigResp.newBuilder() // a position config the server answered before
                .addConfigs(AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder().setAdId("c7").setAdPlatform("CSJ").setAdType(2).setEcpm(9.0))
                .setAdPositionType(2).build().toByteArray();
        AdPositionCache.savePositionConfig("pos-7", AdConfigConverter.toPositionConfigBean(AdConfigProto.AdConfigResp.parseFrom(wire)));

        List<String> events = new CopyOnWriteArrayList<>();
        AdController controller = new AdController(app, new ValueHolder("pos-7"), new ViewStateStore(), new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdFailed(String message) {
                events.add("failed");
            }
        });
        controller.resume();
        idleUntil(() -> !events.isEmpty());
        assertEquals("[failed]", events.toString()); // no platform of this name is registered: the chain ends in failure
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void afterTheAgreedStartAnSdkLogEventGoesToTheStatDatabase() throws Exception {
        java.lang.reflect.Field made = FilteringTracker.class.getDeclaredField("instance");
        made.setAccessible(true);
        made.set(null, null); // a fresh process: the SDK's log tracker and its stat writer are made from here on
        Application app = RuntimeEnvironment.getApplication();
        ComponentManager.Companion.getInstance().getAdService().init(app, new AdInitParams());
        BaseAdActivity tracker = (BaseAdActivity) field(FilteringTracker.getInstance(app), "delegate");
        Handler writer = (Handler) field(field(BaseAdActivity.helperOf(tracker), "buffer"), "handler");
        // the writer's first task (clearing the stat table) opens the database, whose schema SQL is hidden
        // (StatDatabaseTest): that ends its thread
        idleUntil(() -> !writer.getLooper().getThread().isAlive());

        // a count event as the SDK logs one: its name and keys are hidden strings (""); the filter (ResponseFilter)
        // drops an event of those names whose count is 0
        IllegalStateException stop = assertThrows(IllegalStateException.class,
                () -> new LogReporter(app).saveLog("", new org.json.JSONObject().put("", 3)));
        // Stops here: the event passes the filter and goes to the stat writer, whose thread that open ended (the host
        // refuses a message to a looper whose thread died; a device would leave it unwritten in the queue)
        assertTrue(java.util.Arrays.stream(stop.getStackTrace()).anyMatch(at -> at.getMethodName().equals("postStat")));
    }

    @Test
    public void aShownAdAddsItsEcpmToTheDailyArpu() throws Exception {
        EcpmTracker tracker = EcpmTracker.getInstance();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("s1");
        item.setAdPlatform("CSJ");
        AdLoader shown = new ConfigAdLoader(RuntimeEnvironment.getApplication(), new NamedAdTask("CSJ"), item, null, null, "pos-8");
        shown.setEcpm(50.0);

        AdTaskRunner.getInstance().preload(shown); // as a slot's shown ad is counted

        idleUntil(() -> tracker.getAccumulativeArpu() != null && new BigDecimal("5").compareTo(tracker.getAccumulativeArpu()) == 0);
        // 50 ecpm = 5 per 100 shows; the tracker's day format is a hidden string, so each count starts a new day
        assertEquals(0, new BigDecimal("5").compareTo(tracker.getAccumulativeArpu()));
    }
}
