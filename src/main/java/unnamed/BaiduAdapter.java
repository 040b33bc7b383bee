/*
 * Loads one Baidu native feed ad through BaiduNativeManager and exposes it to the ad core as a
 * loader whose source type is INTERACTION. loadAd sends the request, and its anonymous callback
 * does the work. On success it keeps the first NativeResponse, records eCPM when bidding, wraps
 * the response in a BaiduNativeAd stored as currentAd, and tells the listener. On any failure it
 * records an error and calls onLoadFailed. showAd and sendBiddingFail read the state that this
 * callback stores, so they only act after a load has delivered a response. The static methods that
 * take the adapter as an argument are how the callback reads and writes its fields and reaches its
 * inherited methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度适配器
 */
public class BaiduAdapter extends ReportingAdLoader {
    /**
     * Created once per adapter and bound to the placement code id. Each loadAd call reuses this
     * same manager.
     */
    private final BaiduNativeManager baiduNativeManager;

    /**
     * The ad built from the last successful load. It stays null until onNativeLoad receives a
     * non-empty list, and showAd skips attaching a listener while it is null.
     */
    private AdData2 currentAd;
    /**
     * The first response from the last successful load. onAdShowed, sendBiddingFail and
     * fetchSourceObject all read it, and a later successful load replaces it.
     */
    private NativeResponse nativeResponse;

    /**
     * The super constructor runs first, so the inherited codeId holds whatever that constructor
     * left there before the manager is created.
     */
    public BaiduAdapter(Context context, BaseAdListener requestParams, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, ViewStateStore viewStateStorer, String appId) {
        super(context, requestParams, positionConfigItem, adListener, viewStateStorer, appId);
        // The manager is tied to codeId at construction time. Changing codeId afterwards does not
        // affect this manager.
        baiduNativeManager = new BaiduNativeManager(context, this.codeId);
    }

    //<editor-fold desc="内部类访问方法">

    public static void notifyNoAd(BaiduAdapter adapter) {
        final long startTime = System.currentTimeMillis();
        // Called from onNoAd. It forwards straight to the inherited onLoadFailed, just as
        // notifyLoadFailed and notifyNoFill do.
        adapter.onLoadFailed();
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847622L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called from onNativeFail with the failure code joined to the SDK message. It passes that
     * text to the inherited setError.
     */
    public static void setLoadError(BaiduAdapter adapter, String message) {
        final long startTime = System.currentTimeMillis();
        adapter.setError(message);
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847622L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the inherited logTag for the onNoAd log line. The other getAdTagFor… methods return
     * the same field.
     */
    public static String getAdTagForNoAd(BaiduAdapter adapter) {
        final long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847622L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Stores the ad on the adapter and hands the same reference back to the caller.
     */
    public static AdData2 setCurrentAd(BaiduAdapter adapter, AdData2 ad) {
        final long startTime = System.currentTimeMillis();
        adapter.currentAd = ad;
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847622L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Returns the adapter's current listener. onNativeLoad passes it into the BaiduNativeAd it
     * builds, so the ad gets whatever listener was set at load time.
     */
    public static AdListener2 getNativeAdListener(BaiduAdapter adapter) {
        final long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.listener;
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847622L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Replaces the adapter's response with the value given, which may be any element the caller
     * picks, and returns that same value.
     */
    public static NativeResponse setNativeResponse(BaiduAdapter adapter, NativeResponse nativeResponse) {
        final long startTime = System.currentTimeMillis();
        adapter.nativeResponse = nativeResponse;
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847622L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    /**
     * Used for the log line written when the ad is shown and bidding success is reported, despite
     * the click in its name.
     */
    public static String getAdTagForClick(BaiduAdapter adapter) {
        final long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847622L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Called for an empty or null result list. It records the message through setError before
     * notifyNoFill signals failure.
     */
    public static void setNoFillError(BaiduAdapter adapter, String message) {
        final long startTime = System.currentTimeMillis();
        adapter.setError(message);
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847622L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies logTag for the video-download-success log line.
     */
    public static String getAdTagForVideo(BaiduAdapter adapter) {
        final long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847622L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the same listener field as getNativeAdListener. onNativeLoad calls onAdLoaded on it
     * only after getAdListenerForCheck has found it non-null.
     */
    public static AdListener2 getAdListener(BaiduAdapter adapter) {
        final long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.listener;
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847622L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Supplies logTag for the onNativeFail error log line.
     */
    public static String getAdTagForFail(BaiduAdapter adapter) {
        final long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847622L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Called from onNativeFail once setLoadError has recorded the message, so the error text is in
     * place before failure is signalled.
     */
    public static void notifyLoadFailed(BaiduAdapter adapter) {
        final long startTime = System.currentTimeMillis();
        adapter.onLoadFailed();
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847622L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies logTag for the first log line written when onNativeLoad is entered.
     */
    public static String getAdTagForLoad(BaiduAdapter adapter) {
        final long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847622L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the adapter's stored context. The BaiduNativeAd is built with it, and showAd later
     * swaps that context for the showing activity.
     */
    public static Context getContext(BaiduAdapter adapter) {
        final long startTime = System.currentTimeMillis();
        Context context = adapter.context;
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847622L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * Forwards the parsed eCPM to the inherited setEcpm. onNativeLoad only calls it when the
     * loader is bidding.
     */
    public static void setEcpm(BaiduAdapter adapter, Double ecpm) {
        final long startTime = System.currentTimeMillis();
        adapter.setEcpm(ecpm);
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847622L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records the onNoAd message, made of the code joined to the SDK description, through
     * setError.
     */
    public static void setNoAdError(BaiduAdapter adapter, String message) {
        final long startTime = System.currentTimeMillis();
        adapter.setError(message);
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847622L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the same listener field as getAdListener. onNativeLoad uses it to guard the onAdLoaded
     * call against a null listener.
     */
    public static AdListener2 getAdListenerForCheck(BaiduAdapter adapter) {
        final long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.listener;
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847622L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Despite its name, this returns the codeId field and not the appId passed to the constructor.
     * The bidding-success log line prints that value.
     */
    public static String getAppId(BaiduAdapter adapter) {
        final long startTime = System.currentTimeMillis();
        String appId = adapter.codeId;
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847622L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appId;
    }

    /**
     * Supplies logTag for the video-download-failure log line.
     */
    public static String getAdTagForVideoFail(BaiduAdapter adapter) {
        final long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847622L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns whatever response was stored last. It may be null before any successful load.
     */
    public static NativeResponse getNativeResponse(BaiduAdapter adapter) {
        final long startTime = System.currentTimeMillis();
        NativeResponse response = adapter.nativeResponse;
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847622L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    /**
     * Called when the SDK reports a load with an empty or null list. That case is treated the same
     * as an SDK failure.
     */
    public static void notifyNoFill(BaiduAdapter adapter) {
        final long startTime = System.currentTimeMillis();
        adapter.onLoadFailed();
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847622L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    //</editor-fold>

    //<editor-fold desc="配置信息">

    @Override
    public boolean isAvailable() {
        final long startTime1708589846179L = System.currentTimeMillis();
        // Adds nothing to the inherited availability check and returns the parent's answer
        // unchanged.
        boolean available = super.isAvailable();
        final long endTime1708589846179L = System.currentTimeMillis();
        if (endTime1708589846179L - startTime1708589846179L > 1708589847622L) {
            System.out.println(endTime1708589846179L - startTime1708589846179L + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    @Override
    public AdSourceType getSourceType() {
        final long startTime1708589847622L = System.currentTimeMillis();
        final long endTime1708589847622L = System.currentTimeMillis();
        if (endTime1708589847622L - startTime1708589847622L > 1708589847622L) {
            System.out.println(endTime1708589847622L - startTime1708589847622L + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns a fixed constant, whatever was loaded or configured.
        return AdSourceType.INTERACTION;
    }
    //</editor-fold>

    //<editor-fold desc="广告业务">

    @Override
    public void loadAd() {
        // Returns right after starting the request. The result arrives later through the
        // FeedAdListener callbacks, so currentAd is not yet set when this method exits.
        final long startTime1708589847633L = System.currentTimeMillis();
        // The request parameters come from the inherited builder and are built afresh for every
        // load.
        RequestParameters requestParameters = buildRequestParameters().build();
        // The Baidu app sid is read from the AppContext2 singleton on each load, so a changed
        // value takes effect on the next request. It is set before loadFeedAd so the request
        // carries it.
        baiduNativeManager.setAppSid(AppContext2.getInstance().getBaiduAppSid());

        // Each outcome is routed through the adapter's static accessors. Success ends in
        // onAdLoaded, while no-fill, failure and no-ad each end in an error message and
        // onLoadFailed.
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                final long startTime1708589847623L = System.currentTimeMillis();
                // 广告加载
                Logger2.logInfo(getAdTagForLoad(BaiduAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list and an empty list are handled the same way. Both record a no-fill
                // error and signal failure without touching currentAd or nativeResponse, so those
                // keep any value from an earlier load.
                if (list == null || list.size() == 0) {
                    // 无广告
                    setNoFillError(BaiduAdapter.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // 通知加载失败
                    notifyNoFill(BaiduAdapter.this);
                    final long endTime1708589847623L = System.currentTimeMillis();
                    if (endTime1708589847623L - startTime1708589847623L > 1708589847632L) {
                        System.out.println(endTime1708589847623L - startTime1708589847623L + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else {
                    // Only the first response is used, and any further entries in the list are
                    // ignored. For example, a list of three responses keeps only element 0.
                    setNativeResponse(BaiduAdapter.this, list.get(0));
                    // 竞价广告
                    if (BaiduAdapter.this.isBidding()) {
                        // 获得广告的 eCPM
                        double ecpm = parseRatio(getNativeResponse(BaiduAdapter.this).getECPMLevel());
                        // The eCPM is set before the ad object is created, so it is already
                        // recorded when onAdLoaded fires.
                        setEcpm(BaiduAdapter.this, ecpm);
                    }
                    // 创建广告实体类
                    setCurrentAd(BaiduAdapter.this, new BaiduNativeAd(getContext(BaiduAdapter.this), getNativeResponse(BaiduAdapter.this), getNativeAdListener(BaiduAdapter.this)));
                    // 通知广告已加载
                    if (getAdListenerForCheck(BaiduAdapter.this) != null) {
                        // The listener is told only after both nativeResponse and currentAd have
                        // been stored, so a show triggered from onAdLoaded finds them ready.
                        getAdListener(BaiduAdapter.this).onAdLoaded();
                    }
                    final long endTime1708589847623L = System.currentTimeMillis();
                    if (endTime1708589847623L - startTime1708589847623L > 1708589847632L) {
                        System.out.println(endTime1708589847623L - startTime1708589847623L + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }

            /**
             * 广告加载失败，返回失败码和失败原因
             * @param i   失败码
             * @param str 失败原因
             */
            @Override
            public void onNativeFail(int code, String message) {
                final long startTime1708589847624L = System.currentTimeMillis();
                // The message is the numeric code, then a decoded separator, then the SDK text.
                // That same combined text is logged and stored as the error.
                String errorMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                Logger2.logError(getAdTagForFail(BaiduAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // The error is recorded before failure is notified, so anything reacting to
                // onLoadFailed can already read it.
                setLoadError(BaiduAdapter.this, errorMsg);
                // 抛出失败
                notifyLoadFailed(BaiduAdapter.this);
                final long endTime1708589847624L = System.currentTimeMillis();
                if (endTime1708589847624L - startTime1708589847624L > 1708589847632L) {
                    System.out.println(endTime1708589847624L - startTime1708589847624L + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 无广告回调
             * @param i   错误码
             * @param str 错误码的描述
             */
            @Override
            public void onNoAd(int code, String message) {
                final long startTime1708589847625L = System.currentTimeMillis();
                String errorMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                Logger2.logError(getAdTagForNoAd(BaiduAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                setNoAdError(BaiduAdapter.this, errorMsg);
                // 抛出失败
                notifyNoAd(BaiduAdapter.this);
                final long endTime1708589847625L = System.currentTimeMillis();
                if (endTime1708589847625L - startTime1708589847625L > 1708589847632L) {
                    System.out.println(endTime1708589847625L - startTime1708589847625L + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 视频下载失败
             */
            @Override
            public void onVideoDownloadFailed() {
                final long startTime1708589847626L = System.currentTimeMillis();
                // This only logs. A failed video download does not mark the load as failed and
                // does not clear the ad already loaded.
                Logger2.logError(getAdTagForVideoFail(BaiduAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));

                final long endTime1708589847626L = System.currentTimeMillis();
                if (endTime1708589847626L - startTime1708589847626L > 1708589847632L) {
                    System.out.println(endTime1708589847626L - startTime1708589847626L + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 视频下载完成回调
             */
            @Override
            public void onVideoDownloadSuccess() {
                final long startTime1708589847627L = System.currentTimeMillis();
                // This only logs. No loader state changes when the video finishes downloading.
                Logger2.logInfo(getAdTagForVideo(BaiduAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));

                final long endTime1708589847627L = System.currentTimeMillis();
                if (endTime1708589847627L - startTime1708589847627L > 1708589847632L) {
                    System.out.println(endTime1708589847627L - startTime1708589847627L + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 落地页关闭时触发
             */
            @Override
            public void onLpClosed() {
                // Closing the landing page causes no state change or listener call here.
                final long startTime1708589847628L = System.currentTimeMillis();
                final long endTime1708589847628L = System.currentTimeMillis();
                if (endTime1708589847628L - startTime1708589847628L > 1708589847632L) {
                    System.out.println(endTime1708589847628L - startTime1708589847628L + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        });
        final long endTime1708589847633L = System.currentTimeMillis();
        if (endTime1708589847633L - startTime1708589847633L > 1708589847622L) {
            System.out.println(endTime1708589847633L - startTime1708589847633L + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This shows nothing itself. It prepares the loaded ad for showing and then marks this loader
     * as used.
     */
    @Override
    public void showAd(Activity activity) {
        final long startTime1708589847629L = System.currentTimeMillis();
        // With no loaded ad, no listener is attached, but markUsed below still runs.
        if (currentAd != null) {
            // Only a BaiduNativeAd has its context replaced by the showing activity. Other AdData2
            // types keep their original context.
            if (currentAd instanceof BaiduNativeAd) {
                ((BaiduNativeAd) currentAd).setContext(activity);
            }
            // The wrapper is built around the current listener, with null as its second argument.
            // It replaces the listener the ad was given at load time.
            currentAd.setListener(new CompositeAdListener(listener, null) {
                @Override
                public void onAdShowed() {
                    final long startTime1708589847630L = System.currentTimeMillis();
                    // The wrapped listener's show callback runs before bidding success is
                    // reported.
                    super.onAdShowed();
                    // 展示时上报竞价成功
                    if (BaiduAdapter.this.isBidding() && getNativeResponse(BaiduAdapter.this) != null) {
                        // Logs the source name, the codeId returned by getAppId, and the
                        // response's eCPM level.
                        Logger2.logDebug(getAdTagForClick(BaiduAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduAdapter.this.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAppId(BaiduAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getNativeResponse(BaiduAdapter.this).getECPMLevel());
                        // Reports the win to Baidu using the response's own eCPM level as the
                        // price. The response is read at show time, so this uses whichever
                        // response was stored last.
                        getNativeResponse(BaiduAdapter.this).biddingSuccess(getNativeResponse(BaiduAdapter.this).getECPMLevel());
                    }
                    final long endTime1708589847630L = System.currentTimeMillis();
                    if (endTime1708589847630L - startTime1708589847630L > 1708589847623L) {
                        System.out.println(endTime1708589847630L - startTime1708589847630L + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Runs whether or not an ad was loaded.
        markUsed();
        final long endTime1708589847629L = System.currentTimeMillis();
        if (endTime1708589847629L - startTime1708589847629L > 1708589847622L) {
            System.out.println(endTime1708589847629L - startTime1708589847629L + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a field of the stored response by reflection, using a field name decoded at runtime.
     * Any reflection error passes straight to the caller through throws Throwable.
     */
    @Override
    public Object fetchSourceObject() throws Throwable {
        final long startTime1708589847631L = System.currentTimeMillis();
        // Depends on nativeResponse having been set by a successful load.
        Object obj = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        final long endTime1708589847631L = System.currentTimeMillis();
        if (endTime1708589847631L - startTime1708589847631L > 1708589847622L) {
            System.out.println(endTime1708589847631L - startTime1708589847631L + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    /**
     * The inherited handling runs first. After that, Baidu is told of the loss only if a response
     * was ever loaded.
     */
    @Override
    public void sendBiddingFail(AdLoader winAd) {
        final long startTime1708589847632L = System.currentTimeMillis();
        // Runs even when no response exists, so the parent's loss handling always happens.
        super.sendBiddingFail(winAd);

        // With no loaded response there is nothing to report to Baidu, and only the parent's
        // handling takes effect.
        if (nativeResponse != null) {
            // The price reported is the inherited ratio text, not the response's own eCPM level
            // that the win path uses.
            String price = getRatioText();
            // The report map is built from the winning loader, and the same map is both logged and
            // sent.
            HashMap<String, Object> map = buildReportMap(winAd);
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            // Sends the loss price and the report map to the stored response.
            nativeResponse.biddingFail(price, map);
        }
        final long endTime1708589847632L = System.currentTimeMillis();
        if (endTime1708589847632L - startTime1708589847632L > 1708589847622L) {
            System.out.println(endTime1708589847632L - startTime1708589847632L + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //</editor-fold>

}
