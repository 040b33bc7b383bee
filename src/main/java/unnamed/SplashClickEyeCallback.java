/*
 * Animation callback for a CSJ splash ad. When the SplashAdAnimator animation finishes, it makes
 * the splash ad show its click-eye view in the holder's container and then releases the shared
 * animator instance. onStart does no work beyond timing.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 开屏点击眼动画
 */
public class SplashClickEyeCallback implements SplashAdAnimator.AnimationCallback {

    public final CsjSplashLoader.SplashClickEyeHolder config;

    public final CSJSplashAd splashAd;

    public SplashClickEyeCallback(CsjSplashLoader.SplashClickEyeHolder config, CSJSplashAd splashAd) {
        this.config = config;
        this.splashAd = splashAd;
    }

    @Override
    public void onStart(int animationDuration) {
        long tA = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - tA;
        if (elapsed > 1708589847152L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFinish() {
        long tA = System.currentTimeMillis();
        // The view is handed to the ad first; the shared animator instance is released only after
        // that.
        splashAd.showSplashClickEyeView(config.container);
        SplashAdAnimator.getInstance().release();
        long elapsed = System.currentTimeMillis() - tA;
        if (elapsed > 1708589847152L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
