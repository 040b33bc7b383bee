package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.main.view.SplashScreen;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash starts the config sync: it waits for its ad position, loads an ad there, and tells the launcher the end. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigSyncTest {
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void freshProcess() throws Exception {
        Field instance = AppConfigSyncManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        EventBus.getDefault().removeStickyEvent(ThemeEventSubscriber.class);
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    /** A first start with the feature switch stored off: the user agrees on the splash. */
    private static void agreeOnTheSplash() {
        AppSettings.getInstance().saveFlag(false);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        splash.findViewById(com.syvetor.basis.R.id.start_privacy_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
        EventBus.getDefault().removeStickyEvent(ThemeEventSubscriber.class);
    }

    @Test
    public void aStartAfterAgreeingEndsTheSyncAtOnce() {
        // the agreement and the feature switch read as one key in this build: agreed means the switch is on
        AppSettings.getInstance().setStoredTrue();
        Robolectric.buildActivity(SplashScreen.class).setup();
        assertFalse(AppConfigSyncManager.getInstance().isEligible());
        assertFalse(EventBus.getDefault().getStickyEvent(ThemeEventSubscriber.class).persist);
    }

    @Test
    public void noPositionWithinFiveSecondsEndsTheWait() {
        agreeOnTheSplash();
        clock.advanceTimeBy(4900, TimeUnit.MILLISECONDS);
        assertNull(EventBus.getDefault().getStickyEvent(ThemeEventSubscriber.class));
        clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
        assertFalse(EventBus.getDefault().getStickyEvent(ThemeEventSubscriber.class).persist);
    }

    @Test
    public void aPositionDuringTheWaitLoadsAnAdThereAndEndsWithItsResult() throws Exception {
        agreeOnTheSplash();
        AppConfigSyncManager.getInstance().updateDelay(7);
        assertEquals("7", AppConfigSyncManager.getInstance().activeTask.getAdRequest().getPlacementId());
        for (int i = 0; i < 100 && EventBus.getDefault().getStickyEvent(ThemeEventSubscriber.class) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // no ad loads at an unconfigured position: nothing is reported or stored
        ThemeEventSubscriber end = EventBus.getDefault().getStickyEvent(ThemeEventSubscriber.class);
        assertNotNull(end);
        assertFalse(end.persist);
    }
}
