/*
 * Checks which loader AltLoaderFactory returns for each numeric ad type when the platform adapter
 * is KsSdkAdapter: types 1, 2, 4 and 7 each map to their own class, and type 6 gives null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Kuaishou loader factory hands out the adapter of each ad type of its platform, and none for a type it lacks. */
@RunWith(RobolectricTestRunner.class)
public class PlatformLoaderFactoryTest {

    /**
     * Builds a position item with a fixed ad id and the given type, then asks a new factory for a
     * loader, passing null for the two arguments after the item and "pos" last, so each case
     * starts from fresh objects.
     */
    private static AdLoader create(int adType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("7001");
        item.setAdType(adType);
        return new AltLoaderFactory().createLoader(RuntimeEnvironment.getApplication(), new KsSdkAdapter(), item, null, null, "pos");
    }

    @Test
    public void eachTypeGetsItsAdapter() {
        assertEquals(RewardVideoAdController.class, create(1).getClass());
        assertEquals(KsFullScreenVideoAdapter.class, create(2).getClass());
        assertEquals(KsFeedAdController.class, create(4).getClass());
        assertEquals(KsSplashAdProvider.class, create(7).getClass());
        // Type 6 has no loader for this platform, so the factory answers null rather than
        // throwing.
        assertNull(create(6));
    }
}
