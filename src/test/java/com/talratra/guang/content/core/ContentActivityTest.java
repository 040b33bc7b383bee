package com.talratra.guang.content.core;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talratra.guang.content.base.model.ContentConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdSdkManager;
import unnamed.CacheConfig;
import unnamed.ContentLoaderFactory;
import unnamed.ModuleRegistry2;
import unnamed.Options;

/**
 * The content feed page started as JsonActivityLauncher starts it: its four extras' keys are hidden (all ""), so one
 * value stands for title, content id and session. The page asks the server for the content's config; that URL is
 * hidden too (an opaque token), which OkHttp refuses while building the request: the job stops there, before the
 * Baidu list.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {
    @Test
    public void contentPageAsksTheServerForItsConfig() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("", "c1");
        try {
            Robolectric.buildActivity(ContentActivity.class, intent).setup();
            fail();
        } catch (IllegalArgumentException hiddenUrl) {
            boolean fromConfigRequest = false;
            for (StackTraceElement e : hiddenUrl.getStackTrace()) {
                fromConfigRequest |= e.getMethodName().equals("loadDataFromNetwork");
            }
            assertTrue(fromConfigRequest);
        }
    }

    @Test
    public void baiduHotSearchListReadsItsArgumentsUnderOneKey() {
        // The page's Baidu list as showContent makes it (the content SDK's Baidu module, channel 1090): the fragment's
        // two argument keys are hidden and collide (""), so the channel id overwrites the config and reading the config
        // back fails: the job stops there, before the list asks the Baidu stand-in.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdSdkManager.init(activity.getApplication(), Options.builder().build());
        ContentConfig config = new ContentConfig();
        config.sourceId = "7d1e2f30";
        Fragment list = ModuleRegistry2.getModule(ContentLoaderFactory.class)
                .createLoader(activity, CacheConfig.newBuilder("feed").build(), config).createFragment("1090");
        try {
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
            fail();
        } catch (ClassCastException collided) {
            assertTrue(collided.getMessage().contains(ContentConfig.class.getName()));
        }
    }
}
