// Stand-in helpers of the Baidu SDK placeholders: main-looper posting and the solid "AD" view.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

class BdStub {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final int NO_FILL = 3040;

    static void post(Runnable... steps) {
        for (Runnable step : steps) MAIN.post(step);
    }

    static TextView adView(Context context, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        view.setMinimumHeight(200);
        view.setOnClickListener(v -> onClick.run());
        return view;
    }
}
