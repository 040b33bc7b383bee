/*
 * Static factories and one-shot helpers for view animations. Some start an animation on a view at
 * once (a shake, a height change and a three-part entrance), others return a configured
 * AnimationSet for the caller to start, and one builds an options Bundle for a shared-element
 * activity transition. The only state the helpers share is the interpolator fields, which the
 * entrance animation reuses across calls. Durations are in milliseconds, and relative offsets are
 * fractions of the view's own size.
 */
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

public class ViewAnimations {
    public ViewAnimations() {
        // Throwing keeps callers from creating instances even though the constructor is public.
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * Tension 4 makes the overshoot past the end value larger than the no-argument
     * OvershootInterpolator, whose default tension is 2.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4f);

    public static void shakeView(View view) {
        long startTime = System.currentTimeMillis();
        // Moves 5 pixels left on x and back; the values are absolute pixels, not relative to the
        // view.
        TranslateAnimation shake = new TranslateAnimation(0, -5, 0, 0);
        shake.setInterpolator(new OvershootInterpolator());
        shake.setDuration(100);
        // Repeat count 3 with REVERSE gives four 100 ms runs: 0 to -5, -5 to 0, 0 to -5, -5 to 0,
        // so the shake lasts 400 ms and ends where it began.
        shake.setRepeatCount(3);
        shake.setRepeatMode(Animation.REVERSE);
        view.startAnimation(shake);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847936L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void animateHeight(final View view, final int targetHeight, long duration, Animator.AnimatorListener animatorListener) {
        long startTime = System.currentTimeMillis();
        // Read once at call time; a view that has not been laid out yet reports 0 here, and the
        // animation then grows from zero.
        final int startHeight = view.getHeight();

        // Animates the integers 1 to 100 rather than the heights themselves; each step is turned
        // into a fraction and mapped onto the height range.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long updateStartTime = System.currentTimeMillis();
                int value = (Integer) animation.getAnimatedValue();
                // The fraction runs from 0.01 to 1.0, so the first frame is already one percent of
                // the way and the last lands exactly on targetHeight. Example: startHeight 200,
                // targetHeight 0 and value 50 give 200 + 0.5 × (0 − 200) = 100.
                float fraction = value / 100f;

                IntEvaluator intEvaluator = new IntEvaluator();
                // Writing into the layout params needs the view to have params, and requestLayout
                // is needed for the new height to be measured and drawn.
                view.getLayoutParams().height = intEvaluator.evaluate(fraction, startHeight, targetHeight);
                view.requestLayout();
                long updateElapsed = System.currentTimeMillis() - updateStartTime;
                if (updateElapsed > 1708589847936L) {
                    System.out.println(updateElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The listener is optional; a null one is simply not added.
        if (animatorListener != null) {
            valueAnimator.addListener(animatorListener);
        }
        valueAnimator.setDuration(duration).start();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847936L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Bundle makeSceneTransitionBundle(final Activity activity, final View sharedView, String transitionName) {
        long startTime = System.currentTimeMillis();
        List<Pair<View, String>> transitions = new ArrayList<>();
        // With a null shared view the pair array is empty, and no shared element pairs are passed
        // to the transition.
        if (sharedView != null) {
            transitions.add(Pair.create(sharedView, transitionName));
        }
        Bundle retval = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                transitions.toArray(new Pair[transitions.size()])).toBundle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847936L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retval;
    }

    public static AnimationSet createPulseSet(Context context) {
        long startTime = System.currentTimeMillis();
        final AnimationSet animationSet = new AnimationSet(context, null);
        // Created but never added to the set.
        new AlphaAnimation(0, 1);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Grows from half size to full about the center over 3000 ms; setFillAfter keeps the
        // full-size state after it ends.
        scaleAnimation.setDuration(3000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        animationSet.addAnimation(scaleAnimation);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847936L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    public static AnimationSet createBounceInSet(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        // The fade lasts 100 ms and the scale 150 ms, so the view is fully opaque during the last
        // 50 ms while it is still growing.
        AlphaAnimation bounceInAnimation = new AlphaAnimation(0, 1);
        // Scales from 80 percent to full size, pivoting on the view's center (0.5 of its own width
        // and height).
        ScaleAnimation bounceInScaleAnimation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        bounceInAnimation.setDuration(100);
        bounceInScaleAnimation.setDuration(150);
        animationSet.addAnimation(bounceInAnimation);
        animationSet.addAnimation(bounceInScaleAnimation);
        animationSet.setInterpolator(new BounceInterpolator());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847936L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    public static AnimationSet createSlideUpSet(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        // Y goes from one full view height below its place (1, relative to self) up to its place
        // while X stays at 0; an 80 px tall view starts 80 px lower.
        TranslateAnimation slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        slideAnimation.setDuration(250);
        animationSet.addAnimation(slideAnimation);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847936L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    public static AnimationSet createSlideDownSet(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        // The reverse of createSlideUpSet: Y moves from its place down by one full own height over
        // 250 ms.
        TranslateAnimation slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        slideAnimation.setDuration(250);
        animationSet.addAnimation(slideAnimation);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847936L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    public static AnimationSet createFadeScaleOutSet(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet bounceKnobAnimationSet = new AnimationSet(context, null);
        // Mirror of createBounceInSet: fades from 1 to 0 over 100 ms and shrinks to 80 percent
        // about the center over 150 ms, with an overshoot interpolator set on the whole set.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        bounceKnobAnimationSet.addAnimation(alphaAnimation);
        bounceKnobAnimationSet.addAnimation(scaleAnimation);
        bounceKnobAnimationSet.setInterpolator(new OvershootInterpolator());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847936L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bounceKnobAnimationSet;
    }

    public static void playEntranceAnimation(TextView knob, AnimatorListenerAdapter animatorListenerAdapter) {
        long startTime = System.currentTimeMillis();
        AnimatorSet animatorSet = new AnimatorSet();

        // The property names come from decoded strings; ObjectAnimator finds the matching setter
        // on the TextView by that name at run time.
        ObjectAnimator leadingAnimator = ObjectAnimator.ofFloat(knob,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0.0f, 360.0f);
        // Leading step: 0 to 360 over 250 ms with the shared accelerate interpolator.
        leadingAnimator.setDuration(250);
        leadingAnimator.setInterpolator(accelerateInterpolator);

        ObjectAnimator followingAnimator = ObjectAnimator.ofFloat(knob,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
        followingAnimator.setDuration(250);
        // Both following animators use the shared tension-4 overshoot, so their values pass 1.0
        // before settling on it.
        followingAnimator.setInterpolator(overshootInterpolator);
        ObjectAnimator companionAnimator = ObjectAnimator.ofFloat(knob,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
        companionAnimator.setDuration(250);
        companionAnimator.setInterpolator(overshootInterpolator);
        // Only the companion gets the listener, so its start and end callbacks fire about 250 ms
        // and 500 ms after the set starts, when the last animators begin and finish.
        companionAnimator.addListener(animatorListenerAdapter);
        // The last two run together once the first one has finished.
        animatorSet.play(followingAnimator).with(companionAnimator).after(leadingAnimator);

        animatorSet.start();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847936L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
