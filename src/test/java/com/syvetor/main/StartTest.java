package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.permission.DramaCheckPermissionActivity;
import com.syvetor.main.view.SplashScreen;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import org.robolectric.shadows.ShadowDialog;

import unnamed.AdHelper;
import unnamed.AgreementChangedEvent;
import unnamed.PrivacyPolicyManager;
import unnamed.AppBootstrap;
import unnamed.AppContext2;
import unnamed.AppSettings;
import unnamed.TabEventHandler;

/** The program's start: the privacy step of the splash, then the launcher hosting what the business module gives. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** Each test is a fresh process: the once-per-process start has not run yet. */
    @Before
    public void freshProcess() throws Exception {
        Field initialized = AppBootstrap.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        Field policy = PrivacyPolicyManager.class.getDeclaredField("instance");
        policy.setAccessible(true);
        policy.set(null, null);
        EventBus.getDefault().removeStickyEvent(AgreementChangedEvent.class);
    }

    /** Runs the main looper (the splash ad's 5 s timeout included) until the splash has started the next screen. */
    private static Intent nextScreen(SplashScreen splash) throws InterruptedException {
        for (int i = 0; i < 80 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void agreeingOnTheSplashOpensTheLauncherAfterTheSplashAd() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertTrue(ComponentManager.Companion.getInstance().getComponent().getParam().oaid.getEnabled());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.findViewById(com.syvetor.basis.R.id.start_privacy_agree).performClick();
        assertTrue(AppContext2.getConfig().isPrivacyAgreed()); // the agreed start has started the ad engine
        assertNull(ShadowDialog.getLatestDialog()); // the SDK's privacy check passes without a second dialog
        assertNull(shadowOf(splash).peekNextStartedActivity()); // the splash ad is asked for first

        // the splash position's config cannot be had (hidden id and URL): the ad fails and the launcher follows
        Intent next = nextScreen(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getWindow().getDecorView().isShown());
        assertTrue(AppSettings.getInstance().readStoredFlagDefaultFalse());
        assertTrue(EventBus.getDefault().isRegistered(main));
    }

    @Test
    public void aStartAfterAgreeingSkipsThePrivacyStep() throws Exception {
        AppSettings.getInstance().setStoredTrue();
        PrivacyPolicyManager.dismissPolicy(PrivacyPolicyManager.getInstance());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void theSplashAdClosingOpensTheLauncher() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        splash.findViewById(com.syvetor.basis.R.id.start_privacy_agree).performClick();
        Field ad = SplashScreen.class.getDeclaredField("splashAd");
        ad.setAccessible(true);
        AdHelper splashAd = (AdHelper) ad.get(splash);
        assertTrue(splashAd.getAdParams().getContainer() == splash.findViewById(com.syvetor.basis.R.id.start_splash_ad));
        assertNull(shadowOf(splash).peekNextStartedActivity());

        splashAd.getAdParams().getListener().onAdClosed(); // as the ad holder reports the shown ad closed
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void decliningClosesTheApp() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        splash.findViewById(com.syvetor.basis.R.id.start_privacy_disagree).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void theLauncherAsksForMissingPermissionsAndPostsTheTabItsIntentNames() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("", "mine"); // key hidden
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(DramaCheckPermissionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("mine", EventBus.getDefault().removeStickyEvent(TabEventHandler.class).tabName);
    }
}
