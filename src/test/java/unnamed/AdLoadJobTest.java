package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Ad engine job: an ad slot started by the app asks for its position's config; when no config can be had the load ends, once, in the slot's failure. */
@RunWith(RobolectricTestRunner.class)
public class AdLoadJobTest {

    @Test
    public void slotWhoseConfigCannotBeFetchedEndsOnceInItsListenersFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication(); // the program started: MainApplication
        List<String> events = new CopyOnWriteArrayList<>();
        AdController controller = new AdController(app, new ValueHolder("pos-9"), new ViewStateStore(), new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdFailed(String message) {
                events.add("failed");
            }
        });

        controller.resume(); // as the app's ad holder starts its slot
        for (int i = 0; i < 50 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[failed]", events.toString());
    }
}
