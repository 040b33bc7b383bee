package com.syvetor.basis.base.activity;

import android.os.Bundle;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

/**
 * A page drawn over the one below it: a see-through window, a dimmed content background and the
 * layout {@link #layoutResID()} names.
 */
public abstract class BaseTransparentActivity extends BaseLoadingActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBeforeContentView();
        getWindow().setBackgroundDrawableResource(activityBackgroundColor());
        setContentView(layoutResID());
        findViewById(android.R.id.content).setBackgroundResource(backgroundColor());
        initView();
    }

    protected void initBeforeContentView() {
    }

    @ColorRes
    protected int activityBackgroundColor() {
        return android.R.color.transparent;
    }

    @ColorRes
    protected int backgroundColor() {
        return android.R.color.transparent;
    }

    @LayoutRes
    protected abstract int layoutResID();

    protected abstract void initView();
}
