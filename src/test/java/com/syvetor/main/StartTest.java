package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.view.SplashScreen;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AgreementChangedEvent;
import unnamed.AppBootstrap;
import unnamed.AppSettings;

/** The program's start: the privacy step of the splash, then the launcher hosting what the business module gives. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** Each test is a fresh process: the once-per-process start has not run yet. */
    @Before
    public void freshProcess() throws Exception {
        Field initialized = AppBootstrap.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        EventBus.getDefault().removeStickyEvent(AgreementChangedEvent.class);
    }

    @Test
    public void agreeingOnTheSplashOpensTheLauncher() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertTrue(ComponentManager.Companion.getInstance().getComponent().getParam().oaid.getEnabled());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.findViewById(com.syvetor.basis.R.id.start_privacy_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getWindow().getDecorView().isShown());
        assertTrue(AppSettings.getInstance().readStoredFlagDefaultFalse());
        assertTrue(EventBus.getDefault().isRegistered(main));
    }

    @Test
    public void aStartAfterAgreeingSkipsThePrivacyStep() {
        AppSettings.getInstance().setStoredTrue();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningClosesTheApp() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        splash.findViewById(com.syvetor.basis.R.id.start_privacy_disagree).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
