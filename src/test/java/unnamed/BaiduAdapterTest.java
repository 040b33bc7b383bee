/*
 * Runs each Baidu format through FormatCase, which builds the loader from DefaultLoaderFactory
 * with an AdSdkInitializer2, loads it, shows it and compares the listener's events with the
 * expected list. The no-fill flag on the SDK config is static and turns every load into a failure.
 * The banner loader is built directly and checked on its own.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.baidu.mobads.sdk.api.BDAdConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * Baidu adapters, as the Baidu loader factory makes them: the reward video reports the watch and the reward; each other
 * format loads, shows and closes; a no-fill answer fails each format's load, and the retired banner always fails.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduAdapterTest {

    /**
     * Each entry holds a label, the ad type given to the factory, the adapter class the factory
     * must return, the expected event sequence, and a flag that FormatCase reads.
     */
    private static final FormatCase[] FORMATS = {
            new FormatCase("full-screen video", 14, FullScreenVideoAdapter.class, "[loaded, showed, completed, closed]", false),
            new FormatCase("interstitial", 10, BaiduExpressInterstitial.class, "[loaded, showed, closed]", false),
            new FormatCase("splash", 2, BaiduSplashAdapter.class, "[loaded, showed, closed]", true),
            new FormatCase("express feed", 9, BaiduExpressLoader.class, "[loaded, showed]", true),
            new FormatCase("native feed", 3, AdNativeLoader.class, "[loaded]", false), // drawn by the feed's own view
    };
    /**
     * Kept out of FORMATS because it is the only format that reports rewarded; the no-fill test
     * runs it separately.
     */
    private static final FormatCase REWARD =
            new FormatCase("reward video", 6, RewardVideoAdapter.class, "[loaded, showed, rewarded, completed, closed]", false);

    @After
    public void fill() throws Exception {
        // Both the flag and the shown-page record are static, so they must be reset here or every
        // later test would see no fill or leftover pages.
        BDAdConfig.stubNoFill = false;
        FormatCase.forgetShownPages();
    }

    @Test
    public void rewardVideoLoadsAndReportsTheWatch() {
        // Each case gets a fresh factory and initializer, so no loader state carries over from
        // earlier cases.
        REWARD.loadAndShow(new DefaultLoaderFactory(), new AdSdkInitializer2());
    }

    @Test
    public void eachFormatLoadsAndShows() {
        for (FormatCase format : FORMATS) {
            format.loadAndShow(new DefaultLoaderFactory(), new AdSdkInitializer2());
        }
    }

    @Test
    public void noFillFailsEachFormatsLoad() {
        // The flag is set before any loader is built, so every startLoad in this test gets the
        // no-fill answer.
        BDAdConfig.stubNoFill = true;
        REWARD.noFill(new DefaultLoaderFactory(), new AdSdkInitializer2());
        for (FormatCase format : FORMATS) {
            format.noFill(new DefaultLoaderFactory(), new AdSdkInitializer2());
        }
    }

    @Test
    public void bannerLoadFailsWithItsCode() {
        // Built with null config, SDK and listener and only a position string; the load still
        // ends, in failure with the message "-100".
        BaiduBannerLoader loader = new BaiduBannerLoader(RuntimeEnvironment.getApplication(), null, null, null, null, "pos");
        loader.startLoad();
        assertTrue(loader.isFailed());
        assertEquals("-100", loader.getErrorMessage());
    }
}
