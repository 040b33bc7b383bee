package com.syvetor.drama.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.drama.R;
import com.syvetor.drama.constant.DramaRouterPath;
import com.syvetor.web.view.QuanWebView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The floating H5 layer over the drama pages: it loads the drama H5 route and takes a touch only inside the areas
 * its page declares; a touch elsewhere is left to the views below.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaOverallWebViewTest {
    @Test
    public void theLayerLoadsTheDramaRouteAndTakesTouchesOnlyInsideTheDeclaredAreas() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DramaOverallWebView layer = new DramaOverallWebView(activity);
        assertEquals(DramaRouterPath.INSTANCE.getDRAMA_COMMON_WEB_VIEW(), shadowOf(layer.getWebView()).getLastLoadedUrl());

        DisableTouchAreaBean area = new DisableTouchAreaBean();
        area.w = 100;
        area.h = 100;
        ((QuanWebView) layer.findViewById(R.id.quan_web_view)).setDisableTouchAreas(List.of(area));
        MotionEvent outside = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5000, 5000, 0);
        assertFalse(layer.dispatchTouchEvent(outside));
        layer.setOnTouchListener((v, e) -> true);
        MotionEvent inside = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertEquals(true, layer.dispatchTouchEvent(inside));
    }
}
