/*
 * Splash ad that wraps each ad response in a SplashAdView over the ad container when a container
 * is available, and keeps the most recent one as its overlay. Whenever a new overlay replaces the
 * old one, or the ad is released, the previous overlay's animation is cancelled. Without a
 * container, the base class wrapping is used and the overlay field is left unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class SplashAd2 extends BaseSplashAd {

    /**
     * Latest SplashAdView returned by wrapAdResponse; null before the first wrap with a container
     * and after release.
     */
    private SplashAdView overlay;

    public SplashAd2(Context context, BaseAdListener adRequestParams, PositionConfigBean.PositionConfigItem positionConfig, AdListener2 adListener, ViewStateStore container, String sdkChannelId) {
        super(context, adRequestParams, positionConfig, adListener, container, sdkChannelId);
    }

    @Override
    public void release() {
        long callStart = System.currentTimeMillis();
        // Base release runs first; the overlay's animation is then cancelled and the field
        // cleared.
        super.release();
        if (overlay != null) {
            overlay.cancelAnimation();
            overlay = null;
        }
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847648L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
    }

    @Override
    public AdSourceType getSourceType() {
        long callStart = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847648L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
        return adSourceType;
    }

    @Override
    public AdViewHolder wrapAdResponse(AdViewHolder adResponse) {
        long callStart = System.currentTimeMillis();
        // The local adContainer shadows the inherited field; a null holder and a null container
        // both fall back to the base wrapping.
        ViewStateStore holder = adContainer;
        ViewGroup adContainer = holder == null ? null : holder.getContainer();
        if (adContainer == null) {
            AdViewHolder adContainer2 = super.wrapAdResponse(adResponse);
            long costTm = System.currentTimeMillis() - callStart;
            if (costTm > 1708589847648L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
            return adContainer2;
        }
        SplashAdView splashContainer = new SplashAdView(context, adContainer);
        // The old overlay's animation is cancelled before the field is replaced, so it is not left
        // running.
        if (overlay != null) {
            overlay.cancelAnimation();
        }
        overlay = splashContainer;
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847648L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
        return splashContainer;
    }

}
