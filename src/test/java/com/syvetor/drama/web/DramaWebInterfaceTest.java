package com.syvetor.drama.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.datacenter.DataCenter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.DramaItem;
import unnamed.DramaScript;
import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/** The page's JS bridge (registered by the drama module's start) answering its calls, and the drama debug panel the host adds. */
@RunWith(RobolectricTestRunner.class)
public class DramaWebInterfaceTest {
    @Test
    public void thePageAskingForHistoryWaitsOnTheAppConfig() {
        DramaItem item = new DramaItem();
        item.gzdpDrama = new DramaScript();
        item.gzdpDrama.dramaId = 1001;
        DataCenter.Companion.getInstance().setSelectedDrama(item);
        List<Object> answers = new ArrayList<>();
        new DramaWebInterface().dramaHistory(new JSONObject(), new CompletionHandler<Object>() {
            public void complete(Object v) { answers.add(v); }
            public void complete() { answers.add(null); }
            public void setProgressData(Object v) { }
        });
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        // stops at the app-config request before the drama index (hidden address): the page's call waits, unanswered
        assertTrue(answers.isEmpty());
        assertFalse(DataCenter.Companion.getInstance().getCachedFlag().get());
    }

    @Test
    public void theHostPanelGetsTheDramaDebugPage() {
        assertNotNull(ComponentManager.Companion.getInstance().getProvider().getDebugModel());
    }

    @Test
    public void aPageScriptsCallReachesTheBridgeTheDramaModuleRegisters() {
        ComponentManager.Companion.getInstance().getMainBusinessService(); // the drama module starts, as the launcher starts it
        DramaOverallWebView layer = new DramaOverallWebView(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        DWebView.Bridge bridge = (DWebView.Bridge) shadowOf(layer.getWebView()).getJavascriptInterface("_dsbridge");
        // the page declares the area it takes touches in (the areas' key is hidden: "")
        String answer = bridge.call("videoDisableTouchArea", "{\"data\":{\"\":\"[{\\\"w\\\":100,\\\"h\\\":100}]\"}}");
        ShadowLooper.idleMainLooper();
        assertTrue(answer.contains("\"code\":0"));
        layer.setOnTouchListener((v, e) -> true);
        assertTrue(layer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }
}
