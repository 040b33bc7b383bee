/*
 * Checks that the ComponentManager's two content services answer through callbacks: the drama
 * service fills a list with its catalog, and the content provider hands back one channel fragment.
 * Both requests start before the main looper runs, so each answer can reach its list before the
 * counts are read.
 */
package com.hh.pangle.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.syvetor.basis.componentprovider.ComponentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import unnamed.ContentParams;
import unnamed.DramaScript;

/** The drama module reaches the content SDK through the ComponentManager: the provider the program's routes hand out. */
@RunWith(RobolectricTestRunner.class)
public class ThirdGGSdkServiceTest {
    @Test
    public void dramaServiceListsTheCatalogAndNewsServiceGivesAChannelFragment() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentManager manager = ComponentManager.getInstance();

        List<DramaScript> dramas = new ArrayList<>();
        manager.getDramaService().loadDramaList(context, list -> { dramas.addAll(list); return Unit.INSTANCE; });
        List<Fragment> news = new ArrayList<>();
        manager.getContentProvider().loadContentFragment(context, "news_hot", new ContentParams("1", "feed"),
                fragment -> { news.add(fragment); return Unit.INSTANCE; });
        // Advances the main looper by two seconds of fake time, so any answer posted to it reaches
        // the callbacks before the lists are checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals(12, dramas.size());
        assertEquals(1, news.size());
        assertNotNull(news.get(0));
    }
}
