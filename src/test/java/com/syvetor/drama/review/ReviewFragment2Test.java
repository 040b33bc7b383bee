package com.syvetor.drama.review;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The review-mode page is reached by its route; its tabs route to pages whose routes are hidden, so it goes no further here. */
@RunWith(RobolectricTestRunner.class)
public class ReviewFragment2Test {
    @Test
    public void opensByRouteAndStopsAtItsHiddenTabRoutes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment page = (Fragment) ARouter.getInstance().build("/Drama/ReviewFragment2").navigation();
        assertTrue(page instanceof ReviewFragment2);
        assertThrows(HandlerException.class, () ->
                activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow());
    }
}
