// Stand-in for Sensors Analytics SDK @SensorsDataInstrumented (not served): the mark its build plugin leaves on tracked methods.
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface SensorsDataInstrumented {
}
