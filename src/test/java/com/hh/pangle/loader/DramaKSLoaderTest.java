/*
 * Drives DramaKSLoader inside a Robolectric activity: it fetches all dramas, looks up two ids,
 * then builds the cover page and taps one cover. Answers come through the main looper, so the list
 * and look-up checks wait for idleMainLooper.
 */
package com.hh.pangle.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import unnamed.TubeDetail;

/** The Kuaishou drama lists and the cover page, as the content SDK provider's DramaKSLoader gets them. */
@RunWith(RobolectricTestRunner.class)
public class DramaKSLoaderTest {

    @Test
    public void allDramasByIdAndACoverPickReachTheApp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Context context = activity;
        DramaKSLoader loader = new DramaKSLoader();
        List<TubeDetail> all = new ArrayList<>();
        loader.fetchAllDramas(context, 1L, list -> { all.addAll(list); return Unit.INSTANCE; });
        TubeDetail[] found = new TubeDetail[2];
        loader.requestKSDrama(context, 1L, 7002L, d -> { found[0] = d; return Unit.INSTANCE; });
        // Pre-filled so that the null check proves the callback ran with null for unknown id 9999,
        // rather than never running.
        found[1] = new TubeDetail();
        loader.requestKSDrama(context, 1L, 9999L, d -> { found[1] = d; return Unit.INSTANCE; });
        // Runs the queued main-thread work so all three callbacks have fired before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(12, all.size());
        assertEquals(7001L, all.get(0).tubeId);
        assertEquals("The Quiet Heir", found[0].tubeName);
        assertNull(found[1]);

        // The cover list: a tap hands the picked drama to the page's listener.
        TubeDetail[] picked = new TubeDetail[1];
        GZKsContentPage.ContentPage page = loader.createTubePage(context, 1L, 0, 0, item -> picked[0] = item);
        Fragment covers = page.getFragment();
        // commitNow attaches the fragment at once, so its view exists for the tap.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, covers).commitNow();
        ((ViewGroup) covers.getView()).getChildAt(2).performClick();
        // Tapping child 2 must deliver drama 7003 with its episode count of 24, not just its id.
        assertEquals(7003L, picked[0].tubeId);
        assertEquals(24, picked[0].totalEpisodeCount);
    }
}
