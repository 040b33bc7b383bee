// Stand-in for Sensors Analytics SDK SensorsDataAPI (not served): accepts events and profiles and sends nothing. Once started
// (startWithConfigOptions) it keeps the events tracked while data collection is on, in `tracked`, as the SDK would
// have sent them; SAConfigOptions.disableDataCollect starts it with collection off, enableDataCollect turns it on.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    /** One event as it would have been sent. */
    public static final class Event {
        public final String name;
        public final JSONObject properties;

        Event(String name, JSONObject properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    public static final List<Event> tracked = new CopyOnWriteArrayList<>();
    private volatile boolean started;
    private volatile boolean collecting = true;

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        INSTANCE.started = true;
        INSTANCE.collecting = !options.collectDisabled;
    }

    public void track(String eventName, JSONObject properties) {
        if (started && collecting) tracked.add(new Event(eventName, properties));
    }

    public void identify(String distinctId) {
    }

    public void registerSuperProperties(JSONObject superProperties) {
    }

    public void profileSet(JSONObject properties) {
    }

    public void profileSetOnce(JSONObject properties) {
    }

    public void trackInstallation(String eventName) {
    }

    public void enableDataCollect() {
        collecting = true;
    }

    public void showUpWebView(WebView webView, boolean isSupportJellyBean, boolean enableVerify) {
    }
}
