/*
 * Builds a draw widget through ComponentManager's draw-ad provider and a Kuaishou page through its
 * KS proxy service, attaches both to one activity, and moves the main-looper clock forward by set
 * amounts. Every callback of both feeds one events list, so the final check also proves nothing
 * else fired.
 */
package com.hh.pangle.provider;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import unnamed.DrawAdCallback;
import unnamed.EpisodeItem;
import unnamed.TubeDetail;

/** The content provider's draw (immersive video) page and the Kuaishou content page, shown in an activity. */
@RunWith(RobolectricTestRunner.class)
public class ContentPagesTest {
    @Test
    public void drawPagePlaysToTheEndAndKuaishouPageEntersItsFirstEpisode() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        Fragment[] draw = new Fragment[1];
        DrawAdCallback.AdSlot[] slots = new DrawAdCallback.AdSlot[1];
        ComponentManager.getInstance().getDrawAdProvider().createDrawWidget(activity, true, 0, new DrawAdCallback() {
            // A bare View is enough as the container; the test only watches callbacks.
            @Override public View createContainerView(ViewGroup parent) { return new View(parent.getContext()); }
            @Override public void onParamsReady(Map<String, ?> extra) { events.add("params"); }
            @Override public void onViewBound(View adView, List<String> adType, int position, int total, CardInfo cardInfo, Map<String, ?> extra) { events.add("bound"); }
            @Override public void onShow(Map<String, ?> extra) { events.add("show"); }
            @Override public void onError(int code, Map<String, ?> extra) { events.add("error " + code); }
            @Override public void onClosed() { events.add("closed"); }
            @Override public void onComplete(Map<String, ?> extra) { events.add("complete"); }
        }, (fragment, slot) -> { draw[0] = fragment; slots[0] = slot; return Unit.INSTANCE; });
        // Two seconds of looper time let the ready callback run, so draw[0] and slots[0] are set
        // before they are used.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, draw[0]).commitNow();
        // Moving to the next page and then 61 seconds of clock play it to the end; only complete
        // is recorded, with no params, bound, show or error.
        slots[0].onPageNext();
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals(List.of("complete"), events);

        TubeDetail tube = new TubeDetail();
        tube.tubeId = 7001L;
        GZKsContentPage.ContentPage page = ComponentManager.getInstance().getKsProxyService().loadContentPage(tube,
                new GZKsContentPage.PageListener() {
                    @Override public void onPageEnter(EpisodeItem episode) { events.add("enter"); }
                    @Override public void onPageResume(EpisodeItem episode) { events.add("resume"); }
                    @Override public void onPagePause(EpisodeItem episode) { events.add("pause"); }
                    @Override public void onPageLeave(EpisodeItem episode) { events.add("leave"); }
                }, null, null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page.getFragment()).commitNow();
        // After attaching and two seconds of clock, only onPageEnter has fired, with no resume,
        // pause or leave.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The list still holds complete from the draw page, so it checks both pages in order.
        assertEquals(List.of("complete", "enter"), events);
    }
}
