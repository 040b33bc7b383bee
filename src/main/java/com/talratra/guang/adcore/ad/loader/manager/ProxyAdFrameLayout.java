/*
 * Wraps an ad page's content so that every touch dispatched to it reports its press and release
 * positions to the shared AdActivityTracker singleton before normal dispatch continues.
 */
package com.talratra.guang.adcore.ad.loader.manager;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import unnamed.AdActivityTracker;

/**
 * 套在广告 Activity 的 DecorView 与其原有子视图之间，把触摸位置交给 AdActivityTracker 判断是否点击了广告
 */
public class ProxyAdFrameLayout extends FrameLayout {
    public ProxyAdFrameLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The masked action drops the pointer index, so the DOWN and UP checks match whatever
        // finger is used.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            // Raw coordinates are screen-relative, so they stay valid whatever the offset of this
            // layout.
            AdActivityTracker.getInstance().recordTouch(ev.getRawX(), ev.getRawY());
        }
        // Always forwarded, so recording never consumes the touch and child views still receive
        // it.
        return super.dispatchTouchEvent(ev);
    }
}
