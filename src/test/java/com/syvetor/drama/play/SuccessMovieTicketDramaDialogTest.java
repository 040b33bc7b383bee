package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import com.syvetor.drama.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import kotlin.Unit;
import unnamed.DramaItem;
import unnamed.UserInfo2;
import unnamed.UserInfo3;

/**
 * Movie tickets: the ticket-success dialog shows the granted ticket; its close hands on as granted, its go as denied, once
 * it is gone. The play page shows dialog 1 once the operate mode is known; the mode is read off the drama index, whose
 * app-config address is hidden, so here the index is given as its answer would be.
 */
@RunWith(RobolectricTestRunner.class)
public class SuccessMovieTicketDramaDialogTest {
    @After
    public void forgetTheIndex() throws ReflectiveOperationException {
        RecordingPlayPage.backendAnswered(null);
    }

    @Test
    public void closeGrantsAndGoDenies() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo3 ticket = new UserInfo3();
        ticket.accountInfo = new DramaItem();
        List<String> ran = new ArrayList<>();
        SuccessMovieTicketDramaDialog2 dialog = new SuccessMovieTicketDramaDialog2(activity);
        dialog.setOnGranted((a, b) -> { ran.add("granted"); return null; });
        dialog.setOnDenied((a, b) -> { ran.add("denied"); return null; });

        dialog.show(ticket);
        dialog.findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());

        dialog.show(ticket);
        dialog.findViewById(R.id.iv_go).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("granted", "denied"), ran);
    }

    @Test
    public void thePlayPageShowsDialog1WithItsTicketSetBelowTheTitle() throws ReflectiveOperationException {
        DramaPlayActivity page = Robolectric.buildActivity(DramaPlayActivity.class, DramaPlayActivityTest.openedByRoute(2)).setup().get();
        RecordingPlayPage.backendAnswered(new UserInfo2());
        UserInfo3 ticket = new UserInfo3();
        page.successMovieTicketDramaDialog(dialog -> { dialog.show(ticket); return Unit.INSTANCE; });
        ShadowLooper.idleMainLooper();

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof SuccessMovieTicketDramaDialog1 && shown.isShowing());
        int margin = ((ViewGroup.MarginLayoutParams) shown.findViewById(R.id.iv_move_tickect).getLayoutParams()).topMargin;
        assertEquals(page.getResources().getDimensionPixelSize(R.dimen.gz_dp_88), margin);
    }
}
