/*
 * Loads one banner through the ads SDK's UnifiedBannerView and plugs it into the bidding ad base
 * class. onFinish creates and loads the view, and its listener passes price, extra info and load,
 * show, click and close events to the base class and the stored listener. The bannerView field
 * stays null until onFinish runs, so the bid callbacks, showAd and destroy check it first. showAd
 * attaches the view to the container at most once, and extractBannerInfo pulls the ad's JSON out
 * of the view by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class GdtBannerAd extends BiddingRewardVideoAd {
    private UnifiedBannerView bannerView;
    /**
     * Set after the first onNoAD so a failure is reported only once.
     */
    private boolean loadFailed;

    public GdtBannerAd(Context context, BaseAdListener expressContainer, PositionConfigBean.PositionConfigItem positionConfig,
                       AdListener2 adListener, ViewStateStore containerView, String codeId) {
        super(context, expressContainer, positionConfig, adListener, containerView, codeId);
    }

    @Override
    public Object fetchSourceObject() throws Throwable {
        // Needs bannerView from onFinish; any reflection error propagates to the caller as a
        // Throwable.
        return extractBannerInfo();
    }

    @Override
    public void handleBidResult(String winnerId, int price) {
        if (bannerView != null) {
            Logger2.logDebug(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionConfig().getAdPosName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            // Reports a loss with the winning price, reason code 1 and the winner's id; nothing is
            // sent if the banner was never created.
            bannerView.sendLossNotification(price, 1, winnerId);
        }
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the SDK view is released if one was created.
        super.destroy();
        Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    public void onBidFinished() {
        if (bannerView != null) {
            bannerView.sendWinNotification(ownPriceCents);
        }
    }

    @Override
    public void onFinish() {
        // Without an Activity the banner cannot be built, so the load is failed at once and the
        // method returns before any SDK call.
        if (getActivity() == null) {
            String errMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger2.logInfo(positionId, errMessage);
            setFinished(true);
            onLoadFailed(errMessage);
            if (AppContext2.getInstance().isToastEnabled()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() + " " + errMessage, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedBannerADListener listener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Logger2.logInfo(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode());
                // The guard keeps a repeated no-ad callback from sending the request, finishing
                // and failing a second time.
                if (!GdtBannerAd.this.loadFailed) {
                    GdtBannerAd.this.fillAndSendRequest("", 0, 3);
                    GdtBannerAd.this.setFinished(true);
                    GdtBannerAd.this.onLoadFailed(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    GdtBannerAd.this.loadFailed = true;
                }
            }

            @Override
            public void onADReceive() {
                // Price and extra info are stored before onAdLoaded, so they are already set when
                // the listener is told the ad loaded.
                GdtBannerAd.this.reportPrice(bannerView.getECPM(), bannerView.getECPMLevel());
                GdtBannerAd.this.setConfigFromMap(bannerView.getExtraInfo());
                if (GdtBannerAd.this.listener != null) {
                    GdtBannerAd.this.listener.onAdLoaded();
                }
            }

            @Override
            public void onADExposure() {
                if (GdtBannerAd.this.listener != null) {
                    GdtBannerAd.this.listener.onAdShowed();
                }
            }

            @Override
            public void onADClosed() {
                if (GdtBannerAd.this.listener != null) {
                    GdtBannerAd.this.listener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClicked() {
                if (GdtBannerAd.this.listener != null) {
                    GdtBannerAd.this.listener.onAdClicked();
                }
            }
        };

        Activity activity = getActivity();
        if (TextUtils.isEmpty(requestId)) {
            // With no request id the three-argument constructor is used; otherwise null and the id
            // go to the five-argument one.
            bannerView = new UnifiedBannerView(activity, codeId, listener);
        } else {
            bannerView = new UnifiedBannerView(activity, codeId, listener, null, requestId);
        }
        // The refresh interval is set to 0 before loadAD starts the request; results come back
        // through the listener above.
        bannerView.setRefresh(0);
        bannerView.loadAD();
    }

    @Override
    public boolean isReady() {
        // Reports ready whether or not the banner has loaded.
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        // The null-parent check stops a second call from adding the same view again, which Android
        // rejects for a child that already has a parent.
        if (bannerView != null && adContainer != null && adContainer.getContainer() != null && bannerView.getParent() == null) {
            adContainer.getContainer().addView(bannerView);
            // Passes the container, the banner and this ad's destroy method to ViewRemoveWatcher.
            ViewRemoveWatcher.watchViewRemoval(adContainer.getContainer(), bannerView, this::destroy);
        }
    }

    public JSONObject extractBannerInfo() throws Throwable {
        // Walks a chain of private SDK fields by reflection down to the ad's JSON data
        Object level1 = ReflectionUtil.getFieldValue(bannerView, bannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Some fields are read from a superclass or the one above it, since getFieldValue is given
        // the class that declares the field.
        Object level2 = ReflectionUtil.getFieldValue(level1, level1.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object level3 = ReflectionUtil.getFieldValue(level2, level2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object level4 = ReflectionUtil.getFieldValue(level3, level3.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object level5 = ReflectionUtil.getFieldValue(level4, level4.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object level6 = ReflectionUtil.getFieldValue(level5, level5.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object level7 = ReflectionUtil.getFieldValue(level6, level6.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object level8 = ReflectionUtil.getFieldValue(level7, level7.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object level9 = ReflectionUtil.getFieldValue(level8, level8.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object level10 = ReflectionUtil.getFieldValue(level9, level9.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null at any level fails on getClass, and anything other than a JSONObject at the end
        // throws ClassCastException.
        return (JSONObject) level10;
    }
}
