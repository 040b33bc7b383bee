package com.syvetor.drama.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.drama.R;
import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The new-user tip over the home page: its free-get button stops the countdown and tells the host; what follows (ad or
 * play) waits on the drama index, which no backend answers here, so nothing more is heard.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserTipViewTest {
    @Test
    public void freeGetTellsTheHostAndWaitsOnTheIndex() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup page = activity.findViewById(android.R.id.content);
        NewUserTipView tip = new NewUserTipView(activity);
        List<String> heard = new ArrayList<>();
        tip.setListener(new NewUserTipView.TipListener() {
            @Override public void onWatchResult(View view, boolean success) { heard.add("watched " + success); }
            @Override public void onDismiss() { heard.add("dismiss"); }
            @Override public void onViewAttached(View view) { heard.add("attached"); }
            @Override public void onFreeGetClick() { heard.add("free get"); }
            @Override public void onAutoPlay() { heard.add("auto play"); }
        });
        page.addView(tip);

        tip.findViewById(R.id.free_get_btn_cl).performClick();
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);

        assertEquals(List.of("free get"), heard);
    }
}
