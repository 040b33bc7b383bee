package com.syvetor.drama.innerbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.drama.R;
import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The inner-buy page, opened by its route, stops at the customer sheet's page, whose route is hidden. Its pay results:
 * a failure is told, a paid one (set from the test) shows the success dialog, whose close ends the page paid;
 * leaving unpaid ends it unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaInnerBuyFragmentTest {
    @Test
    public void stopsAtTheHiddenSheetRouteAndEndsPaidOnlyAfterAPaidResult() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DramaInnerBuyFragment page = (DramaInnerBuyFragment) ARouter.getInstance().build("/Drama/DramaInnerBuyFragment").navigation();
        List<Boolean> closed = new ArrayList<>();
        page.setMInnerBuyCallback((fragment, paid) -> closed.add(paid));
        assertThrows(HandlerException.class, () ->
                activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow());

        assertTrue(page.onBackPressed());
        page.orderWithCommodityCallback(false, "declined");
        assertEquals("declined", ShadowToast.getTextOfLatestToast());
        page.orderWithCommodityCallback(true, "order-1");
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(List.of(false, true), closed);
    }
}
