package com.syvetor.main.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;

/** Debug page (DebugPanelLauncher2): shows the device's SDK level. */
public class SdkInformationDisplay {

    public static void display(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("SDK").setMessage("Android SDK " + Build.VERSION.SDK_INT).show();
    }
}
