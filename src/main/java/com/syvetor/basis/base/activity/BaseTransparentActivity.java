package com.syvetor.basis.base.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

/**
 * A page drawn over the one below it: a see-through window and a dimmed content background.
 */
public abstract class BaseTransparentActivity extends BaseLoadingActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(android.R.id.content).setBackgroundResource(backgroundColor());
    }

    @Override
    protected void initBeforeContentView() {
        super.initBeforeContentView();
        getWindow().setBackgroundDrawableResource(activityBackgroundColor());
    }

    /** The page's content root, behind whatever the page shows on it. */
    protected View getBaseContentMain() {
        return findViewById(android.R.id.content);
    }

    @ColorRes
    protected int activityBackgroundColor() {
        return android.R.color.transparent;
    }

    @ColorRes
    protected int backgroundColor() {
        return android.R.color.transparent;
    }
}
