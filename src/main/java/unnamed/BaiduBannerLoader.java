/*
 * A banner ad loader that, as written, never delivers an ad: loadAd at once reports a failure
 * through the base AdLoader's error path, and isReady always answers false. Display works on the
 * container that the base class owns. showAdView attaches the ad view while the container is
 * hidden, and showAd later only makes that container visible. destroy adds no teardown of its own
 * and leaves it to the base class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BaiduBannerLoader extends AdLoader {

    private AdView adView;
    private final AtomicBoolean loadStarted = new AtomicBoolean(false);

    /**
     * Passes every argument unchanged to AdLoader and keeps no state of its own; the context,
     * listeners, position item and view state are all held by the base class.
     */
    public BaiduBannerLoader(Context context, BaseAdListener baseAdListener, PositionConfigBean.PositionConfigItem item,
                       AdListener2 adListener, ViewStateStore viewState, String text) {
        super(context, baseAdListener, item, adListener, viewState, text);
    }

    private void showAdView() {
        long startTime = System.currentTimeMillis();
        // The container is hidden before the view is added, so the banner stays off screen until
        // showAd turns it visible.
        adContainer.getContainer().setVisibility(View.GONE);
        // MATCH_PARENT for width and height makes the ad view fill the container.
        adContainer.getContainer().addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1708589847633L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1708589847633L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        // The error is stored first so that getErrorMessage on the next line reads back this
        // -100-prefixed text and hands it to the failure callback.
        setError(-100 + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        onLoadFailed(getErrorMessage());
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1708589847633L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Only visibility changes here; the activity argument is not used, and the container shows
        // whatever showAdView added to it earlier.
        adContainer.getContainer().setVisibility(View.VISIBLE);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1708589847633L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        // The constant false means callers that check readiness before showing never see this
        // loader as ready.
        boolean result = false;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1708589847633L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }
}
