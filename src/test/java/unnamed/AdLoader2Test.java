/*
 * Tests AdLoader2, which loads a primary and a backup position into a container and reports the
 * outcome through a LoadCallback. Each load test calls setCallback, load and startTimers in that
 * order, idles the main looper, and then calls destroy. The shared events list records only
 * loaded, timeout and fallback. The last test calls only startTimers and measures when the timeout
 * fires, using the ConfigCache interval.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** App job: the primary/backup ad loader (AdLoader2) over the ad service, and its load timeout from ConfigCache. */
@RunWith(RobolectricTestRunner.class)
public class AdLoader2Test {
    /**
     * Filled from callbacks that may run off the test thread, hence the copy-on-write list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    /**
     * State changes, close and completion are ignored, so only the three outcome callbacks can
     * appear in the list.
     */
    private final AdLoader2.LoadCallback callback = new AdLoader2.LoadCallback() {
        @Override
        public void onStateChanged(boolean bShowing) {
        }

        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onTimeout() {
            events.add("timeout");
        }

        @Override
        public void onFallback() {
            events.add("fallback");
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdCompleted() {
        }
    };

    @Test
    public void whenPrimaryAndBackupBothFailTheLoaderFallsBack() throws Exception {
        ComponentManager.Companion.getInstance().getAdService().init(RuntimeEnvironment.getApplication(), new AdInitParams());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoader2 loader = new AdLoader2();
        loader.setCallback(callback);
        // No config is saved for either position name, so the primary and the backup both fail.
        loader.load(activity, "splash-none-a", "splash-none-b", new FrameLayout(activity));
        // Called after load, so the timeout runs alongside the two position loads.
        loader.startTimers();
        // Polls for at most about 5 s of wall time and stops at the first event.
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("[fallback]", events.toString());
        loader.destroy(); // as the splash lets it go: the positions' turns (AdHolder.prepare) are given back
    }

    @Test
    public void aPrimaryAdLoadedIsReportedOnceWhenTheBackupFailsAfterIt() throws Exception {
        ComponentManager.Companion.getInstance().getAdService().init(RuntimeEnvironment.getApplication(), new AdInitParams());
        AdWaterfallJobsTest.csjSource();
        // A second platform is registered so the backup position can have a T-GDT source beside
        // the primary's T-CSJ source.
        AdWaterfallJobsTest.register("T-GDT", GdtSdkAdapter.class, AdLoaderCreator.class);
        // Loads the sources only after both registrations, so both platforms are included.
        AdSourceManager.requireInstance().loadAllSources();
        AppSettings.getInstance().saveFlag(false); // the pages' ad gate open, as the splash's start leaves it
        AdPositionCache.savePositionConfig("splash-a", JSON.parseObject("{\"adPositionType\":1,\"showLimit\":3,\"adConfig\":["
                + AdWaterfallJobsTest.rule("c21", "T-CSJ", 21, 1, 10.0) + "]}", PositionConfigBean.class)); // a CSJ splash source
        AdPositionCache.savePositionConfig("splash-b", JSON.parseObject("{\"adPositionType\":1,\"showLimit\":3,\"adConfig\":["
                + AdWaterfallJobsTest.rule("g6", "T-GDT", 6, 1, 10.0) + "]}", PositionConfigBean.class));
        // These static AdStandIn flags apply to every later load until they are reset below.
        com.qq.e.comm.util.AdStandIn.noFill = true; // the backup's GDT source answers no fill, a second late
        com.qq.e.comm.util.AdStandIn.answerDelayMs = 1000;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoader2 loader = new AdLoader2();
        loader.setCallback(callback);
        loader.load(activity, "splash-a", "splash-b", new FrameLayout(activity));
        loader.startTimers();
        // Fifty steps of 100 ms move looper time forward 5 s, well past the backup's 1 s delayed
        // no-fill, so its late failure happens inside the loop.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The flags are reset before the assertion, so a failed assertion cannot leave them set
        // for other tests.
        com.qq.e.comm.util.AdStandIn.noFill = false;
        com.qq.e.comm.util.AdStandIn.answerDelayMs = 0;
        assertEquals("[loaded]", events.toString()); // the backup's failure after it reports nothing more
        loader.destroy();
    }

    @Test
    public void aLoadNothingAnswersTimesOutAfterTheDefaultWhenNoConfigNamesTheDevicesGroup() {
        // The only entry belongs to group "x". It does not match this device's group, so its
        // timeout of 3 is not used.
        ConfigCache.getInstance().updateFromJson("[{\"timeout\":3,\"userGroup\":\"x\"}]"); // another group's timeout
        assertEquals(12000, ConfigCache.getInstance().getIntervalMs());

        AdLoader2 loader = new AdLoader2();
        loader.setCallback(callback);
        // No load is started here, so the timer is the only thing that can produce an event.
        loader.startTimers();
        // 11900 ms is just under the 12000 ms interval; 200 ms more reaches 12100 ms, crossing the
        // deadline, and exactly one timeout fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(11900));
        assertEquals("[]", events.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("[timeout]", events.toString());
    }
}
