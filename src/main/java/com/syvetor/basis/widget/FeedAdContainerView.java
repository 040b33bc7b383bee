package com.syvetor.basis.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A layer over a feed page that holds the feed's ad views, each placed where the page says its slot is.
 */
public class FeedAdContainerView extends FrameLayout {

    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addAdView(int width, ViewGroup adContainer) {
        if (adContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) adContainer.getParent()).removeView(adContainer);
        }
        addView(adContainer, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Moves the ad to the window position (x, y); it shows only while both the ad and its slot are visible.
     */
    public void updateAdPosition(ViewGroup adContainer, int x, int y, boolean adVisible, boolean contentVisible) {
        int[] location = new int[2];
        getLocationInWindow(location);
        adContainer.setTranslationX(x - location[0]);
        adContainer.setTranslationY(y - location[1]);
        adContainer.setVisibility(adVisible && contentVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setAdVisible(ViewGroup adContainer, boolean visible) {
        adContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
