/*
 * Robolectric tests of Kuaishou adapters that AltLoaderFactory builds for a KsSdkAdapter platform.
 * They record listener callbacks as strings and compare ordered sequences. Two static flags on
 * KsAdSDK switch the SDK's answers to no fill or to a show error. The After method clears both
 * flags and resets the shown-page tracker, since static state outlives a single test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAdSDK;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * Kuaishou adapters: the reward loader the Kuaishou factory hands out loads through the SDK and reports the watch; each
 * other format the factory makes loads, shows and closes; a splash that fails to show reports it; a no-fill answer
 * fails each format's load.
 */
@RunWith(RobolectricTestRunner.class)
public class KuaishouAdapterTest {

    private final RecordingAdListener listener = new RecordingAdListener();
    private final List<String> events = listener.events;

    @After
    public void fill() throws Exception {
        KsAdSDK.stubNoFill = false;
        KsAdSDK.stubShowError = false;
        FormatCase.forgetShownPages();
    }

    /** A waterfall (priced) reward source of the Kuaishou platform. */
    private AdLoader rewardLoader() {
        // In this factory ad type 1 is the reward format, whereas the GDT test uses 6; type
        // numbers belong to each factory.
        return new AltLoaderFactory().createLoader(RuntimeEnvironment.getApplication(), new KsSdkAdapter(), FormatCase.pricedItem("7001", 1), listener, null, "pos-ks");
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
        // Kuaishou's reward loader reports started where GDT's reports showed, so the expected
        // lists differ between platforms.
        assertEquals("[loaded, started, rewarded, completed, closing, closed]", events.toString());
        // The event list alone does not prove the loader's own state, so isShown is checked as
        // well.
        assertTrue(loader.isShown());
    }

    /**
     * These type numbers differ from GDT's: here 2 is full-screen video, 7 is splash and 5 is
     * draw.
     */
    private static final FormatCase[] FORMATS = {
            new FormatCase("full-screen video", 2, KsFullScreenVideoAdapter.class, "[loaded, showed, completed, closing, closed]", false),
            new FormatCase("interstitial", 9, KsInterstitialAdapter.class, "[loaded, showed, closed]", false),
            new FormatCase("splash", 7, KsSplashAdProvider.class, "[loaded, showed, closed]", true),
            new FormatCase("draw", 5, DrawAdPresenter.class, "[loaded, showed]", true),
            new FormatCase("native feed", 4, KsFeedAdController.class, "[loaded]", false), // drawn by the feed's own view
    };

    @Test
    public void eachFormatLoadsAndShows() {
        for (FormatCase format : FORMATS) {
            format.loadAndShow(new AltLoaderFactory(), new KsSdkAdapter());
        }
    }

    @Test
    public void aSplashThatFailsToShowReportsTheFailure() {
        // Only showing is affected: the load still succeeds, as the expected "[loaded, show
        // failed]" shows.
        KsAdSDK.stubShowError = true;
        RecordingAdListener splashListener = new RecordingAdListener() {
            // Records show failures into the same ordered list, so their position relative to
            // loaded can be asserted.
            @Override
            public void onAdShowFailed() {
                events.add("show failed");
            }
        };
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        ViewStateStore box = new ViewStateStore();
        // The container becomes the page's content, so the splash has a view attached to a window
        // to show into.
        box.setContainer(new FrameLayout(page.get()));
        page.get().setContentView(box.getContainer());
        // Unlike FormatCase, the page is passed as the context here instead of the application. Ad
        // type 7 is the splash type that FORMATS maps to KsSplashAdProvider.
        AdLoader loader = new AltLoaderFactory().createLoader(page.get(), new KsSdkAdapter(), FormatCase.pricedItem("7007", 7), splashListener, box, "pos-ks");
        loader.startLoad();
        ShadowLooper.idleMainLooper();
        loader.show(page.get(), 0);
        ShadowLooper.idleMainLooper();
        page.destroy();
        assertEquals("[loaded, show failed]", splashListener.events.toString());
    }

    @Test
    public void noFillFailsEachFormatsLoad() {
        KsAdSDK.stubNoFill = true;
        // For ad type 1 the factory is expected to build RewardVideoAdController;
        // FormatCase.noFill asserts that class before loading.
        new FormatCase("reward video", 1, RewardVideoAdController.class, "", false).noFill(new AltLoaderFactory(), new KsSdkAdapter());
        for (FormatCase format : FORMATS) {
            format.noFill(new AltLoaderFactory(), new KsSdkAdapter());
        }
    }
}
