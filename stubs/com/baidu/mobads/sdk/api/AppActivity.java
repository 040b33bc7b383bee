// Stand-in for the Baidu SDK's landing-page activity (com.baidu.mobads.sdk.api.AppActivity).
package com.baidu.mobads.sdk.api;

import android.app.Activity;

public class AppActivity extends Activity {
    static boolean showWhenLocked;

    public static void canLpShowWhenLocked(boolean v) { showWhenLocked = v; }
}
