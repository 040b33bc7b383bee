package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** App job: a page's ads by key through AdManager: loaded through the ad provider, their state told to the page, closed by key. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void aPageAdOfAnUnconfiguredPositionReportsFailedAndIsClosedByItsKey() throws Exception {
        ComponentManager.Companion.getInstance().getAdService().init(RuntimeEnvironment.getApplication(), new AdInitParams());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager manager = new AdManager(activity);
        // the page's keys are hidden strings: in this build they all read as one key
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        JSONObject page = new JSONObject().put(key, "page-none");
        List<String> states = new CopyOnWriteArrayList<>();
        assertFalse(manager.dismissAd(page)); // nothing loaded under the key yet

        manager.loadAd(page, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                states.add(result);
            }

            @Override
            public void onError(String message) {
            }
        });
        for (int i = 0; i < 100 && states.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, states.size());
        assertEquals(2, new JSONObject(states.get(0)).opt(key)); // failed
        assertTrue(manager.dismissAd(page));
    }
}
