/*
 * Robolectric tests cover the tap detection that AdActivityTracker puts on ad pages. Once
 * registered for lifecycle callbacks, the tracker covers a page whose name its rules match with a
 * ProxyAdFrameLayout on top of the decor view. Taps and swipes on that layer decide isClicked.
 * Before each test, the singleton's keyRules map is cleared by reflection. Each test then
 * registers the tracker, puts rules under a key, builds an activity and looks at the decor's top
 * child.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.loader.manager.ProxyAdFrameLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The click check the rewarded adapters read after an ad page closes. */
@RunWith(RobolectricTestRunner.class)
public class AdActivityTrackerTest {
    /**
     * The decor's last child is the one drawn on top, which is where a matched page's proxy layer
     * is expected.
     */
    private static View top(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both "now", so a down and an up differ only in position;
        // the final 0 is the meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A rewarded ad that another test showed leaves its page rules (hidden names, matching every page) behind. */
    @Before
    public void forgetEarlierAdPages() throws Exception {
        Field rules = AdActivityTracker.class.getDeclaredField("keyRules");
        rules.setAccessible(true);
        ((Map<?, ?>) rules.get(AdActivityTracker.getInstance())).clear();
    }

    @Test
    public void tapOnAnAdPageIsAClickASwipeIsNot() {
        AdActivityTracker tracker = AdActivityTracker.getInstance();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker);
        // "Activity" matches the plain Activity built on the next line, so that page gets the
        // proxy layer.
        tracker.putRules("reward", new ArrayList<>(Collections.singletonList("Activity")));
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        View proxy = top(page.get());
        assertTrue(proxy instanceof ProxyAdFrameLayout);

        touch(proxy, MotionEvent.ACTION_DOWN, 10, 20);
        // Down at (10,20) and up at (200,20) is a 190 px horizontal move, which the tracker treats
        // as a swipe and not a click.
        touch(proxy, MotionEvent.ACTION_UP, 200, 20);
        assertFalse(tracker.isClicked());
        touch(proxy, MotionEvent.ACTION_DOWN, 50, 60);
        // Down and up at the same point (50,60) is a tap, which sets the click flag.
        touch(proxy, MotionEvent.ACTION_UP, 50, 60);
        assertTrue(tracker.isClicked());
        // removeKey answers true here, where the key's rule matched a page, and false in the next
        // test, where it matched none.
        assertTrue(tracker.removeKey("reward"));

        page.destroy();
        // Destroying the tracked page clears the click flag, even though a tap was seen before.
        assertFalse(tracker.isClicked());
    }

    @Test
    public void pageNotNamedByTheRulesIsLeftAlone() {
        AdActivityTracker tracker = AdActivityTracker.getInstance();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker);
        tracker.putRules("other", new ArrayList<>(Collections.singletonList("NoSuchAdPage")));
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // No rule names this page, so the top child stays the page's own content.
        assertFalse(top(page) instanceof ProxyAdFrameLayout);
        assertFalse(tracker.removeKey("other"));
    }
}
