/*
 * Vertical, centred container that inflates its error layout into itself. Only the refresh view's
 * click listener is exposed.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.talratra.guang.content.R;

/**
 * 加载失败视图：提示与刷新按钮
 */
public class CommonErrorView extends LinearLayout {
    private final View mRefreshButton;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        inflate(context, R.layout.content_sdk_common_error_view, this);
        // The refresh view is looked up once here, so the layout must contain this id.
        mRefreshButton = findViewById(R.id.content_sdk_error_view_refresh);
    }

    /**
     * Sets the listener on the refresh view found at construction, replacing any earlier one.
     */
    public void setRefrshBtClickListner(View.OnClickListener listener) {
        mRefreshButton.setOnClickListener(listener);
    }
}
