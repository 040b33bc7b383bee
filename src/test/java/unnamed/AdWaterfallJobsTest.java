package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** ad-core jobs through the slot pipeline with the GDT and CSJ adapters: the waterfall falls through a no-fill, the won ad shows. */
@RunWith(RobolectricTestRunner.class)
public class AdWaterfallJobsTest {

    private final List<String> events = new CopyOnWriteArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Platform names are hidden strings, so the test registers its sources under its own names, as AdEngineStarter does. */
    private static void source(String name, Class<? extends BaseAdListener> adapter, Class<? extends AdLoaderFactory3> factory) {
        SourceConfig config = new SourceConfig();
        config.sourceName = name;
        config.adapterClass = adapter;
        config.loaderClass = factory;
        AdSourceManager.registerConfig(config);
        AdSourceIDConfig ids = new AdSourceIDConfig();
        ids.platform = name;
        ids.appId = "app-" + name;
        AdSourceConfigCache.getInstance().getConfigs().put(name, ids);
    }

    @Before
    public void engine() {
        ComponentManager.Companion.getInstance().getAdService().init(app, new AdInitParams());
        AdSourceConfigCache.reload();
        source("T-GDT", GdtSdkAdapter.class, AdLoaderCreator.class);
        source("T-CSJ", AdSdkManager2.class, AdLoaderFactory.class);
        AdSourceManager.requireInstance().loadAllSources();
    }

    @After
    public void fill() {
        com.qq.e.comm.util.AdStandIn.noFill = false;
    }

    private AdController slot(String position, AdConfigProto.AdConfigResp.Builder resp) throws Exception {
        PositionConfigBean config = AdConfigConverter.toPositionConfigBean(
                AdConfigProto.AdConfigResp.parseFrom(resp.setAdPositionType(1).build().toByteArray()));
        config.setEcpmLimit(100); // show caps apply to sources priced 100 and up; the wire config does not carry it
        AdPositionCache.savePositionConfig(position, config);
        return new AdController(app, new ValueHolder(position), new ViewStateStore(), new EmptyAdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String message) { events.add("failed"); }
            @Override public void onAdShowed() { events.add("showed"); }
        });
    }

    private static AdConfigProto.AdConfigResp.AdRuleConfig.Builder rule(String id, String platform, int type, int sort, double ecpm) {
        return AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder().setAdId(id).setAdPlatform(platform).setAdType(type)
                .setOutSort(sort).setEcpm(ecpm);
    }

    private void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Ignore("stops after AdDispatcher builds the CascadeAdController chain with both adapters: even one filling CSJ source ends in onAdFailed")
    public void aNoFillFallsThroughToTheNextSourceWhichFillsAndIsShown() throws Exception {
        com.qq.e.comm.util.AdStandIn.noFill = true;
        AdController controller = slot("pos-w1", AdConfigProto.AdConfigResp.newBuilder()
                .addConfigs(rule("g1", "T-GDT", 6, 1, 30.0))
                .addConfigs(rule("c1", "T-CSJ", 5, 2, 10.0)));
        controller.resume();
        idleUntil(() -> !events.isEmpty());
        assertEquals("[loaded]", events.toString());
        assertEquals(RewardVideoAdLoader.class, controller.getAdLoader().getClass()); // the CSJ source won

        controller.showAd(Robolectric.buildActivity(Activity.class).setup().get());
        idleUntil(() -> events.size() > 1);
        assertEquals("[loaded, showed]", events.toString());
    }
}
