/*
 * Dialog base that runs a scale-and-fade animation on its first content view when shown and
 * another before it goes. dismiss starts the out animation and, when it ends, posts callDismiss to
 * really close. The dismissing flag keeps a second dismiss from starting it again, and show and
 * callDismiss reset it. Subclasses supply the layout and may return null animations to skip them.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.syvetor.basis.R;

/**
 * A dialog showing the layout {@link #getLayoutResource()} names, that animates in when shown and out when
 * dismissed; {@link #callDismiss()} is the moment it really goes.
 */
public abstract class AnimationDialog extends Dialog {

    /**
     * True from the start of the out animation until callDismiss runs; meanwhile further dismiss
     * calls do nothing.
     */
    private boolean dismissing;

    public AnimationDialog(Context context) {
        this(context, R.style.basis_animation_dialog);
    }

    public AnimationDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        init();
    }

    @LayoutRes
    public abstract int getLayoutResource();

    protected void init() {
    }

    @Nullable
    protected AnimationSet getInAnimation() {
        AnimationSet set = new AnimationSet(true);
        // Grows from 80% to full size around the view's centre while fading in, over 200 ms.
        set.addAnimation(new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(200);
        return set;
    }

    @Nullable
    protected AnimationSet getOutAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(150);
        return set;
    }

    @Override
    public void show() {
        super.show();
        // Resets the flag so that a dismiss after this show is not ignored.
        dismissing = false;
        View content = getContentView();
        AnimationSet in = getInAnimation();
        if (content != null && in != null) {
            content.startAnimation(in);
        }
    }

    @Override
    public void dismiss() {
        // When the dialog is not showing, there is nothing to animate, so it closes directly.
        if (!isShowing()) {
            super.dismiss();
            return;
        }
        if (dismissing) {
            return;
        }
        View content = getContentView();
        AnimationSet out = getOutAnimation();
        // With no content child or no out animation it closes at once, still through callDismiss,
        // so overrides of it run.
        if (content == null || out == null) {
            callDismiss();
            return;
        }
        dismissing = true;
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted rather than called, so closing happens after the animation callback has
                // returned.
                content.post(AnimationDialog.this::callDismiss);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        content.startAnimation(out);
    }

    /**
     * Takes the dialog away at once, without its out animation.
     */
    public void dismissNoAnimation() {
        // A showing dialog goes through callDismiss, so the flag is cleared and overrides run;
        // otherwise plain Dialog.dismiss is used.
        if (isShowing()) {
            callDismiss();
        } else {
            super.dismiss();
        }
    }

    /**
     * Takes the dialog away once its out animation has run.
     */
    protected void callDismiss() {
        dismissing = false;
        super.dismiss();
    }

    @Nullable
    private View getContentView() {
        View root = findViewById(android.R.id.content);
        // The first child of the content frame is the view setContentView put there; an empty
        // frame gives null and no animation.
        if (root instanceof android.view.ViewGroup && ((android.view.ViewGroup) root).getChildCount() > 0) {
            return ((android.view.ViewGroup) root).getChildAt(0);
        }
        return null;
    }
}
