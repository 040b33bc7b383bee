package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper {
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    /**
     * Prevents instantiation.
     *
     * @throws UnsupportedOperationException Always.
     */
    public AnimationHelper() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Get a scale animation in which view appears smoothly.
     *
     * @return Scale in animation for use on a view.
     */
    public static AnimationSet createScaleFadeIn(Context ctx) {
        AnimationSet animationSet = new AnimationSet(ctx, null);
        AlphaAnimation alpha1 = new AlphaAnimation(0f, 1f);
        ScaleAnimation zoomanim1 = new ScaleAnimation(
                0.8f, 1f, // X from (80% => 100%)
                0.8f, 1f, // Y from (80% => 100%)
                Animation.RELATIVE_TO_SELF, 0.5f, // Resize the view from center X
                Animation.RELATIVE_TO_SELF, 0.5f); // Resize the view from center Y
        alpha1.setDuration(100);
        zoomanim1.setDuration(150);
        animationSet.addAnimation(alpha1);
        animationSet.addAnimation(zoomanim1);
        animationSet.setInterpolator(new BounceInterpolator());
        return animationSet;
    }

    /**
     * Get a slide up animation in which view appears smoothly move up from bottom to top.
     *
     * @return Slide up animation for use on a view.
     */
    public static AnimationSet createSlideUp(Context ctx) {
        AnimationSet animationSet = new AnimationSet(ctx, null);
        TranslateAnimation an = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0.0f);

        an.setDuration(250); // duration in ms
        animationSet.addAnimation(an);
        return animationSet;
    }

    /**
     * Get a scale animation in which view disappears smoothly.
     *
     * @return Scale out animation for use on a view.
     */
    public static AnimationSet createScaleFadeOut(Context ctx) {
        AnimationSet animationSet = new AnimationSet(ctx, null);
        AlphaAnimation alpha1 = new AlphaAnimation(1f, 0f);
        ScaleAnimation zoomanim1 = new ScaleAnimation(
                1f, 0.8f, // X from (100% => 80%)
                1f, 0.8f, // Y from (100% => 80%)
                Animation.RELATIVE_TO_SELF, 0.5f, // Resize the view from center X
                Animation.RELATIVE_TO_SELF, 0.5f); // Resize the view from center Y
        alpha1.setDuration(100);
        zoomanim1.setDuration(150);
        animationSet.addAnimation(alpha1);
        animationSet.addAnimation(zoomanim1);
        animationSet.setInterpolator(new OvershootInterpolator());
        return animationSet;
    }

    /**
     * Get a scale animation which takes long time to finish.
     *
     * @return A scale in animation that takes 3000 ms to finish.
     */
    public static AnimationSet createSlowScaleIn(Context ctx) {
        AnimationSet animationSet = new AnimationSet(ctx, null);

        AlphaAnimation alpha1 = new AlphaAnimation(0f, 1f);
        ScaleAnimation zoomanim1 = new ScaleAnimation(
                0.5f, 1f, // X from (50% => 100%)
                0.5f, 1f, // Y from (50% => 100%)
                Animation.RELATIVE_TO_SELF, 0.5f, // Resize the view from center X
                Animation.RELATIVE_TO_SELF, 0.5f); // Resize the view from center Y

        zoomanim1.setDuration(3000);
        zoomanim1.setFillAfter(true);
        zoomanim1.setFillBefore(false);
        zoomanim1.setInterpolator(new BounceInterpolator());

        animationSet.addAnimation(zoomanim1);
        return animationSet;
    }

    /**
     * Animate view height change
     *
     * @param view     The view to animate
     * @param h        new height
     * @param duration animation duration (ms)
     * @param listener animation listener
     */
    public static void animateHeight(final View view, final int h, long duration, Animator.AnimatorListener listener) {
        // from is the height of the view initially
        final int initialHeight = view.getHeight();

        ValueAnimator va = ValueAnimator.ofInt(1, 100);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Integer) animation.getAnimatedValue() / 100f;
                IntEvaluator intEvaluator = new IntEvaluator();
                view.getLayoutParams().height = intEvaluator.evaluate(fraction, initialHeight, h);
                view.requestLayout();
            }
        });
        if (listener != null) {
            va.addListener(listener);
        }
        va.setDuration(duration).start();
    }

    /**
     * Get a slide down animation in which view smoothly moves down from its place by its own height.
     *
     * @return Slide down animation for use on a view.
     */
    public static AnimationSet createSlideDown(Context ctx) {
        AnimationSet animationSet = new AnimationSet(ctx, null);
        TranslateAnimation an = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);

        an.setDuration(250); // duration in ms
        animationSet.addAnimation(an);
        return animationSet;
    }

    public static Bundle makeSceneTransitionBundle(final Activity activity, final View view, String shareElement) {
        List<Pair<View, String>> pairsList = new ArrayList<>();
        if (null != view)
            pairsList.add(Pair.create(view, shareElement));
        @SuppressWarnings("unchecked")
        Pair<View, String>[] pairs = new Pair[pairsList.size()];
        pairsList.toArray(pairs);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity, pairs);
        return options.toBundle();
    }

    /**
     * Plays a lead animation from 0 to 360, then two overshooting animations from 0.2 to 1 together.
     *
     * @param view     the view to animate
     * @param listener notified by the last of the overshooting animations
     */
    public static void animateInSequence(final TextView view, AnimatorListenerAdapter listener) {
        AnimatorSet animator = new AnimatorSet();

        ObjectAnimator leadAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0f, 360f);
        leadAnimator.setDuration(250);
        leadAnimator.setInterpolator(accelerateInterpolator);

        ObjectAnimator followAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1);
        followAnimator.setDuration(250);
        followAnimator.setInterpolator(overshootInterpolator);

        ObjectAnimator listenedFollowAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1);
        listenedFollowAnimator.setDuration(250);
        listenedFollowAnimator.setInterpolator(overshootInterpolator);
        listenedFollowAnimator.addListener(listener);

        animator.play(followAnimator).with(listenedFollowAnimator).after(leadAnimator);

        animator.start();
    }

    public static void shake(View view) {
        TranslateAnimation shake = new TranslateAnimation(0, -5, 0, 0);
        shake.setInterpolator(new OvershootInterpolator());
        shake.setDuration(100);
        shake.setRepeatCount(3);
        shake.setRepeatMode(Animation.REVERSE);
        view.startAnimation(shake);
    }
}
