/*
 * Horizontal bar that inflates its own layout and keeps the back button and title views found in
 * it. Callers set the click listener and the title text through the bar.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talratra.guang.content.R;

/**
 * 顶部标题栏：返回按钮与标题
 */
public class CommonActionBar extends LinearLayout {
    private final TextView mBackButton;
    private final TextView mTitle;

    public CommonActionBar(Context context) {
        this(context, null);
    }

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflating with this as the root makes the layout's views children of the bar. The two
        // lookups below expect those ids in that layout.
        inflate(context, R.layout.content_sdk_common_action_bar, this);
        mBackButton = findViewById(R.id.content_sdk_action_bar_back);
        mTitle = findViewById(R.id.content_sdk_action_bar_title);
    }

    public void setBackButtonOnClickListener(View.OnClickListener listener) {
        mBackButton.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }
}
