package com.syvetor.basis.base.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;

/**
 * An {@link AnimationDialog} with finer steps: it colours the navigation bar, binds its views, is told before
 * and after it shows (and lays out, for the views' places) and before it goes.
 */
public abstract class AnimationDialog2 extends AnimationDialog {

    public AnimationDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutResource() {
        return getLayoutId();
    }

    @LayoutRes
    public int getLayoutId() {
        return getLayoutRes();
    }

    @LayoutRes
    public int getLayoutRes() {
        return 0;
    }

    @Override
    protected void init() {
        applyNavBarColor();
        initViews();
    }

    protected void applyNavBarColor() {
    }

    protected void initViews() {
        onInitViews();
    }

    protected void onInitViews() {
    }

    @Override
    public void show() {
        onPreShow();
        super.show();
        onShow();
    }

    protected void onPreShow() {
    }

    protected void onShow() {
        View decor = getWindow() == null ? null : getWindow().getDecorView();
        if (decor != null) {
            decor.post(this::prepareAnimation);
        }
    }

    /** Runs once the shown views are laid out. */
    protected void prepareAnimation() {
    }

    @Override
    protected void callDismiss() {
        onDismiss();
        onDismissed();
        super.callDismiss();
    }

    protected void onDismiss() {
    }

    protected void onDismissed() {
    }
}
