package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdStandIn;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;

/**
 * CSJ (Pangle) adapters: the reward loader loads through the SDK and reports the watch; the splash loader (the splash
 * ad's CSJ source) shows in its container and reports its close; a no-fill load fails.
 */
@RunWith(RobolectricTestRunner.class)
public class CsjAdapterTest {

    private final RecordingAdListener listener = new RecordingAdListener();
    private final List<String> events = listener.events;

    @Before
    public void sdkConfig() {
        AdSourceConfigCache.reload(); // what AdConfigManager.init does at the SDK's start
    }

    @After
    public void fill() throws Exception {
        AdStandIn.noFill = false;
        // the shown ad left its page rules in the tracker singleton; later tests start with a fresh one
        Field tracker = AdActivityTracker.class.getDeclaredField("instance");
        tracker.setAccessible(true);
        tracker.set(null, null);
    }

    /** A waterfall (priced) reward source of the CSJ platform. */
    private AdLoader rewardLoader() {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("9001");
        item.setAdType(5);
        item.setThirdEcpm(12.0);
        return new RewardVideoAdLoader(RuntimeEnvironment.getApplication(), null, item, listener, null, "pos-csj");
    }

    @Test
    public void rewardVideoLoadsAndReportsTheWatch() {
        AdLoader loader = rewardLoader();
        loader.startLoad();
        ShadowLooper.idleMainLooper();
        assertEquals("[loaded]", events.toString());

        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        loader.show(page.get(), 0);
        ShadowLooper.idleMainLooper();
        page.destroy();
        assertEquals("[loaded, showed, rewarded, completed, closing, closed]", events.toString());
    }

    @Test
    public void noFillFailsTheLoad() {
        AdStandIn.noFill = true;
        AdLoader loader = rewardLoader();
        loader.startLoad();
        ShadowLooper.idleMainLooper();
        assertTrue(loader.isFailed());
        assertEquals("[]", events.toString());
    }

    /** The splash position's CSJ splash loader (type 21), as the engine's CSJ factory makes it, in a splash container. */
    private AdLoader splashLoader(ActivityController<Activity> page) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("9002");
        item.setAdType(21);
        item.setThirdEcpm(10.0); // a waterfall (priced) source
        ViewStateStore splash = new ViewStateStore();
        splash.setContainer(new FrameLayout(page.get()));
        return new AdLoaderFactory().createLoader(page.get(), new AdSdkManager2(), item, listener, splash, "pos-splash");
    }

    @Test
    public void splashLoadsThroughTheSdkShowsInItsContainerAndCloses() {
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        AdLoader loader = splashLoader(page);
        assertTrue(loader instanceof CsjSplashLoader);
        loader.startLoad();
        ShadowLooper.idleMainLooper();
        assertEquals("[loaded]", events.toString());

        loader.show(page.get(), 0);
        ShadowLooper.idleMainLooper();
        assertEquals("[loaded, showed, closing, closed]", events.toString());
    }

    @Test
    public void splashNoFillFailsTheLoad() {
        AdStandIn.noFill = true;
        AdLoader loader = splashLoader(Robolectric.buildActivity(Activity.class).setup());
        loader.startLoad();
        ShadowLooper.idleMainLooper();
        assertTrue(loader.isFailed());
    }
}
