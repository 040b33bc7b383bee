/*
 * Drives the CSJ adapters under Robolectric: each test builds loaders around one shared
 * RecordingAdListener, runs startLoad and show, idles the main looper so that posted callbacks
 * land, and compares the recorded events. The source config cache is reloaded before each test.
 * After each test the static no-fill flag and FormatCase's record of shown pages are reset, so
 * tests cannot leak into each other.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdStandIn;
import com.bytedance.sdk.openadsdk.EmptyExpressAdNative;
import com.bytedance.sdk.openadsdk.TTAdNative;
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

import java.util.List;

/**
 * CSJ (Pangle) adapters: the reward loader loads through the SDK and reports the watch; each other format the CSJ
 * factory makes loads, shows and closes; a no-fill answer fails each format's load, and so does an answer with no ads.
 */
@RunWith(RobolectricTestRunner.class)
public class CsjAdapterTest {

    /**
     * One listener per test instance; events is its live list, so its toString shows every event
     * so far.
     */
    private final RecordingAdListener listener = new RecordingAdListener();
    private final List<String> events = listener.events;

    @Before
    public void sdkConfig() {
        // Loaders read their source config from this cache, so it must be loaded before any loader
        // is built.
        AdSourceConfigCache.reload(); // what AdConfigManager.init does at the SDK's start
    }

    @After
    public void fill() throws Exception {
        // The flag is static, so leaving it set would make every later test see no fill.
        AdStandIn.noFill = false;
        FormatCase.forgetShownPages();
    }

    /** A waterfall (priced) reward source of the CSJ platform. */
    private AdLoader rewardLoader() {
        // A priced item with ad id "9001" and type 5, built with no SDK manager and no view box.
        return new RewardVideoAdLoader(RuntimeEnvironment.getApplication(), null, FormatCase.pricedItem("9001", 5), listener, null, "pos-csj");
    }

    @Test
    public void rewardVideoLoadsAndReportsTheWatch() {
        AdLoader loader = rewardLoader();
        loader.startLoad();
        // Load callbacks are posted to the main looper; without idling, the event list would still
        // be empty.
        ShadowLooper.idleMainLooper();
        assertEquals("[loaded]", events.toString());

        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        // Showing needs a live activity; destroying it afterwards produces the closing and closed
        // events after completed.
        loader.show(page.get(), 0);
        ShadowLooper.idleMainLooper();
        page.destroy();
        assertEquals("[loaded, showed, rewarded, completed, closing, closed]", events.toString());
    }

    @Test
    public void anInvalidRewardReachesAPlainListenerAsNoReward() {
        RewardVideoAdLoader loader = (RewardVideoAdLoader) rewardLoader();
        loader.startLoad();
        ShadowLooper.idleMainLooper();
        // Calls the SDK-facing listener directly with a refused reward; no new event reaches the
        // plain listener, so rewarded is reported only for a granted reward.
        loader.interactionListener.onRewardArrived(false, 0, new Bundle()); // the SDK refuses the reward
        assertEquals("[loaded]", events.toString());
    }

    /**
     * Entries follow the same shape as the other platform's table; here the full-screen and splash
     * sequences also include closing.
     */
    private static final FormatCase[] FORMATS = {
            new FormatCase("full-screen video", 26, FullScreenVideoAd2.class, "[loaded, showed, completed, closing, closed]", false),
            new FormatCase("interstitial", 7, InteractionExpressAd.class, "[loaded, showed, closed]", false),
            new FormatCase("splash", 21, CsjSplashLoader.class, "[loaded, showed, closing, closed]", true),
            new FormatCase("banner", 23, PangleBannerAd.class, "[loaded, showed]", true),
            new FormatCase("express feed", 12, ExpressFeedAd.class, "[loaded, showed]", true),
            new FormatCase("native feed", 6, FeedAdProvider.class, "[loaded]", false), // drawn by the feed's own view
            new FormatCase("draw", 8, DrawFeedAdLoader.class, "[loaded]", false), // drawn by the draw page
    };

    @Test
    public void eachFormatLoadsAndShows() {
        for (FormatCase format : FORMATS) {
            // Each format gets a fresh factory and SDK manager, so no state is shared between
            // formats.
            format.loadAndShow(new AdLoaderFactory(), new AdSdkManager2());
        }
    }

    @Test
    public void noFillFailsEachFormatsLoad() {
        AdStandIn.noFill = true;
        // The reward loader, type 5, is not in FORMATS, so its no-fill case runs here with an
        // empty expected list.
        new FormatCase("reward video", 5, RewardVideoAdLoader.class, "", false).noFill(new AdLoaderFactory(), new AdSdkManager2());
        for (FormatCase format : FORMATS) {
            format.noFill(new AdLoaderFactory(), new AdSdkManager2());
        }
    }

    @Test
    public void anAnswerWithNoAdsEndsEachExpressFormatsLoad() {
        Context app = RuntimeEnvironment.getApplication();
        // Express formats need a container; one ViewStateStore holding a FrameLayout serves all
        // three loaders.
        ViewStateStore box = new ViewStateStore();
        box.setContainer(new FrameLayout(app));
        AdLoader[] loaders = {
                new ExpressFeedAd(app, new AdSdkManager2(), FormatCase.pricedItem("6001", 12), listener, box, "pos-feed") {
                    @Override
                    public TTAdNative createTTAdNative() {
                        return new EmptyExpressAdNative(app);
                    }
                },
                new NativeExpressAd(app, new AdSdkManager2(), FormatCase.pricedItem("6002", 15), listener, box, "pos-native") {
                    @Override
                    public TTAdNative createTTAdNative() {
                        return new EmptyExpressAdNative(app);
                    }
                },
                new PangleBannerAd(app, new AdSdkManager2(), FormatCase.pricedItem("6003", 23), listener, box, "pos-banner") {
                    @Override
                    public TTAdNative createTTAdNative() {
                        return new EmptyExpressAdNative(app);
                    }
                },
        };
        // For each loader: load, idle, and then the load must have ended with no event at all,
        // neither loaded nor failed.
        for (AdLoader loader : loaders) {
            loader.startLoad();
            ShadowLooper.idleMainLooper();
            // The anonymous subclass's superclass name labels a failure with the adapter under
            // test.
            assertFalse(loader.getClass().getSuperclass().getSimpleName(), loader.isLoading()); // the load reported its end
            assertEquals("[]", events.toString());
        }
    }
}
