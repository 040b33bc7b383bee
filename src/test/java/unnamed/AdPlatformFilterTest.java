package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dispatcher's platform rule: a source is blocked only when its platform's switch (upper-case key) is off. */
@RunWith(RobolectricTestRunner.class)
public class AdPlatformFilterTest {

    private static PositionConfigBean.PositionConfigItem item(String platform) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(platform);
        item.setAdId("code-1");
        return item;
    }

    @Test
    public void switchedOffPlatformIsBlockedOthersAndUnnamedPass() {
        AdPlatformFilter filter = new AdPlatformFilter();
        assertFalse(filter.isBlocked(item("csj")));
        MmkvProvider.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).encode("CSJ", false);
        assertTrue(filter.isBlocked(item("csj")));
        assertFalse(filter.isBlocked(item("gdt")));
        assertFalse(filter.isBlocked(item("")));
    }
}
