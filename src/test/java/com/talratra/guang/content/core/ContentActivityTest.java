package com.talratra.guang.content.core;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
