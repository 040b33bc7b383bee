/*
 * Builds a CacheConfig for the "feed" channel whose callback records load errors, then gives
 * ContentLoader3 a ContentConfig naming the platform "unknown". dispatchConfig must end in exactly
 * one load error, and its message is the platform name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.talratra.guang.content.base.model.ContentConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A channel request whose content config names a platform no content module serves ends in the page's load error. */
@RunWith(RobolectricTestRunner.class)
public class ContentDispatchTest {
    @Test
    public void unknownPlatformGivesThePageItsLoadError() {
        List<String> errors = new ArrayList<>();
        // Only loadDataError records anything; the click and impression callbacks are empty
        // because none of them should fire here.
        CacheConfig info = CacheConfig.newBuilder("feed").setCallback(new AdEventListener() {
            @Override
            public void loadDataError(String msg) {
                errors.add(msg);
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdImpression(String position) {
            }

            @Override
            public void onContentClick() {
            }

            @Override
            public void onContentImpression(String position) {
            }
        }).build();
        ContentConfig config = new ContentConfig();
        config.platform = "unknown";

        new ContentLoader3(RuntimeEnvironment.getApplication()).setInfoRequest(info).dispatchConfig(config);

        // Exactly one error, neither none nor repeats, with the unmatched platform as its message.
        assertEquals(1, errors.size());
        assertEquals("unknown", errors.get(0));
    }
}
