package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * Job: a page's ad (AdHelper over the ad provider's slot) with its timeout: when the ad gives no answer in time the
 * page hears one failure, and the ad's own late end after the timeout is not passed on.
 */
@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    @Test
    public void timeoutFailsOnceAndSwallowsTheLateEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        AdHelper ad = new AdHelper(activity, "unlock", new AdListener4() {
            @Override
            public void onAdFailed(String msg) {
                heard.add("failed");
            }

            @Override
            public void onAdClosed() {
                heard.add("closed");
            }
        });
        ad.startTimeoutTimer(3000);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ad.getAdParams().getListener().onAdClosed();
        assertEquals(List.of("failed"), heard);
    }
}
