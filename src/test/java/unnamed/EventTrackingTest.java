package unnamed;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.drama.innerbuy.DramaInnerBuyFragment;
import com.syvetor.main.MainActivity;
import com.syvetor.main.view.SplashScreen;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Tracking: the start (AppBootstrap.initWithLauncher) starts Sensors with collection off until the privacy step is
 * agreed; the launcher's start (AppBootstrap.start) then turns it on, and an event a page tracks reaches Sensors with
 * its properties.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTrackingTest {
    @Before
    public void freshProcess() throws Exception {
        Field initialized = AppBootstrap.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        EventBus.getDefault().removeStickyEvent(AgreementChangedEvent.class);
        SensorsDataAPI.tracked.clear();
    }

    @Test
    public void aPageEventReachesSensorsWithItsPropertiesOnceThePrivacyStepIsAgreed() {
        // In a fresh process MainApplication's initWithLauncher step stops at DisplayUtil.init (its window service's
        // name is hidden) after DisplayUtil marked itself started; run again, the step goes on to start Sensors.
        AppBootstrap.getInstance().initWithLauncher(new AdInitParams());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DramaInnerBuyFragment page = (DramaInnerBuyFragment) ARouter.getInstance().build("/Drama/DramaInnerBuyFragment").navigation();
        assertThrows(HandlerException.class, () -> // the page stops at its hidden sheet route, its pay results still work
                host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow());
        page.orderWithCommodityCallback(false, "declined");
        assertTrue(SensorsDataAPI.tracked.isEmpty());

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        splash.findViewById(com.syvetor.basis.R.id.start_privacy_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();

        page.orderWithCommodityCallback(false, "declined again");
        List<SensorsDataAPI.Event> tracked = SensorsDataAPI.tracked;
        assertTrue(tracked.get(tracked.size() - 1).properties.toString().contains("declined again"));
    }
}
