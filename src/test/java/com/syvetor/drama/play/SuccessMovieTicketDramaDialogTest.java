package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import com.syvetor.drama.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import unnamed.DramaItem;
import unnamed.UserInfo3;

/** Movie tickets: the ticket-success dialog shows the granted ticket; its close hands on as granted, its go as denied, once it is gone. */
@RunWith(RobolectricTestRunner.class)
public class SuccessMovieTicketDramaDialogTest {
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
}
