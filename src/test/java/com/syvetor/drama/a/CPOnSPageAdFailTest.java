/*
 * Drives the pause-ad page from start to close. The ad service is initialised, CPOnSPage.start is
 * called from a plain host activity with a listener that records failures, and the page is built
 * from the intent that start fires. The main looper then runs long enough for the ad to fail, and
 * the page must be finishing with exactly one failure heard.
 */
package com.syvetor.drama.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.a.style.CPOnSPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdInitParams;

/** The pause-ad page closes, and tells its listener, when its ad fails through AdHelper. */
@RunWith(RobolectricTestRunner.class)
public class CPOnSPageAdFailTest {

    @Test
    public void thePageFinishesWhenItsAdFails() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentManager.Companion.getInstance().getAdService().init(app, new AdInitParams());
        List<String> events = new ArrayList<>();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CPOnSPage.Companion.start(host, "pos-none", new CPOnSPage.ListenerAdapter() {
            @Override
            public void onAdFailed(String msg) {
                events.add("failed");
            }
        });
        // start only launches the page from the host, and Robolectric records that intent rather
        // than opening it, so the page is built from the intent by hand.
        Intent intent = shadowOf(host).getNextStartedActivity();
        CPOnSPage page = Robolectric.buildActivity(CPOnSPage.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the engine's failure or AdHelper's timeout
        assertTrue(page.isFinishing());
        assertEquals("[failed]", events.toString());
    }
}
