/*
 * Robolectric test that initializes the ad service and wraps a container view in a
 * FeedAdController. It asks the controller for a feed ad at a position with no configuration, then
 * waits for the single state the controller reports back through the success callback as a JSON
 * string.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.widget.FeedAdContainerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A feed ad the page asks FeedAdController for loads through the ad provider and reports its state to the page. */
@RunWith(RobolectricTestRunner.class)
public class FeedAdControllerTest {

    @Test
    public void aFeedAdOfAnUnconfiguredPositionReportsFailedToThePage() throws Exception {
        // The ad service from ComponentManager is initialized with default params before any load
        // is requested.
        ComponentManager.Companion.getInstance().getAdService().init(RuntimeEnvironment.getApplication(), new AdInitParams());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeedAdController controller = new FeedAdController(new FeedAdContainerView(activity), activity);
        List<String> states = new CopyOnWriteArrayList<>();
        // the page's keys are hidden strings: in this build they all read as one key
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        // "feed-none" is a position the test never configures, so the load has no source to use.
        controller.loadAd(new JSONObject().put(key, "feed-none"), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                states.add(result);
            }

            @Override
            public void onError(String message) {
            }
        });
        // Idles before sleeping in each round, up to 100 rounds or about five seconds, and stops
        // once any state is recorded.
        for (int i = 0; i < 100 && states.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Exactly one report is expected, and the failure arrives through onSuccess. The returned
        // JSON holds the state 2 under the same key that carried the position.
        assertEquals(1, states.size());
        assertEquals(2, new JSONObject(states.get(0)).opt(key));
    }
}
