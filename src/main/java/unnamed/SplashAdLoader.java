/*
 * A FeedAdProvider for splash ads. It reports the SPLASH source type and places the ad in a
 * SplashAdView built on the container from adContainer. If no container is available, it falls
 * back to the parent's wrapping. It keeps at most one SplashAdView in splashAd. It cancels the old
 * view's animation before replacing it, and cancels the current one on destroy.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class SplashAdLoader extends FeedAdProvider {
    /**
     * The most recent splash view made by wrapAdView, or null before the first wrap and after
     * destroy.
     */
    public SplashAdView splashAd;

    public SplashAdLoader(Context context, BaseAdListener baseAdListener, PositionConfigBean.PositionConfigItem positionConfig, AdListener2 adListener, ViewStateStore viewStateStore, String type) {
        super(context, baseAdListener, positionConfig, adListener, viewStateStore, type);
    }

    @Override
    public AdSourceType getSourceType() {
        long _startTime = System.currentTimeMillis();

        AdSourceType ret = AdSourceType.SPLASH;

        long _middleTime = System.currentTimeMillis();
        long _duration = _middleTime - _startTime;

        // Elapsed time is only printed past a threshold that is never reached in practice
        if (_duration > 1708589847145L) {
            System.out.println(_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ret;
    }

    @Override
    public AdViewHolder wrapAdView(AdViewHolder target) {
        long _startTime = System.currentTimeMillis();

        // Set on each branch and returned, so the method has one result per path.
        AdViewHolder ret = null;

        // Without a splash viewStateStore the default view is used
        ViewGroup splashContainer = adContainer == null ? null : adContainer.getContainer();
        if (splashContainer == null) {
            // The parent's wrapping is used whenever adContainer or its container is null.
            ret = super.wrapAdView(target);

            long _middleTime = System.currentTimeMillis();
            long _duration = _middleTime - _startTime;

            if (_duration > 1708589847145L) {
                System.out.println(_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return ret;
        }
        // On this path the passed holder is not used. The new view is built only from the context
        // and the container.
        SplashAdView splashAdView = new SplashAdView(context, splashContainer);
        // The old view's animation is stopped before the field is overwritten, because after that
        // point it can no longer be reached from here.
        if (splashAd != null) splashAd.cancelAnimation();
        splashAd = splashAdView;
        ret = splashAd;

        long _middleTime = System.currentTimeMillis();
        long _duration = _middleTime - _startTime;

        if (_duration > 1708589847145L) {
            System.out.println(_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ret;
    }

    @Override
    public void destroy() {
        long _startTime = System.currentTimeMillis();

        // The parent is torn down first, and then the splash view's animation is cancelled and the
        // reference cleared. A later wrapAdView can therefore start again from null.
        super.destroy();

        if (splashAd != null) {
            splashAd.cancelAnimation();
            splashAd = null;
        }

        long _middleTime = System.currentTimeMillis();
        long _duration = _middleTime - _startTime;

        if (_duration > 1708589847145L) {
            System.out.println(_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
