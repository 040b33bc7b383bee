/*
 * Draws a progress arc whose sweep follows the value passed to updateProcess. It holds at most one
 * ValueAnimator and ties that animator's run to window attachment. setAnimator cancels the old
 * animator and starts the new one only while attached. Attaching starts a stored animator that has
 * not started, and detaching cancels it.
 */
package com.talratra.guang.pack.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度（开屏关闭按钮外的倒计时圈）：updateProcess 给 0..1 的进度，setAnimator 的动画在视图显示时开始、移除时取消
 */
public class CircleProgressView2 extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float process;
    private ValueAnimator animator;

    public CircleProgressView2(Context context) {
        this(context, null);
    }

    public CircleProgressView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProcessColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setProcessWidth(float width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    public void updateProcess(float process) {
        this.process = process;
        invalidate();
    }

    public void setAnimator(ValueAnimator animator) {
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.animator = animator;
        if (animator != null && isAttachedToWindow()) {
            animator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A detach cancel leaves isStarted false, so re-attaching starts the animation again from
        // its beginning.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The half-stroke inset keeps the ring inside the view's bounds.
        float half = paint.getStrokeWidth() / 2f;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // The arc starts at -90 degrees, the top, and sweeps clockwise: 0.25 gives a 90 degree arc
        // and 1 a full ring. The value is not clamped, and sweeps of 360 or more draw the full
        // ring.
        canvas.drawArc(rect, -90f, 360f * process, false, paint);
    }
}
