// Stand-in for SmartRefreshLayout 1.x SmartRefreshLayout (JCenter/JitPack only): pull the content down past the header to refresh.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A small pull-to-refresh built on FrameLayout that handles only a header and pull-down refresh,
 * with none of the library's footer or load-more. Dragging moves all children by half the finger's
 * travel.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final int defaultTrigger;
    private RefreshHeader refreshHeader;
    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private float downY;
    private float offset;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to FrameLayout; the library's srl XML attributes are not read here.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultTrigger = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (refreshHeader != null) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOffset(offset);
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            if (refreshHeader != null) {
                refreshHeader.onStateChanged(RefreshHeader.STATE_FINISHED);
            }
            animateTo(0);
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                View content = getContent();
                return !refreshing && ev.getY() - downY > touchSlop
                        && (content == null || !content.canScrollVertically(-1));
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (refreshing) {
                    return true;
                }
                setOffset(Math.max(0, (ev.getY() - downY) / 2));
                if (refreshHeader != null) {
                    refreshHeader.onStateChanged(offset >= trigger() ? RefreshHeader.STATE_RELEASE : RefreshHeader.STATE_PULL);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing && offset >= trigger()) {
                    refreshing = true;
                    if (refreshHeader != null) {
                        refreshHeader.onStateChanged(RefreshHeader.STATE_REFRESHING);
                    }
                    animateTo(trigger());
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh(this);
                    }
                } else if (!refreshing) {
                    animateTo(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private int trigger() {
        int height = refreshHeader == null ? 0 : refreshHeader.getView().getHeight();
        return height > 0 ? height : defaultTrigger;
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (refreshHeader == null || child != refreshHeader.getView()) {
                return child;
            }
        }
        return null;
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> setOffset((Float) a.getAnimatedValue()));
        animator.start();
    }

    private void setOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (refreshHeader != null && child == refreshHeader.getView()) {
                child.setTranslationY(value - child.getMeasuredHeight());
            } else {
                child.setTranslationY(value);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setOffset(offset);
    }
}
