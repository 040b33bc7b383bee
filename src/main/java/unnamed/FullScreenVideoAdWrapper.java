/*
 * Loads one full-screen video ad through the TTAdSdk and later shows it in an Activity. onFinish
 * builds the request with createAdSlot, starts an asynchronous load, and on success stores the ad
 * in fullScreenVideoAd and builds interactionListener, which forwards show, click, complete, close
 * and skip events to listener. showAd does nothing until that load callback has stored an ad.
 * getBidToken reuses the same slot settings to get a bidding token, and fetchSourceObject reads
 * extra data out of the loaded ad by reflection, so it also needs a prior successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * 全屏视频广告的加载与展示
 */
public class FullScreenVideoAdWrapper extends AdBase {

    // -------- 广告数据 --------

    public TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built inside the load callback and kept in a field so that showAd can attach the same
     * listener again; it is null until an ad has loaded.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * All arguments go straight to AdBase; fields used below, such as codeId, adMarkup,
     * positionId, logTag and listener, come from that base class.
     */
    public FullScreenVideoAdWrapper(Context context, BaseAdListener baseListener, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, ViewStateStore adContainer, String bidInfo) {
        super(context, baseListener, positionConfigItem, adListener, adContainer, bidInfo);
    }

    /**
     * Builds the request shared by loading and bidding: the ad unit from codeId, a 500 by 500 dp
     * template size, deep links on, and vertical orientation.
     */
    public final AdSlot createAdSlot() {
        long startTime = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(codeId).setExpressViewAcceptedSize(500.0F, 500.0F) //期望模板广告view的size,单位dp
                .setSupportDeepLink(true).setOrientation(TTAdConstant.VERTICAL);
        // TextUtils.isEmpty is true for both null and "", so a request with no markup is sent
        // without withBid.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // The hook runs after the defaults above, so anything it sets on the builder replaces
        // them; it must run before build, because the built AdSlot is not changed afterwards.
        configureAdSlot(builder);
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847191L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Returns the fixed REWARD_VIDEO constant whatever the load state.
     */
    @Override
    public AdSourceType getSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847191L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        // Each call builds a fresh AdSlot, so the token matches the current codeId and adMarkup.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847191L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public Object fetchSourceObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Walks two fields and then one method of the loaded ad by reflection to reach its extra
        // info. Failures are not caught here and reach the caller through the declared Throwable.
        Object info = ReflectUtils.reflect(fullScreenVideoAd).field(StringCipher.decode(new byte[]{}, new byte[]{})).get();
        info = ReflectUtils.reflect(info).field(StringCipher.decode(new byte[]{}, new byte[]{})).get();
        // The cast throws ClassCastException if the reflected method returns anything other than a
        // JSONObject.
        JSONObject extraInfo = (JSONObject) ReflectUtils.reflect(info).method(StringCipher.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847191L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }

    /**
     * Starts the load. loadFullScreenVideoAd returns at once, and the outcome arrives later
     * through exactly one of the listener's callbacks.
     */
    @Override
    public void onFinish() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot();
        TTAdNative adLoader = createTTAdNative();
        adLoader.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                Logger2.logError(logTag, toString() + StringCipher.decode(new byte[]{}, new byte[]{}) + positionId + StringCipher.decode(new byte[]{}, new byte[]{}) + codeId + StringCipher.decode(new byte[]{}, new byte[]{}) + code + StringCipher.decode(new byte[]{}, new byte[]{}) + message);
                // The wrapper is marked finished before the failure is passed on. onLoadFailed
                // gets the error code and message joined into one string.
                setFinished(true);
                onLoadFailed(code + StringCipher.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847172L) {
                    System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long loadStartTime = System.currentTimeMillis();
                Logger2.logInfo(logTag, toString() + StringCipher.decode(new byte[]{}, new byte[]{}) + positionId + StringCipher.decode(new byte[]{}, new byte[]{}) + codeId);
                // The ad is stored before anything else, because reportExtras, the listeners and
                // showAd all read this field.
                fullScreenVideoAd = ad;

                // 上报广告扩展信息
                reportExtras(fullScreenVideoAd.getMediaExtraInfo());

                // A download listener is attached at load time, and showAd attaches a new one
                // again just before showing.
                fullScreenVideoAd.setDownloadListener(new AppDownloadListener());
                // Each callback checks listener for null, so events are dropped when no listener
                // was given.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        Logger2.logInfo(logTag, StringCipher.decode(new byte[]{}, new byte[]{}) + positionId + StringCipher.decode(new byte[]{}, new byte[]{}) + codeId);
                        if (listener != null) {
                            listener.onAdShowed();
                        }
                        // Records a timing label under the position's name, or "" when there is no
                        // position config.
                        AppCache.getInstance(context).logTimingLabel(getPositionConfig() != null ? getPositionConfig().getAdPosName() : "");
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847203L) {
                            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        Logger2.logInfo(logTag, StringCipher.decode(new byte[]{}, new byte[]{}));
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847203L) {
                            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        Logger2.logInfo(logTag, StringCipher.decode(new byte[]{}, new byte[]{}));
                        if (listener != null) {
                            listener.onAdCompleted();
                        }
                        // Completion records timing without a label, pairing with the labelled
                        // call made when the ad is shown.
                        AppCache.getInstance(context).logTiming();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847203L) {
                            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        Logger2.logInfo(logTag, StringCipher.decode(new byte[]{}, new byte[]{}));
                        // The closing event always comes before the closed event, so a listener
                        // can tidy up before it treats the ad as gone.
                        if (listener != null) {
                            listener.onAdClosing();
                            listener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847203L) {
                            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        Logger2.logInfo(logTag, StringCipher.decode(new byte[]{}, new byte[]{}));
                        if (listener != null) {
                            listener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847203L) {
                            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached here and again in showAd, so events are delivered
                // whichever attachment the SDK keeps.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

                // onAdLoaded fires only after the ad and both listeners are in place, so a caller
                // may call showAd straight from this callback.
                if (listener != null) {
                    listener.onAdLoaded();
                }
                long loadElapsed = System.currentTimeMillis() - loadStartTime;
                if (loadElapsed > 1708589847172L) {
                    System.out.println(loadElapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();
                Logger2.logInfo(logTag, toString() + StringCipher.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847172L) {
                    System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847172L) {
                    System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847191L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 展示广告
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // With no loaded ad or no Activity, the call silently does nothing and no listener event
        // fires.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AppDownloadListener());
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // The ad is shown under the GAME_GIFT_BONUS scene with no custom scene name.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847191L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847191L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

}
