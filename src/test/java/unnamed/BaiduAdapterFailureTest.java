package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.mobads.sdk.api.BDAdConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The Baidu adapters' failure paths: a no-fill answer and the retired banner both end the loader's load as failed. */
@RunWith(RobolectricTestRunner.class)
public class BaiduAdapterFailureTest {

    @After
    public void fill() {
        BDAdConfig.stubNoFill = false;
    }

    @Test
    public void noFillInterstitialFailsItsLoad() {
        BDAdConfig.stubNoFill = true;
        BaiduExpressInterstitial loader = new BaiduExpressInterstitial(RuntimeEnvironment.getApplication(), null, null, null, null, "pos");
        loader.startLoad();
        ShadowLooper.idleMainLooper();
        assertTrue(loader.isFailed());
    }

    @Test
    public void bannerLoadFailsWithItsCode() {
        BaiduBannerLoader loader = new BaiduBannerLoader(RuntimeEnvironment.getApplication(), null, null, null, null, "pos");
        loader.startLoad();
        assertTrue(loader.isFailed());
        assertEquals("-100", loader.getErrorMessage());
    }
}
