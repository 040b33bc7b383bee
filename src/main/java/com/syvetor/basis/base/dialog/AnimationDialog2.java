package com.syvetor.basis.base.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;

/**
 * An {@link AnimationDialog} with finer steps: it colours the navigation bar, binds its views, is told once its
 * views are laid out (to animate from their places) and before it goes. Each step answers to the names its
 * subclasses give it.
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
        super.show();
        View decor = getWindow() == null ? null : getWindow().getDecorView();
        if (decor != null) {
            decor.post(this::prepareAnimation);
        }
    }

    /** Runs once the shown views are laid out, to start their animations. */
    protected void prepareAnimation() {
        onPreShow();
    }

    protected void onPreShow() {
        onShow();
    }

    protected void onShow() {
    }

    /** Runs while the views are still there, before the dialog goes. */
    @Override
    protected void callDismiss() {
        onDismissed();
        super.callDismiss();
    }

    protected void onDismissed() {
        onDismiss();
    }

    protected void onDismiss() {
    }
}
