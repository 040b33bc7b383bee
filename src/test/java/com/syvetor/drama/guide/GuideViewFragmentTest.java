package com.syvetor.drama.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvetor.drama.R;
import com.syvetor.drama.util.UserUtil;
import com.syvetor.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.MainEventHandler;

/**
 * The new-user guide. The main page hears that the first home drama is laid out and asks the drama index for the
 * user's withdraw-guide group before it shows the guide; the index's address is hidden here, so no guide comes.
 * The guide itself dims the page but for the drama: a tap on the drama is reported as such and the guide goes.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideViewFragmentTest {
    @After
    public void forgetTheGuide() {
        UserUtil.INSTANCE.setNewUserGuideShown(false);
    }

    @Test
    public void theMainPageWaitsOnTheIndexAndATapOnTheLitDramaEndsTheGuide() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(new MainEventHandler(new View(main), 8));
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) assertFalse(f instanceof GuideViewFragment);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View drama = new View(host);
        FrameLayout.LayoutParams at = new FrameLayout.LayoutParams(100, 100);
        at.leftMargin = 50;
        at.topMargin = 60;
        ((FrameLayout) host.findViewById(android.R.id.content)).addView(drama, at);
        List<Boolean> taps = new ArrayList<>();
        GuideViewFragment guide = GuideViewFragment.newInstance(taps::add);
        guide.setDramaHolderBUIDone(new MainEventHandler(drama, 8));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, guide).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        long now = SystemClock.uptimeMillis();
        guide.getView().findViewById(R.id.guide_view).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 110, 0));
        assertEquals(List.of(true), taps);
        assertFalse(guide.isAdded());
        assertTrue(UserUtil.INSTANCE.isNewUserGuideShown());
    }
}
