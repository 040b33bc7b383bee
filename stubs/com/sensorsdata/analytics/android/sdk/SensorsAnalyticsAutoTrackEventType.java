// Stand-in for Sensors Analytics SDK SensorsAnalyticsAutoTrackEventType (not served): auto-tracked event kinds, as bit flags.
package com.sensorsdata.analytics.android.sdk;

public class SensorsAnalyticsAutoTrackEventType {
    public static final int APP_START = 1;
    public static final int APP_END = 2;
}
