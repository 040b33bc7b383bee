package com.syvetor.drama.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.syvetor.drama.R;
import com.syvetor.drama.play.UnlockDramaDialog;
import com.syvetor.drama.view.DramaAdLoadingView;
import com.syvetor.main.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The new-user red packet on the main page. The start flow learns from the drama index (hidden address here) that the
 * user is new; from that step on (NewUserCheckCallback), the red-packet dialog shows, its open button puts the
 * ad-loading view on the page, and the ad it loads waits on the index's withdraw-guide group, so the view stays.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserRedPocketTest {
    private static int adLoadingViews(ViewGroup root) {
        int count = 0;
        for (int i = 0; i < root.getChildCount(); i++) if (root.getChildAt(i) instanceof DramaAdLoadingView) count++;
        return count;
    }

    @Test
    public void aNewUserOpensTheRedPacketAndItsAdWaitsOnTheIndex() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DramaMainFragment page = (DramaMainFragment) main.getSupportFragmentManager().findFragmentById(android.R.id.primary);

        new NewUserCheckCallback(page.getPresenter()).invoke(true);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UnlockDramaDialog);
        assertTrue(dialog.isShowing());
        assertFalse(page.newUserRedPocketDialogIsDismiss());

        dialog.findViewById(R.id.iv_open).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(dialog.isShowing());
        assertEquals(1, adLoadingViews((ViewGroup) page.getView()));
    }
}
