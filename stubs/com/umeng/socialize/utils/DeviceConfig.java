// Stand-in for the Umeng share SDK DeviceConfig (not served): the device ids an app may read.
package com.umeng.socialize.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceConfig {
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMac(Context context) {
        // what Android gives every app since 6.0
        return "02:00:00:00:00:00";
    }
}
