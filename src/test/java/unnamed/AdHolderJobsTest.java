/*
 * Robolectric tests that drive the ad engine the way a page does. Each test first runs start(),
 * which sets up the ad service and opens the ad gate. It then hands an AdRequest or a compare-pool
 * LoadRequest to the engine and idles the main looper until pageListener writes into the shared
 * events list. Assertions compare the whole list as a string, so each test pins down one exact,
 * ordered sequence of callbacks. The compare-pool tests save their position configs in
 * AdPositionCache before startLoad, then read the pool's choice through openCompareResult.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.a.ACompareLoadCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Ad engine jobs: a page's ad holder (AdHelper over the ad provider's AdSlot2) and the drama compare-load pool. */
@RunWith(RobolectricTestRunner.class)
public class AdHolderJobsTest {
    /**
     * A CopyOnWriteArrayList is used because callbacks can arrive from engine threads while the
     * test thread is polling isEmpty, size and toString.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    /**
     * Records each callback as one word; onAdError appends the result's code, so an error with no
     * detail shows up as a code and not as a crash.
     */
    private final AdListener4 pageListener = new AdListener4() {
        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdFailed(String msg) {
            events.add("failed");
        }

        @Override
        public void onRewarded() {
            events.add("rewarded");
        }

        @Override
        public void onAdError(ApiResult result) {
            events.add("error " + result.getCode());
        }
    };

    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication(); // MainApplication
        // Runs before every test, so the ad service is set up with default AdInitParams whether or
        // not an earlier test already did it.
        ComponentManager.Companion.getInstance().getAdService().init(app, new AdInitParams());
        AppSettings.getInstance().saveFlag(false); // the pages' ad gate (canUseFeature) is open: the slot asks the engine
    }

    /**
     * Idles the looper and sleeps 50 ms, for at most 100 rounds (about 5 s of wall time). It stops
     * at the first recorded event, so later callbacks from the same load may not be in the list
     * yet.
     */
    private void idleUntilEvent() throws InterruptedException {
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            // idle runs the main-looper tasks that are due now; the sleep gives background threads
            // time to post their answers.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void aPageAdHolderReportsItsUnconfiguredPositionAsFailed() throws Exception {
        AdRequest request = new AdRequest();
        request.setContext(RuntimeEnvironment.getApplication());
        request.setPositionId("pos-none");
        request.setListener(pageListener);
        // A delay of 0 makes the holder start its load right away instead of scheduling it.
        AdHelper.loadWithDelay(request, 0); // the provider's holder (AdSlot2) loads at once
        idleUntilEvent();
        assertEquals("[failed]", events.toString());
    }

    @Test
    public void anErrorWithoutDetailReachesThePage() {
        AdRequest request = new AdRequest();
        request.setContext(RuntimeEnvironment.getApplication());
        request.setPositionId("pos-none");
        request.setListener(pageListener);
        // The slot listener is built directly and given a null error, which checks that a missing
        // ApiResult still reaches the page as code 0.
        new AdSlot2.AdSlotListener(request, new AdSlot2(request)).onError(null);
        assertEquals("[error 0]", events.toString());
    }

    @Test
    public void theComparePoolFailsWhenEveryPositionFails() throws Exception {
        ACompareLoadCenter.LoadRequest request = new ACompareLoadCenter.LoadRequest();
        request.setWeights(Collections.singletonMap("pos-none-2", new ACompareLoadCenter.LoadRequest.Weight()));
        request.setListener(pageListener);
        // 3000 ms is the pool's load timeout. The idle below moves looper time 4 s forward, which
        // is past that deadline.
        ACompareLoadCenter.Companion.getInstance().startLoad(request, 3_000L);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4)); // the position's holder times out
        idleUntilEvent();
        assertEquals("[failed]", events.toString());
    }

    @Test
    public void theComparePoolShowsThePositionWithTheHighestPriceTimesWeight() throws Exception {
        // Registers the T-CSJ source, so both positions below have a platform that can fill.
        AdWaterfallJobsTest.csjSource();
        // a rewarded video priced 10 and a full-screen video (no reward) priced 30, as the engine stores them
        AdPositionCache.savePositionConfig("pos-reward", com.alibaba.fastjson.JSON.parseObject("{\"adPositionType\":1,"
                + "\"showLimit\":3,\"adConfig\":[" + AdWaterfallJobsTest.rule("c5", "T-CSJ", 5, 1, 10.0) + "]}",
                com.talratra.guang.adcore.ad.data.PositionConfigBean.class));
        // rule() produces JSON with a single closing brace at its end, so replace("}", ...) adds
        // adStyle as one more field of that one rule.
        AdPositionCache.savePositionConfig("pos-video", com.alibaba.fastjson.JSON.parseObject("{\"adPositionType\":1,"
                + "\"showLimit\":3,\"adConfig\":[" + AdWaterfallJobsTest.rule("c26", "T-CSJ", 26, 1, 30.0).replace("}", ",\"adStyle\":1}") + "]}",
                com.talratra.guang.adcore.ad.data.PositionConfigBean.class));
        // Only pos-reward gets weight 4.0; pos-video keeps the Weight default.
        ACompareLoadCenter.LoadRequest.Weight fourfold = new ACompareLoadCenter.LoadRequest.Weight();
        fourfold.setWeight(4.0);
        ACompareLoadCenter.LoadRequest request = new ACompareLoadCenter.LoadRequest();
        // A real set-up activity is passed because openCompareResult shows the chosen ad.
        request.setActivity(org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get());
        request.setWeights(java.util.Map.of("pos-reward", fourfold, "pos-video", new ACompareLoadCenter.LoadRequest.Weight()));
        request.setListener(pageListener);

        ACompareLoadCenter.Companion.getInstance().startLoad(request, 3_000L);
        idleUntilEvent();
        // Although two positions loaded, the pool reports to the page listener once.
        assertEquals("[loaded]", events.toString()); // both loaded
        ACompareLoadCenter.Companion.getInstance().openCompareResult(request);
        // Up to 40 rounds of about 50 ms each, stopping once the second event arrives.
        for (int i = 0; i < 40 && events.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // 10 x 4 beats 30 x 1: the rewarded video is the one shown
        assertEquals("[loaded, rewarded]", events.toString());
    }
}
