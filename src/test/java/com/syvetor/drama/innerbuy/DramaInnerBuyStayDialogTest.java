/*
 * Drives the stay dialog through its whole life on a real activity. It sets the price and the
 * three callbacks before showing and the expire time after show. Then it clicks pay and then
 * leave, and checks the order in which the callbacks ran.
 */
package com.syvetor.drama.innerbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.syvetor.drama.R;
import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The stay dialog shown when the user leaves the inner-buy page unpaid: price, pay, leave. */
@RunWith(RobolectricTestRunner.class)
public class DramaInnerBuyStayDialogTest {
    @Test
    public void showsPriceAndAnswersPayThenLeave() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        DramaInnerBuyStayDialog dialog = new DramaInnerBuyStayDialog(activity);
        dialog.setOpenNowPrice("9.9");
        dialog.setOnShowCallback(() -> calls.add("show"));
        dialog.setOnPayCallback(() -> calls.add("pay"));
        dialog.setOnLeaveCallback(() -> calls.add("leave"));
        dialog.show();
        // Set after show(); the check below shows the value still reaches its text view once the
        // dialog is up.
        dialog.setExpireTime("12:30:00");

        assertEquals("9.9", ((TextView) dialog.findViewById(R.id.open_now_price_tv)).getText().toString());
        assertEquals("12:30:00", ((TextView) dialog.findViewById(R.id.expire_time_tv)).getText().toString());
        dialog.findViewById(R.id.sure_tv).performClick();
        // Clicking pay runs its callback but leaves the dialog open; only the leave click is
        // expected to dismiss it.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel_tv).performClick();
        // Runs a second of main-looper time so any work posted by the leave click completes before
        // the dialog's state is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
        // The show callback comes first because show() fires it before either click, and each
        // click adds only its own entry.
        assertEquals(List.of("show", "pay", "leave"), calls);
    }
}
