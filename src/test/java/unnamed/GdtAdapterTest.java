/*
 * Robolectric tests of GDT ad adapters that AdLoaderCreator builds for a GdtSdkAdapter platform.
 * Each test records listener callbacks as strings in one list and compares the whole ordered
 * sequence. Before each test the source config cache is reloaded. After each test the no-fill flag
 * is cleared and the shown-page tracker reset, because both are static and would otherwise carry
 * over.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.qq.e.comm.util.AdStandIn;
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
 * GDT adapters: the reward loader the GDT factory hands out loads through the SDK and reports the watch; each other
 * format the factory makes loads, shows and closes; a no-fill answer fails each format's load.
 */
@RunWith(RobolectricTestRunner.class)
public class GdtAdapterTest {

    /**
     * JUnit builds a new test object per test, so each test gets an empty listener; events is the
     * same list the listener records into.
     */
    private final RecordingAdListener listener = new RecordingAdListener();
    private final List<String> events = listener.events;

    @Before
    public void sdkConfig() {
        AdSourceConfigCache.reload(); // what AdConfigManager.init does at the SDK's start
    }

    @After
    public void fill() throws Exception {
        AdStandIn.noFill = false;
        FormatCase.forgetShownPages();
    }

    /** A waterfall (priced) reward source of the GDT platform. */
    private AdLoader rewardLoader() {
        // Ad type 6 with id 8001 must yield GdtRewardVideoAd. No view store is passed, because the
        // reward format is not shown in a container.
        return new AdLoaderCreator().createLoader(RuntimeEnvironment.getApplication(), new GdtSdkAdapter(), FormatCase.pricedItem("8001", 6), listener, null, "pos-gdt");
    }

    @Test
    public void rewardVideoLoadsAndReportsTheWatch() {
        AdLoader loader = rewardLoader();
        assertEquals(GdtRewardVideoAd.class, loader.getClass());
        loader.startLoad();
        ShadowLooper.idleMainLooper();
        // Only loaded is recorded after the load; every show-side event must come after show.
        assertEquals("[loaded]", events.toString());

        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        loader.show(page.get(), 0);
        ShadowLooper.idleMainLooper();
        page.destroy();
        // The full order matters: rewarded must come before completed, and closing before closed.
        assertEquals("[loaded, showed, rewarded, completed, closing, closed]", events.toString());
    }

    /**
     * Each entry gives a label, the ad type the factory maps to the adapter class, the events
     * expected after show, and whether the ad adds a view to the container. For example, type 10
     * must build GdtBannerAd, report loaded and showed, and leave a child in the container.
     */
    private static final FormatCase[] FORMATS = {
            new FormatCase("full-screen video", 12, GdtInterstitialAd.class, "[loaded, showed, completed, closing, closed]", false),
            new FormatCase("interstitial", 9, GdtInterstitialAd3.class, "[loaded, showed, closed]", false),
            new FormatCase("splash", 8, SplashAdAdapter.class, "[loaded, showed, completed, closed]", true),
            new FormatCase("banner", 10, GdtBannerAd.class, "[loaded, showed]", true),
            new FormatCase("express feed", 7, NativeExpressAdAdapter.class, "[loaded, showed]", true),
            new FormatCase("native feed", 3, GdtNativeAd.class, "[loaded]", false), // drawn by the feed's own view
    };

    @Test
    public void eachFormatLoadsAndShows() {
        for (FormatCase format : FORMATS) {
            format.loadAndShow(new AdLoaderCreator(), new GdtSdkAdapter());
        }
    }

    @Test
    public void noFillFailsEachFormatsLoad() {
        // Set before any loader is made; the After method clears it even if an assertion fails
        // partway.
        AdStandIn.noFill = true;
        // Reward video is not in FORMATS, so it is checked here on its own. noFill never reads its
        // events string.
        new FormatCase("reward video", 6, GdtRewardVideoAd.class, "", false).noFill(new AdLoaderCreator(), new GdtSdkAdapter());
        for (FormatCase format : FORMATS) {
            format.noFill(new AdLoaderCreator(), new GdtSdkAdapter());
        }
    }
}
