package com.talratra.guang.content.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talratra.guang.content.base.model.ContentConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AdSdkManager;
import unnamed.CacheConfig;
import unnamed.ContentInfo;
import unnamed.ContentListener;
import unnamed.ContentLoader2;
import unnamed.ContentLoaderFactory;
import unnamed.ModuleRegistry2;
import unnamed.Options;
import unnamed.TextHolder2;

/**
 * The content SDK started as the content provider starts it; its Baidu module, found in the module registry, loads a
 * news channel's items through the Baidu content stand-in for a content config that names its source.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduContentTest {
    @Test
    public void baiduModuleLoadsAChannelsNews() {
        Application app = RuntimeEnvironment.getApplication();
        AdSdkManager.init(app, Options.builder().build());
        ContentConfig config = new ContentConfig();
        config.sourceId = "7d1e2f30";
        ContentLoader2 loader = ModuleRegistry2.getModule(ContentLoaderFactory.class)
                .createLoader(app, CacheConfig.newBuilder("feed").build(), config);

        List<ContentInfo> items = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        loader.loadContent("1090", new ContentListener() {
            @Override
            public void onLoadedContent(String channel, List<ContentInfo> content) {
                items.addAll(content);
            }

            @Override
            public void onLoadedContentError(String error) {
                errors.add(error);
            }
        });
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertTrue(errors.isEmpty());
        assertEquals(10, items.size());
        assertFalse(items.get(0).getTitle().isEmpty());
    }

    @Test
    public void anAdRowWhoseContextIsNoActivityBindsWithoutAnAd() {
        ContentBaiduInfoItemXmView row = new ContentBaiduInfoItemXmView(RuntimeEnvironment.getApplication());
        row.bindAd(new TextHolder2("pos-cpu")); // no activity to load its ad in
        assertNull(row.getChildAt(0));
    }
}
