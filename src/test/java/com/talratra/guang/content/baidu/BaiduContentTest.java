/*
 * Drives the Baidu content module through the content SDK. The SDK is initialised, a loader is
 * fetched from the module registry for a config carrying a source id, and channel 1090 is loaded,
 * with results collected once the main looper runs. Further tests check an ad row bound outside an
 * activity, the first-load flag of a channel loader built directly, and the video check on a
 * proxied news item.
 */
package com.talratra.guang.content.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.baidu.mobads.sdk.api.IBasicCPUData;

import com.talratra.guang.content.base.model.ContentConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AdSdkManager;
import unnamed.BaiduCpuContent;
import unnamed.CacheConfig;
import unnamed.ContentInfo;
import unnamed.ContentItemWrapper;
import unnamed.ContentListener;
import unnamed.ContentLoader2;
import unnamed.ContentLoaderFactory;
import unnamed.ContentRequestBuilder;
import unnamed.ModuleRegistry2;
import unnamed.NativeCpuLoader;
import unnamed.Options;
import unnamed.TextHolder2;

/**
 * The content SDK started as the content provider starts it; its Baidu module, found in the module registry, loads a
 * news channel's items through the Baidu content stand-in for a content config that names its source, a channel loader's
 * first load reported as such, and an item's kind as the feed reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduContentTest {
    @Test
    public void baiduModuleLoadsAChannelsNews() {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK is initialised before the registry lookup that supplies the loader factory.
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
        // Results are delivered on the main looper, so idling for 3 seconds lets the listener
        // receive them. The test expects ten items and no error.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertTrue(errors.isEmpty());
        assertEquals(10, items.size());
        assertFalse(items.get(0).getTitle().isEmpty());
    }

    @Test
    public void anAdRowWhoseContextIsNoActivityBindsWithoutAnAd() {
        ContentBaiduInfoItemXmView row = new ContentBaiduInfoItemXmView(RuntimeEnvironment.getApplication());
        // The row's context is the Application rather than an Activity, so no ad view is added and
        // the row has no first child.
        row.bindAd(new TextHolder2("pos-cpu")); // no activity to load its ad in
        assertNull(row.getChildAt(0));
    }

    @Test
    public void aChannelLoadersFirstLoadIsReportedWithItsFirstPage() {
        Application app = RuntimeEnvironment.getApplication();
        AdSdkManager.init(app, Options.builder().build());
        ContentConfig config = new ContentConfig();
        config.sourceId = "7d1e2f30";
        List<ContentInfo> items = new ArrayList<>();
        NativeCpuLoader loader = new NativeCpuLoader(app,
                new ContentRequestBuilder(CacheConfig.newBuilder("feed").build(), config, "1090"), new ContentListener() {
                    @Override
                    public void onLoadedContent(String channel, List<ContentInfo> content) {
                        items.addAll(content);
                    }

                    @Override
                    public void onLoadedContentError(String error) {
                    }
                });
        // The flag is set at construction, before any load.
        assertTrue(NativeCpuLoader.isFirstLoad(loader)); // its first load is still to be reported

        loader.load();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertEquals(10, items.size());
        // The flag is cleared once the first page has been delivered.
        assertFalse(NativeCpuLoader.isFirstLoad(loader)); // reported with the first page
    }

    @Test
    public void aNewsItemThatOffersAnAppDownloadIsNoVideo() {
        // Only isNeedDownloadApp answers true; every other method called on the proxy returns the
        // string "news".
        IBasicCPUData news = (IBasicCPUData) Proxy.newProxyInstance(IBasicCPUData.class.getClassLoader(),
                new Class<?>[]{IBasicCPUData.class},
                (proxy, method, args) -> method.getName().equals("isNeedDownloadApp") ? Boolean.TRUE : "news");
        // The proxied item is wrapped in the CPU content adapter and then the item wrapper.
        // isVideo is read from that outer wrapper.
        assertFalse(new ContentItemWrapper(new BaiduCpuContent(news)).isVideo());
    }
}
