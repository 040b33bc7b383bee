// Stand-in helper for the GDT ad SDK: the no-fill switch, main-looper answers and the placeholder view.
package com.qq.e.comm.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class AdStandIn {
    /** Tests set this to make every load answer no fill through the SDK's error callback. */
    public static boolean noFill;
    /** Tests set this to make loads answer that many milliseconds late, as over a slow network. */
    public static long answerDelayMs;
    /** The placeholder ads' starting price, in cents. */
    public static final int ECPM = 1000;

    private AdStandIn() {
    }

    public static AdError noFillError() {
        return new AdError(204, "no fill");
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Posts a load's answer, late when the test asks for it. */
    public static void answer(Runnable r) {
        new Handler(Looper.getMainLooper()).postDelayed(r, answerDelayMs);
    }

    public static TextView view(Context context) {
        TextView v = new TextView(context);
        v.setText("AD");
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color.WHITE);
        v.setBackgroundColor(0xFF37474F);
        return v;
    }

    /** Runs r once the view is on screen (now if it already is). */
    public static void whenShown(View v, Runnable r) {
        if (v.isAttachedToWindow()) {
            post(r);
            return;
        }
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                view.removeOnAttachStateChangeListener(this);
                r.run();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }

    /** The price level string of a price in cents, in yuan. */
    public static String level(int ecpm) {
        return String.valueOf(ecpm / 100.0);
    }
}
