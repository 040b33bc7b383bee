// Stand-in for Sensors Analytics SDK SAConfigOptions (not served): start options; of them it keeps only whether data
// collection starts off (disableDataCollect), which the stand-in SensorsDataAPI follows.
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
    boolean collectDisabled;

    public SAConfigOptions(String serverUrl) {
    }

    public SAConfigOptions setAutoTrackEventType(int eventType) {
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        return this;
    }

    public SAConfigOptions disableDataCollect() {
        collectDisabled = true;
        return this;
    }
}
