package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.permission.DramaCheckPermissionActivity;
import com.syvetor.main.view.SplashScreen;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.AdStandIn;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import org.robolectric.shadows.ShadowDialog;

import unnamed.AdInitParams;
import unnamed.AdPositionCache;
import unnamed.AdWaterfallJobsTest;
import unnamed.AgreementChangedEvent;
import unnamed.DeferredTaskGate;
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

    @After
    public void fill() {
        AdStandIn.noFill = false;
    }

    /** Runs the main looper (up to 8 s, less than the splash ad's timeout) until the splash has started the next screen. */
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

        // the splash ad (AdLoader2) is refused at the ad gate (AppSettings.canUseFeature: the agreement is stored under
        // the hidden key that is also the gate's switch): the loader falls back and the launcher follows
        Intent next = nextScreen(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        StringBuilder later = new StringBuilder(); // the splash ad's turn is given back: other positions' loads run
        DeferredTaskGate.getInstance().runWhenTagFree("pos-later", () -> later.append("ran"));
        assertEquals("ran", later.toString());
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

    /**
     * A splash whose position's config (hidden id, "") names the CSJ stand-in's splash source (type 21). The agreement
     * reaches it as its event while the stored flag reads false: that hidden key is also the ad gate's switch, which a
     * stored agreement closes. The ad engine is started as the agreed start starts it.
     */
    private static SplashScreen splashWithCsjSplashSource() throws Exception {
        ComponentManager.Companion.getInstance().getAdService().init(RuntimeEnvironment.getApplication(), new AdInitParams());
        AdWaterfallJobsTest.csjSource();
        PrivacyPolicyManager.dismissPolicy(PrivacyPolicyManager.getInstance());
        AppSettings.getInstance().saveFlag(false);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // stored after the splash's start, which stores its last use under the same hidden key
        AdPositionCache.savePositionConfig("", JSON.parseObject("{\"adPositionType\":1,\"showLimit\":3,\"adConfig\":["
                + AdWaterfallJobsTest.rule("c21", "T-CSJ", 21, 1, 10.0) + "]}", PositionConfigBean.class));
        EventBus.getDefault().postSticky(new AgreementChangedEvent(true));
        return splash;
    }

    @Test
    public void theSplashAdShowsInTheSplashAndItsCloseOpensTheLauncher() throws Exception {
        SplashScreen splash = splashWithCsjSplashSource();
        ViewGroup container = splash.findViewById(com.syvetor.basis.R.id.start_splash_ad);
        // the stand-in's splash shows in the splash's container, then its countdown runs out and it closes
        assertEquals(MainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void aSplashAdWithNoFillOpensTheLauncher() throws Exception {
        AdStandIn.noFill = true;
        SplashScreen splash = splashWithCsjSplashSource();
        assertEquals(MainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertEquals(0, ((ViewGroup) splash.findViewById(com.syvetor.basis.R.id.start_splash_ad)).getChildCount());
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
