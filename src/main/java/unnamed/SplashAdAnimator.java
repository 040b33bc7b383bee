/*
 * Shrinks a splash ad view into a small floating box inside a container and leaves it there inside
 * a wrapper frame. The instance from getInstance holds the box size, margins, alignment and
 * duration used by every call. animateIntoGroup moves the view into the container and animates its
 * scale and position. When the animation ends, it reparents the view into a wrapper FrameLayout
 * the size of the box, offset to where the animation stopped. release drops the stored ad
 * reference and view.
 */
package unnamed;

import android.animation.Animator;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;
import java.util.Objects;

public class SplashAdAnimator {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile SplashAdAnimator instance;
    /**
     * Animation length in milliseconds, given to setDuration and reported through
     * AnimationCallback.onStart; 300 by default.
     */
    public int animDuration;
    /**
     * Fallback animation area, used only when the container reports a width or height of 0, such
     * as before its first layout; stays 0 unless assigned.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Pixel gap between the box and the container's left or right edge, whichever alignment picks;
     * 16dp by default.
     */
    public int horizontalMargin;
    /**
     * Pixel gap between the bottom of the box and the bottom of the animation area; 100dp by
     * default.
     */
    public int bottomMargin;
    /**
     * Target box size in pixels; the scale is adWidth over the original width, so leaving it at 0
     * shrinks the view to nothing.
     */
    public int adWidth;
    public int adHeight;
    /**
     * A value of 0 puts the box at the left margin, and any other value, including the default 1,
     * puts it at the right margin.
     */
    public int alignment;
    public boolean animating = false;
    public SoftReference<CSJSplashAd> adRef;
    public View adView;
    public int[] location = new int[2];

    /**
     * Margins are turned from dp into pixels once, using the Application from AppContext2, so that
     * context must be available before the first getInstance call.
     */
    public SplashAdAnimator() {
        Application ctx = AppContext2.getApplication();
        horizontalMargin = ViewUtils.dpToPx(ctx, 16.0F);

        bottomMargin = ViewUtils.dpToPx(ctx, 100.0F);

        alignment = 1;

        animDuration = 300;
    }

    public static SplashAdAnimator getInstance() {
        long l2 = System.currentTimeMillis();
        if (instance == null) {
            synchronized (SplashAdAnimator.class) {
                try {
                    // The second check inside the lock keeps two threads that both saw null from
                    // each creating an instance.
                    if (instance == null) {
                        instance = new SplashAdAnimator();
                    }
                } catch (Throwable throwable) {
                    long l3 = System.currentTimeMillis() - l2;
                    if (l3 > 1708589847208L) {
                        System.out.println(l3 + StringCodec.decode(new byte[]{}, new byte[]{}));
                    }
                    throw throwable;
                }
            }
        }
        SplashAdAnimator ctx = instance;
        long l1 = System.currentTimeMillis();
        long l3 = l1 - l2;
        if (l3 > 1708589847208L) {
            System.out.println(l3 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return ctx;
    }

    public void release() {
        long l2 = System.currentTimeMillis();
        // Only the ad and view references are cleared; sizes, margins and alignment remain for the
        // next animation.
        this.adRef = null;
        this.adView = null;
        long l1 = System.currentTimeMillis();
        long l3 = l1 - l2;
        if (l3 > 1708589847208L) {
            System.out.println(l3 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null and does nothing when either view is null; otherwise it returns the wrapper at
     * once, while the view only enters it when the animation ends.
     */
    public ViewGroup animateIntoGroup(final View splashView, final ViewGroup container, final AnimationCallback callback) {
        long l3 = System.currentTimeMillis();
        long l4;
        if ((Objects.isNull(splashView)) || (Objects.isNull(container))) {
            l4 = System.currentTimeMillis() - l3;
            if (l4 > 1708589847209L) {
                System.out.println(l4 + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        final int[] oriLocation = new int[2];
        // The starting screen position is read before the view leaves its old parent, because
        // onAnimationEnd needs it to place the wrapper.
        splashView.getLocationOnScreen(oriLocation);
        final Context context = container.getContext();
        final int oriW = splashView.getWidth(),
                  oriH = splashView.getHeight();
        int pw      = container.getWidth(),
            ph      = container.getHeight();
        int animW   = pw == 0 ? screenWidth : pw,
            animH   = ph == 0 ? screenHeight : ph;
        // Example: a 1080x1920 container, a 300x500 box, horizontalMargin 48, bottomMargin 300 and
        // right alignment give translationX = 1080 - 48 - 300 = 732 and translationY = 1920 - 300
        // - 500 = 1120, the box's top-left corner.
        float scaleX = (float) adWidth / oriW,
                scaleY = (float) adHeight / oriH,
                translationX = alignment == 0
                        ? horizontalMargin
                        : animW - horizontalMargin - adWidth,
                translationY = animH - bottomMargin - adHeight;
        // The view is reparented at its original size, so the x and y targets below are measured
        // in the container's coordinates.
        ViewUtils.removeFromParent(splashView);
        container.addView(splashView, new FrameLayout.LayoutParams(oriW, oriH));
        final FrameLayout wrapFrameLayout = new FrameLayout(context);
        // With the pivot at the top-left corner, scaling keeps that corner fixed, so x and y put
        // the shrunk view's corner exactly at the computed point.
        splashView.setPivotX(0);
        splashView.setPivotY(0);
        // A tension of 0 makes OvershootInterpolator a plain deceleration that never passes the
        // target.
        splashView.animate().scaleX(scaleX).scaleY(scaleY).x(translationX).y(translationY)
            .setInterpolator(new OvershootInterpolator(0)).setDuration(animDuration)
            .setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                  long l2 = System.currentTimeMillis();
                  if(Objects.nonNull(callback)) {
                      callback.onStart(animDuration);
                    } 
                  long l1 = System.currentTimeMillis();
                  l2 = l1 - l2;
                  if (l2 > 1708589847141L) {
                     System.out.println(l2 + StringCodec.decode(new byte[]{}, new byte[]{}));
                  }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                  long l2 = System.currentTimeMillis();
                   // The view is detached and its scale and position reset so it can fill the
                   // wrapper at normal size; from here the wrapper carries the placement.
                   ViewUtils.removeFromParent(splashView);
                   splashView.setScaleX(1f);
                   splashView.setScaleY(1f);
                   splashView.setX(0f);
                   splashView.setY(0f);

                   int[] containerLocation = new int[2];
                   container.getLocationOnScreen(containerLocation);
                   // This adds the view's starting screen offset from the container to the end
                   // point. With both at screen position (0, 72), trans2 = 1120 - 72 + 72 = 1120,
                   // so the wrapper sits where the animation ended.
                   float trans1 = translationX - containerLocation[0] + oriLocation[0];
                   float trans2 = translationY - containerLocation[1] + oriLocation[1];

                   // MATCH_PARENT inside the adWidth by adHeight wrapper lays the ad view out at
                   // box size instead of scaling it.
                   wrapFrameLayout.addView(splashView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                   ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(adWidth, adHeight);
                   container.addView(wrapFrameLayout, params);
                   wrapFrameLayout.setTranslationX(trans1);
                   wrapFrameLayout.setTranslationY(trans2);

                   // onFinish runs only after the wrapper is attached and positioned, so callers
                   // can rely on the returned wrapper from here on.
                   if(callback != null) {
                     callback.onFinish();
                   }
                  long l1 = System.currentTimeMillis();
                  long l3 = l1 - l2;
                  if (l3 > 1708589847141L) {
                      System.out.println(l3 + StringCodec.decode(new byte[]{}, new byte[]{}));
                  }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                  long l2 = System.currentTimeMillis();
                  long l1 = System.currentTimeMillis();
                  long l3 = l1 - l2;
                  if (l3 > 1708589847141L) {
                      System.out.println(l3 + StringCodec.decode(new byte[]{}, new byte[]{}));
                  }
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                  long l2 = System.currentTimeMillis();
                  long l1 = System.currentTimeMillis();
                  long l3 = l1 - l2;
                  if (l3 > 1708589847142L) {
                   System.out.println(l3 + StringCodec.decode(new byte[]{}, new byte[]{}));
                 }
                }
            });
        l4 = System.currentTimeMillis() - l3;
        if (l4 > 1708589847209L) {
            System.out.println(l4 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return wrapFrameLayout;
    }

    /**
     * onStart receives animDuration in milliseconds when the animation begins; onFinish follows
     * only when the animation ends normally.
     */
    public interface AnimationCallback {
        void onFinish();
        void onStart(int i);
    }
}
