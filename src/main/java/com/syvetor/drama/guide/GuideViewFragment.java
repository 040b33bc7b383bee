/*
 * Shows a guide overlay that points at a target view taken from a MainEventHandler, can lay a
 * sweeping-light view over that target, and removes itself when dismissed. The holder must be set
 * before onStart, because showGuideView returns early without it. onViewCreated wires the
 * mask-click handler, and onStart shows the guide once. Both the back key and mask clicks lead to
 * removeMySelf, which records the new-user guide as shown, stops the light animation and removes
 * the fragment. The look-more listener receives true on back and the mask's reportClick value on
 * mask clicks.
 */
package com.syvetor.drama.guide;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;
import com.syvetor.drama.util.UserUtil;
import com.syvetor.drama.view.LightAnimatorView;

import unnamed.DramaEventReporter;
import unnamed.MainEventHandler;
import unnamed.StringDecoder;
import unnamed.ValueListener;

/**
 * 引导View绘制的容器
 */
public class GuideViewFragment extends LayoutBaseFragment {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private boolean enableBackPressed = true;
    private boolean enableDismissByClickTheMask = true;
    private boolean isShowing;
    private MainEventHandler mDramaHolderBUIDone;
    private GuideView guideView;
    private LightAnimatorView lightAnimatorView = null;
    private boolean enableLightAnimator = true;
    private ValueListener<Boolean> clickLookMoreRunnable;

    public GuideViewFragment() {
    }

    /**
     * A view with zero width or height has not been laid out, so null is returned instead of
     * coordinates; callers treat null as a signal to skip the light overlay.
     */
    private int[] getTargetViewPosition(View targetView) {
        int[] result = new int[2];

        //targetView可能还未渲染导致getWidth=0，此时getLocationOnScreen获取的坐标不准确
        if (targetView.getWidth() <= 0 || targetView.getHeight() <= 0) {
            return null;
        }

        targetView.getLocationOnScreen(result);
        return result;
    }

    /**
     * The listener is stored only in the field, not in an arguments Bundle.
     */
    public static GuideViewFragment newInstance(ValueListener<Boolean> clickLookMoreRunnable) {
        GuideViewFragment fragment = new GuideViewFragment();
        fragment.clickLookMoreRunnable = clickLookMoreRunnable;
        return fragment;
    }

    /**
     * The shown flag is written before the removal, and commitNowAllowingStateLoss runs the
     * removal at once, even after the host has saved its state.
     */
    private void removeMySelf() {
        UserUtil.INSTANCE.setNewUserGuideShown(true);
        stopLightAnimator();

        //移除当前fragment
        getParentFragmentManager().beginTransaction().remove(GuideViewFragment.this).commitNowAllowingStateLoss();
    }

    private void showGuideView() {
        // isShowing is already true by this point, so a missing holder means no later onStart will
        // try again.
        if (mDramaHolderBUIDone == null) {
            return;
        }
        guideView.setDramaHolder(mDramaHolderBUIDone);
        if (enableLightAnimator) {
            View itemView = mDramaHolderBUIDone.targetView;
            if (itemView != null) {
                // When the target has no size yet, the position is null and no overlay is added.
                // startLightAnimator then does nothing unless an overlay exists from an earlier
                // call.
                addLightAnimatorView(itemView, getTargetViewPosition(itemView));
                startLightAnimator();
            }
        }
        guideView.startAnimation();
        DramaEventReporter.reportAppStart();
    }

    /**
     * 开始扫光动画
     */
    private void startLightAnimator() {
        if (lightAnimatorView != null) {
            lightAnimatorView.setVisibility(View.VISIBLE);
            lightAnimatorView.startLightAnimation();
        }
    }

    /**
     * 停止扫光动画
     */
    private void stopLightAnimator() {
        if (lightAnimatorView != null) {
            lightAnimatorView.stopLightAnimation();
        }
    }

    /**
     * 增加扫光路径
     * @param itemView 目标View
     * @param viewPosition 目标View的坐标位置
     */
    public void addLightAnimatorView(View itemView, int[] viewPosition) {
        // Screen coordinates become margins directly. For example, a 200x80 target at screen (40,
        // 300) gets a 200x80 overlay with leftMargin 40 and topMargin 300.
        if (viewPosition == null) return;

        if (lightAnimatorView == null) {
            lightAnimatorView = new LightAnimatorView(getContext());
        }
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(itemView.getWidth(), itemView.getHeight());
        lp.topMargin = viewPosition[1];
        lp.leftMargin = viewPosition[0];

        // The overlay is detached from any earlier parent so that it can be reused. addView
        // rejects a child that already has a parent.
        ViewParent viewParent = lightAnimatorView.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeViewInLayout(lightAnimatorView);
        }
        View fragmentView = getView();
        if (fragmentView instanceof ViewGroup) {
            ((ViewGroup) fragmentView).addView(lightAnimatorView, lp);
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.gz_drama_layout_guide_container;
    }

    @Override
    public boolean onBackPressed() {
        // When back is disabled, returning true still consumes the key, so the guide stays open.
        if (!enableBackPressed) {
            return true;
        }

        if (clickLookMoreRunnable != null) {
            clickLookMoreRunnable.onValue(true);
        }

        removeMySelf();

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the animation when the fragment is destroyed without going through removeMySelf.
        stopLightAnimator();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag keeps later onStart calls, such as returning from the background, from
        // restarting the guide.
        if (!isShowing) {
            isShowing = true;
            showGuideView();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        guideView = view.findViewById(R.id.guide_view);
        // When mask dismissal is disabled, only a callback with reportClick false closes the
        // guide. The listener is notified either way.
        guideView.setOnMaskClickListener(reportClick -> {
            if (clickLookMoreRunnable != null) {
                clickLookMoreRunnable.onValue(reportClick);
            }

            if (enableDismissByClickTheMask) {
                removeMySelf();
            } else {
                if (!reportClick) {
                    removeMySelf();
                }
            }
        });
    }

    public void setDramaHolderBUIDone(MainEventHandler value) {
        // The first holder set wins; later values are ignored.
        if (mDramaHolderBUIDone == null) {
            mDramaHolderBUIDone = value;
        }
    }

    public void setEnableBackPressed(boolean enableBackPressed) {
        this.enableBackPressed = enableBackPressed;
    }

    public void setEnableDismissByClickTheMask(boolean enableDismissByClickTheMask) {
        this.enableDismissByClickTheMask = enableDismissByClickTheMask;
    }
}
