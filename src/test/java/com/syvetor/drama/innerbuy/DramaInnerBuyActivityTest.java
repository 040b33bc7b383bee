package com.syvetor.drama.innerbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The inner-buy activity starts by its route and asks for its page by a route the code hides, so it goes no further here. */
@RunWith(RobolectricTestRunner.class)
public class DramaInnerBuyActivityTest {
    @Test
    public void startsByRouteAndStopsAtItsHiddenPageRoute() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ARouter.getInstance().build("/Drama/DramaInnerBuyActivity").navigation(activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DramaInnerBuyActivity.class.getName(), started.getComponent().getClassName());
        assertThrows(HandlerException.class, () -> Robolectric.buildActivity(DramaInnerBuyActivity.class, started).setup());
    }
}
