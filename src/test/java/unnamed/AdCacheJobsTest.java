package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** ad-cache-config jobs: a position config parsed and served from its cache; a cached ad handed out once and expired. */
@RunWith(RobolectricTestRunner.class)
public class AdCacheJobsTest {

    @Test
    public void positionConfigFromTheServerIsCachedAndReadBackForItsPosition() throws Exception {
        byte[] wire = AdConfigProto.AdConfigResp.newBuilder()
                .addConfigs(AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder()
                        .setAdId("c1").setAdPlatform("CSJ").setAdType(2).setEcpm(9.5))
                .setAdPositionType(3).setStgId("s1")
                .build().toByteArray();
        // as the position loader keeps a config the server answered
        AdPositionCache.savePositionConfig("pos-1",
                AdConfigConverter.toPositionConfigBean(AdConfigProto.AdConfigResp.parseFrom(wire)));

        PositionConfigBean config = AdPositionCache.getPositionConfig("pos-1"); // as the slot reads its config
        assertTrue(config.isConfigFromCache());
        assertEquals(3, config.getAdPositionType());
        assertEquals("s1", AdPositionCache.getStrategyId("pos-1"));
        PositionConfigBean.PositionConfigItem item = config.getAdConfig().get(0);
        assertEquals("c1", item.getAdId());
        assertEquals(9.5, item.getThirdEcpm(), 0);
        assertNull(AdPositionCache.getPositionConfig("pos-other"));
    }

    private static AdLoader loadedAd(String code, double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(code);
        item.setAdPlatform("CSJ");
        item.setThirdEcpm(ecpm);
        AdLoader loader = new ConfigAdLoader(RuntimeEnvironment.getApplication(), new NamedAdTask("CSJ"), item, null, null, "pos-2");
        loader.setCacheTime(1); // minutes
        loader.onLoadSuccess(); // as the platform answers a load
        return loader;
    }

    @Test
    public void cachedAdIsHandedOutOnceAndExpiresAfterItsCacheTime() {
        AdLoaderCache3 cache = AdCacheManager2.getCache3();
        AdLoader first = loadedAd("c1", 5.0);
        cache.cacheLoader("pos-2", first);

        assertSame(first, cache.obtainLoader("pos-2", null, null, false)); // the chain looks first
        assertFalse(first.isUsed());
        assertSame(first, cache.findLoader("pos-2", null, null)); // then takes it
        assertTrue(first.isUsed());
        assertNull(cache.obtainLoader("pos-2", null, null, false)); // a used ad is not handed out again

        AdLoader second = loadedAd("c2", 6.0);
        cache.cacheLoader("pos-2", second);
        assertSame(second, cache.obtainLoader("pos-2", null, null, false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNull(cache.obtainLoader("pos-2", null, null, false));
        assertFalse(cache.hasCachedAd("pos-2", null, null));
    }
}
