/*
 * Callback from SplashAdAnimator that moves a CSJ splash ad into its click-eye view when the
 * animation ends. On finish it shows the click-eye view inside the holder activity's content root
 * and then releases the animator.
 */
package unnamed;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

public class SplashClickEyeAction implements SplashAdAnimator.AnimationCallback {

    /**
     * Supplies the activity whose content view hosts the click-eye view.
     */
    public final SplashClickEyeLauncher activityHolder;
    public final CSJSplashAd splashAd;
    /**
     * The animator that drives this callback, released once the animation finishes.
     */
    public final SplashAdAnimator callback;

    public SplashClickEyeAction(SplashClickEyeLauncher activityHolder, CSJSplashAd splashAd, SplashAdAnimator callback) {
        this.activityHolder = activityHolder;
        this.splashAd = splashAd;
        this.callback = callback;
    }

    @Override
    public void onStart(int type) {
        // Nothing happens at the start beyond timing.
        long quicklog_start_time = System.currentTimeMillis();

        long costTime = System.currentTimeMillis() - quicklog_start_time;
        if (costTime > 1708589847200L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFinish() {
        long quicklog_start_time = System.currentTimeMillis();

        // android.R.id.content is the activity's root content container.
        ViewGroup splashView = (ViewGroup) activityHolder.activity.findViewById(android.R.id.content);
        splashAd.showSplashClickEyeView(splashView);
        // The animator is released only after the click-eye view is shown.
        callback.release();

        long costTime = System.currentTimeMillis() - quicklog_start_time;
        if (costTime > 1708589847200L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
