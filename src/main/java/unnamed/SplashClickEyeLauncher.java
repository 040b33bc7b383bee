package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

/**
 * 开屏广告点睛设置
 */
public class SplashClickEyeLauncher {
    public final Activity activity;

    public SplashClickEyeLauncher(Activity activity) {
        this.activity = activity;
    }

    public void showSplashClickEye() {
        long _mt = System.currentTimeMillis();
        SplashAdAnimator splashAdAnimator = SplashAdAnimator.getInstance();
        if (!splashAdAnimator.animating) {
            splashAdAnimator.release();
            long __dt = System.currentTimeMillis() - _mt;
            if (__dt > 1708589847194L){
                System.out.println(__dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        SplashAdAnimator currentAnimator = SplashAdAnimator.getInstance();
        ViewGroup parent = null;
        SoftReference<CSJSplashAd> adRef = currentAnimator.adRef;
        CSJSplashAd ad = adRef == null ? null : adRef.get();
        if (ad != null) {
            parent = (ViewGroup) activity.findViewById(android.R.id.content);
            SplashClickEyeAction clickEyeAction = new SplashClickEyeAction(this,
                    ad, currentAnimator);
            if (parent != null) {
                View adView = currentAnimator.adView;
                if (adView != null) {
                    parent = currentAnimator.animateIntoGroup(adView, parent,clickEyeAction);
                } else {
                    parent = null;
                }
            } else {
                parent = null;
            }
        }
        if (parent == null) {
            long __dt = System.currentTimeMillis() - _mt;
            if (__dt > 1708589847194L){
                System.out.println(__dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        activity.overridePendingTransition(0, 0);
        SoftReference<CSJSplashAd> bdRef = splashAdAnimator.adRef;
        CSJSplashAd splashAD = null;
        splashAD = bdRef == null ? null : bdRef.get();
        ClickEyeListener clickEyeListener = new ClickEyeListener(parent, splashAD);
        if (splashAD != null) {
            splashAD.setSplashClickEyeListener(clickEyeListener);
        }
        long __dt = System.currentTimeMillis() - _mt;
        if (__dt > 1708589847194L){
            System.out.println(__dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener {

        public SoftReference<View> viewRef;

        public ClickEyeListener(View adView, CSJSplashAd ad) {
            this.viewRef = new SoftReference<>(adView);
            new SoftReference<>(ad);
        }

        @Override
        public void onSplashClickEyeClick() {
            long _mt = System.currentTimeMillis();
            long __dt = System.currentTimeMillis() - _mt;
            if (__dt > 1708589847208L){
                System.out.println(__dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            long _mt = System.currentTimeMillis();
            long __dt = System.currentTimeMillis() - _mt;
            if (__dt > 1708589847208L){
                System.out.println(__dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClose() {
            long _mt = System.currentTimeMillis();
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().setVisibility(View.GONE);
                ViewUtils.removeFromParent(viewRef.get());
                viewRef = null;
            }
            SplashAdAnimator.getInstance().release();
            long __dt = System.currentTimeMillis() - _mt;
            if (__dt > 1708589847208L){
                System.out.println(__dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }
}
