/*
 * Wraps one full-screen interstitial ad from the ad SDK as a bidding ad source, so the base class
 * can load it, price it, show it and release it. Loading starts in onFinish, which needs an
 * Activity, builds the SDK ad with a callback listener and then requests the load. The listener
 * reports price, extra info and each load, show, click, completion and close event to the
 * AdListener2 passed in. Bid outcomes reach the SDK through handleBidResult (loss) or
 * onBidFinished (win). fetchSourceObject reads a JSONObject out of the SDK object's private fields
 * by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * 广点通-全屏视频
 */
public class GdtInterstitialAd2 extends BiddingRewardVideoAd {
    /**
     * The SDK ad instance. It stays null until onFinish runs with an Activity, so every public
     * method here checks it for null first, except fetchSdkExtraInfo and the listener callbacks,
     * which only run after it is set.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Forwards all arguments unchanged to the base class, which keeps the listener, context,
     * codeId, requestId and logTag that the methods here read.
     */
    public GdtInterstitialAd2(Context context,
                              BaseAdListener baseAdListener,
                              PositionConfigBean.PositionConfigItem configItem,
                              AdListener2 listener,
                              ViewStateStore viewStateStore,
                              String positionName) {
        super(context, baseAdListener, configItem, listener, viewStateStore, positionName);
    }

    /**
     * Returns true on every call without checking loadSucceeded or whether interstitialAd exists,
     * so callers cannot use it to tell whether the load finished.
     */
    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847649L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Shows the loaded ad full screen over the given Activity. Before onFinish has created the SDK
     * ad this does nothing and reports nothing to the listener.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847649L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called when another bidder won. It logs the position name, codeId, winning app id and price,
     * then passes the loss to the SDK. Nothing is sent if the ad was never created.
     */
    @Override
    public void handleBidResult(String winAppId, int winPrice) {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionConfig().getAdPosName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winAppId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
            // The arguments are the winning price, the literal 1 and the winner's app id, in the
            // order the SDK method takes them.
            interstitialAd.sendLossNotification(winPrice, 1, winAppId);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847649L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the SDK's internal extra info as the source object. Any reflection failure inside
     * fetchSdkExtraInfo propagates to the caller as a Throwable.
     */
    @Override
    public Object fetchSourceObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject fetchSdkExtraInfo = fetchSdkExtraInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847649L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fetchSdkExtraInfo;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Base-class cleanup runs first, then the SDK ad is destroyed if it was created. The field
        // is not cleared afterwards, so a later showAd would still reach the destroyed instance.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847649L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports REWARD_VIDEO as the source type, even though the SDK object is an
     * interstitial ad.
     */
    @Override
    public AdSourceType getSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType rewardVideo = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847649L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rewardVideo;
    }

    /**
     * Unconditionally true, like isReady.
     */
    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847649L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Reports a win to the SDK, using the base class's ownPriceCents as the price. It is skipped
     * if no ad was created.
     */
    @Override
    public void onBidFinished() {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(ownPriceCents);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847649L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts the load. It needs an Activity because the SDK constructor takes one. The outcome
     * arrives later, through onADReceive (success) or onNoAD (failure) on the listener built here.
     */
    @Override
    public void onFinish() {
        long startTime = System.currentTimeMillis();
        // Without an Activity the load fails straight away. The source is marked finished and
        // onLoadFailed gets the error text, and in debug mode a short toast shows the source name
        // and that error.
        if (getActivity() == null) {
            String error = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger2.logInfo(logTag, error);
            setFinished(true);
            onLoadFailed(error);
            if (AppContext2.getInstance().isDebugMode()) {
                Toast.makeText(
                        context,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() + " " + error,
                        Toast.LENGTH_SHORT
                ).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847649L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The listener is built before the SDK ad, so it is ready to pass to the constructor. Its
        // callbacks read interstitialAd, which is assigned just below, before loadFullScreenAD can
        // trigger any of them.
        UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The SDK's eCPM and eCPM level go to the base class so that it can take part in
                // bidding with that price.
                reportPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                setConfigFromMap(interstitialAd.getExtraInfo());
                // The base class is told the load succeeded, and only then is listener.onAdLoaded
                // called, so listeners see the ad as loaded when they are notified.
                loadSucceeded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
                // Video callbacks are attached only after a successful receive. Most of them only
                // log. onVideoComplete is the only one that forwards an event (onAdCompleted) to
                // the listener.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long startTime = System.currentTimeMillis();
                        Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847649L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long startTime = System.currentTimeMillis();
                        Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847649L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long durationMs) {
                        long startTime = System.currentTimeMillis();
                        Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + durationMs);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847649L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long startTime = System.currentTimeMillis();
                        Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847649L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long startTime = System.currentTimeMillis();
                        Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847649L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (listener != null) {
                            listener.onAdCompleted();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847649L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // adError is null-checked here, so a null error still logs the base message
                    // without a code or text.
                    @Override
                    public void onVideoError(AdError adError) {
                        long startTime = System.currentTimeMillis();
                        Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : ""));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847649L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long startTime = System.currentTimeMillis();
                        Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847649L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long startTime = System.currentTimeMillis();
                        Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847649L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847649L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847649L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Load failure: a request record is filled and sent with an empty string, 0 and 3, the
            // failure is logged, and the source is marked finished before onLoadFailed. adError is
            // read here without a null check.
            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                fillAndSendRequest("", 0, 3);
                Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                setFinished(true);
                // The failure text is the SDK error code, then a separator string, then the SDK
                // error message.
                onLoadFailed(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847649L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long startTime = System.currentTimeMillis();
                Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847649L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847649L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847649L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Exposure, not onADOpened, is the event that maps to listener.onAdShowed.
            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847649L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847649L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847649L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // One SDK close event produces two listener calls, onAdClosing and then onAdClosed,
            // always in that order.
            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdClosing();
                    listener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847649L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // getActivity is read again here. The early return above ensured it was non-null at that
        // check.
        Activity activity = getActivity();
        // With an empty or null requestId the three-argument constructor is used. Otherwise the
        // five-argument form passes null as the fourth argument and requestId as the fifth.
        if (TextUtils.isEmpty(requestId)) {
            interstitialAd = new UnifiedInterstitialAD(activity, codeId, adListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, codeId, adListener, null, requestId);
        }
        // Video options are applied to the new instance before loadFullScreenAD is called.
        // interstitialAd is non-null at this point because it was just assigned.
        applyVideoOption();
        interstitialAd.loadFullScreenAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847649L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps getMuted() onto the SDK's VideoOption: 0 leaves the SDK defaults untouched, 1 mutes
     * both autoplay and the detail page, and any other value, for example 2 or -1, sets both to
     * unmuted.
     */
    private void applyVideoOption() {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            boolean muted;
            switch (getMuted()) {
                // No VideoOption is set at all in this case, so the SDK's own defaults stay in
                // effect.
                case 0:
                    break;
                // Both autoplay and the detail page get the same muted flag; they are never set
                // differently from each other.
                case 1:
                    muted = true;
                    VideoOption option = new VideoOption.Builder()
                            .setAutoPlayMuted(muted)
                            .setDetailPageMuted(muted)
                            .build();
                    interstitialAd.setVideoOption(option);
                    break;
                default:
                    muted = false;
                    VideoOption option2 = new VideoOption.Builder()
                            .setAutoPlayMuted(muted)
                            .setDetailPageMuted(muted)
                            .build();
                    interstitialAd.setVideoOption(option2);
                    break;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847649L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the SDK's internal extra info by walking its private fields via reflection.
     */
    public JSONObject fetchSdkExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Walks a chain of private fields. The first field is read from the grandparent class of
        // interstitialAd's runtime class, and each later field is read from the object found one
        // step before. interstitialAd must already exist, so calling this before onFinish creates
        // it throws a NullPointerException.
        Object obj = ReflectionUtil.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each step takes the declaring class from the runtime class of the object just read. If
        // any step returns null, the next getClass call throws, and the exception leaves through
        // the method's throws Throwable.
        Object obj2 = ReflectionUtil.getFieldValue(obj, obj.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object obj3 = ReflectionUtil.getFieldValue(obj2, obj2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object obj4 = ReflectionUtil.getFieldValue(obj3, obj3.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is looked up on the superclass of obj4's runtime class, not on obj4's own
        // class, and is cast to JSONObject. A ClassCastException follows if the field holds
        // something else.
        JSONObject jSONObject = (JSONObject) ReflectionUtil.getFieldValue(obj4, obj4.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847649L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }
}
