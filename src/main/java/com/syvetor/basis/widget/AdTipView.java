/*
 * Shows a tip banner pinned to the top of an activity's decor view. bind sets the text, the click
 * handler and the position id the tip belongs to. show adds the view once and schedules its own
 * removal, and dismiss takes it off whatever parent holds it.
 */
package com.syvetor.basis.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.basis.R;

/**
 * A short tip laid over the top of the page while an ad shows; it goes by itself after a few seconds.
 */
public class AdTipView extends FrameLayout {

    private static final long SHOW_TIME = 3000L;

    private final Activity activity;
    private final TextView tipView;
    private String positionId;
    private View.OnClickListener clickListener;

    public AdTipView(Activity activity) {
        super(activity);
        this.activity = activity;
        inflate(activity, R.layout.basis_view_ad_tip, this);
        tipView = findViewById(R.id.basis_ad_tip_text);
    }

    public void bind(String positionId, String tip, View.OnClickListener clickListener) {
        this.positionId = positionId;
        this.clickListener = clickListener;
        tipView.setText(tip);
        setOnClickListener(clickListener);
    }

    public void show(String positionId) {
        // A null id always shows the tip, while a different id is ignored, so a tip bound to one
        // ad position does not appear for another.
        if (positionId != null && !positionId.equals(this.positionId)) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // This guards against adding the view twice. A second show within the time only schedules
        // another dismiss, so the earlier pending dismiss still removes the view on its own
        // schedule.
        if (getParent() == null) {
            decor.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        // The removal is posted on this view's own handler queue, so it runs on the UI thread
        // after SHOW_TIME ms.
        postDelayed(this::dismiss, SHOW_TIME);
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
