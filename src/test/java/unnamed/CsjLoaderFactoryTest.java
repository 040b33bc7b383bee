package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The CSJ loader factory the engine registers hands out the CSJ adapter of each ad type, and none for a type it lacks. */
@RunWith(RobolectricTestRunner.class)
public class CsjLoaderFactoryTest {

    private static AdLoader create(int adType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("9001");
        item.setAdType(adType);
        return new AdLoaderFactory().createLoader(RuntimeEnvironment.getApplication(), new AdSdkManager2(), item, null, null, "pos");
    }

    @Test
    public void eachTypeGetsItsAdapter() {
        assertEquals(RewardVideoAdLoader.class, create(5).getClass());
        assertEquals(SplashAdLoader.class, create(17).getClass());
        assertNull(create(3));
    }
}
