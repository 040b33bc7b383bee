/*
 * Adapts the SDK's UnifiedInterstitialAD to the bidding base class so it can be loaded, priced,
 * shown and destroyed like the other sources. onFinish builds a callback object, creates the SDK
 * ad with codeId (and requestId when present) and starts a full-screen load. The SDK callbacks
 * then report the price, set the loaded flag and forward load, exposure, click, video-complete and
 * close events to the inherited listener field. The static helpers at the end read and write
 * inherited state for the anonymous callbacks. onFinish must run first: before it the SDK object
 * is null, so showAd, destroy and the bid notifications do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * 广点通插屏广告
 */
public class GdtInterstitialAd extends BiddingRewardVideoAd {
    /**
     * Assigned only in onFinish, after the Activity check passes, so it stays null when loading
     * never started or was refused for lack of an Activity.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAd(Context context, BaseAdListener baseAdListener, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener2, ViewStateStore viewStore, String adSource) {
        super(context, baseAdListener, positionConfigItem, adListener2, viewStore, adSource);
    }

    /**
     * Reports a lost auction to the SDK, passing priceCents and sourceTag on to
     * sendLossNotification after a debug log; does nothing if no SDK ad was created.
     */
    @Override
    public void handleBidResult(String sourceTag, int priceCents) {
        if (interstitialAd != null) {
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().resolveSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceCents);
            interstitialAd.sendLossNotification(priceCents, 1, sourceTag);
        }
    }

    /**
     * The base class is torn down first and the SDK object second; the null check covers an ad
     * whose load never began.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * Hands out the SDK's raw ad JSON; any reflection failure propagates to the caller as a
     * Throwable.
     */
    @Override
    public Object fetchSourceObject() throws Throwable {
        return extractJsonObject();
    }

    /**
     * Reads the ad's raw JSON data by walking the SDK's internal fields via reflection.
     */
    public JSONObject extractJsonObject() throws Throwable {
        // Walks a fixed chain of private fields: the first is read from the grandparent class of
        // the SDK ad, the next three from each object's own runtime class, and the last from the
        // holder's superclass. This depends on onFinish having created interstitialAd and on the
        // SDK's internal class layout.
        Object delegate = ReflectionUtil.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object impl = ReflectionUtil.getFieldValue(delegate, delegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object manager = ReflectionUtil.getFieldValue(impl, impl.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object holder = ReflectionUtil.getFieldValue(manager, manager.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject)ReflectionUtil.getFieldValue(holder, holder.getClass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Always reports availability, whatever the load state.
     */
    @Override
    public boolean isAvailable() {
        return true;
    }

    /**
     * Sends the SDK a win notice carrying ownPriceCents, the price field inherited from the base
     * class.
     */
    @Override
    public void onBidFinished() {
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(ownPriceCents);
        }
    }

    @Override
    public void onFinish() {
        // Without an Activity the SDK ad cannot be built, so the load is marked finished and
        // reported as failed at once; the toast appears only in debug builds.
        if (getActivity() == null) {
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger2.logInfo(logTag, errorMsg);
            setFinished(true);
            onLoadFailed(errorMsg);
            if (AppContextHolder2.getInstance().isDebug()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // SDK callbacks run later, so they reach this instance through the static helpers below
        // rather than capturing local state.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The SDK's eCPM and eCPM level are passed to reportPrice before the loaded flag
                // is set, so the price is already reported when onAdLoaded fires.
                reportPrice(getInterstitialAd(GdtInterstitialAd.this).getECPM(), getInterstitialAd(GdtInterstitialAd.this).getECPMLevel());
                setConfigFromMap(getInterstitialAd(GdtInterstitialAd.this).getExtraInfo());
                setLoaded(GdtInterstitialAd.this, true);
                if (getLoadTarget(GdtInterstitialAd.this) != null) {
                    getLoadListener(GdtInterstitialAd.this).onAdLoaded();
                }
                // Video callbacks are attached only once an ad has been received. onVideoComplete
                // is the only one that forwards an event; the rest just log.
                getInterstitialAd(GdtInterstitialAd.this).setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoLoading() {
                        Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoReady(long durationMillis) {
                        Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + durationMillis);
                    }

                    @Override
                    public void onVideoStart() {
                        Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPause() {
                        Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getVideoTarget(GdtInterstitialAd.this) != null) {
                            getVideoListener(GdtInterstitialAd.this).onAdCompleted();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError == null ? "" : StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode()));
                    }

                    @Override
                    public void onVideoPageOpen() {
                        Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPageClose() {
                        Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onNoAD(AdError adError) {
                // On no fill, an empty result with price 0 is reported first; the load is then
                // marked finished, and the failure text joins the SDK error code and message.
                fillAndSendRequest("", 0, 3);
                Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                markFailed(GdtInterstitialAd.this);
                onLoadFailed(GdtInterstitialAd.this, adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
                Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposure() {
                Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The first display of the ad is forwarded as onAdShowed, if a listener is set.
                if (getExposureTarget(GdtInterstitialAd.this) != null) {
                    getExposureListener(GdtInterstitialAd.this).onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getClickTarget(GdtInterstitialAd.this) != null) {
                    getClickListener(GdtInterstitialAd.this).onAdClicked();
                }
            }

            @Override
            public void onADClosed() {
                Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Closing fires onAdClosing and then onAdClosed on the same listener, in that
                // order, and only if the listener is set.
                if (getCloseGuard(GdtInterstitialAd.this) != null) {
                    getCloseListener(GdtInterstitialAd.this).onAdClosing();
                    getCloseTarget(GdtInterstitialAd.this).onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }

            @Override
            public void onVideoCached() {
                Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        Activity activity = getActivity();
        // TextUtils.isEmpty treats both null and "" as absent, so either one selects the
        // constructor without a request id.
        if (TextUtils.isEmpty(requestId)) {
            interstitialAd = new UnifiedInterstitialAD(activity, codeId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, codeId, listener, null, requestId);
        }
        // Loading runs asynchronously; the outcome arrives through onADReceive or onNoAD.
        interstitialAd.loadFullScreenAD();
    }

    /**
     * Always true, so callers cannot use this to tell whether onADReceive has happened yet.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        // Showing before onFinish has created the SDK ad silently does nothing.
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
    }

    /**
     * Sets the inherited loadSucceeded flag and returns the value it was given.
     */
    public static boolean setLoaded(GdtInterstitialAd data, boolean loaded) {
        data.loadSucceeded = loaded;
        return loaded;
    }

    public static UnifiedInterstitialAD getInterstitialAd(GdtInterstitialAd data) {
        return data.interstitialAd;
    }

    public static void onLoadFailed(GdtInterstitialAd data, String value) {
        data.onLoadFailed(value);
    }

    /**
     * Only sets the finished flag; the failure itself is reported separately through onLoadFailed.
     */
    public static void markFailed(GdtInterstitialAd data) {
        data.setFinished(true);
    }

    /**
     * Every listener helper from here down returns the same inherited listener field. Each null
     * check therefore tests the very object that is called next.
     */
    public static AdListener2 getLoadTarget(GdtInterstitialAd data) {
        return data.listener;
    }

    public static AdListener2 getLoadListener(GdtInterstitialAd data) {
        return data.listener;
    }

    public static AdListener2 getExposureListener(GdtInterstitialAd data) {
        return data.listener;
    }

    public static AdListener2 getExposureTarget(GdtInterstitialAd data) {
        return data.listener;
    }

    public static AdListener2 getVideoListener(GdtInterstitialAd data) {
        return data.listener;
    }

    public static AdListener2 getVideoTarget(GdtInterstitialAd data) {
        return data.listener;
    }

    public static AdListener2 getCloseListener(GdtInterstitialAd data) {
        return data.listener;
    }

    public static AdListener2 getClickListener(GdtInterstitialAd data) {
        return data.listener;
    }

    public static AdListener2 getClickTarget(GdtInterstitialAd data) {
        return data.listener;
    }

    public static AdListener2 getCloseGuard(GdtInterstitialAd data) {
        return data.listener;
    }

    public static AdListener2 getCloseTarget(GdtInterstitialAd data) {
        return data.listener;
    }
}
