package com.syvetor.drama.debug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.DebugPanelLauncher;
import unnamed.ToastUtils2;

/**
 * Opening the debug panel, where the drama module's page (DramaDebug) joins the host's pages once the panel's
 * permission is granted. That permission's name is hidden here, so the request is refused and the denial
 * toast shows; the panel's pages, the drama page among them, are not built.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaDebugPanelTest {
    @Before
    public void freshToast() {
        ToastUtils2.setCurrentToast(null); // the toast it keeps from an earlier test's application shows there
    }

    @Test
    public void thePanelStopsAtItsHiddenPermission() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int toasts = ShadowToast.shownToastCount();
        DebugPanelLauncher.showDebugPanel(main);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }
}
