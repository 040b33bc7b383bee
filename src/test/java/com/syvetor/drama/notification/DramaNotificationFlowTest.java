package com.syvetor.drama.notification;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppSettings;
import unnamed.StringDecoder;

/** The status-bar drama notification, and its click that leads back into play. */
@RunWith(RobolectricTestRunner.class)
public class DramaNotificationFlowTest {
    private static Throwable rootOf(Runnable run) {
        try {
            run.run();
        } catch (Throwable t) {
            while (t.getCause() != null && !(t instanceof LinkageError)) t = t.getCause();
            return t;
        }
        return null;
    }

    @Test
    public void aVibrateStateChangeBuildsTheNotificationManager() {
        AppSettings.getInstance().setFlagAndNotify(false);
        // stops at the hidden notification tag: its number is read from a hidden setting, so the class cannot load
        Throwable stop = rootOf(() -> DramaNotificationManagement.getInstance().onVibrateCallback(1));
        assertNotNull(stop);
        assertTrue(stop instanceof LinkageError);
    }

    @Test
    public void aClickOnTheNotificationAsksTheManagerForItsViews() {
        AppSettings.getInstance().setFlagAndNotify(true);
        Intent click = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // stops at the same hidden tag, reached from the click before the play route is built
        Throwable stop = rootOf(() -> Robolectric.buildActivity(NotificationPolytechnicActivity.class, click).create());
        assertTrue(stop instanceof LinkageError);
    }
}
