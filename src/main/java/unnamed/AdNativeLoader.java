/*
 * Loads one feed (native) ad through the Baidu SDK and plugs it into the ReportingAdLoader
 * lifecycle. loadAd sets the app sid and starts the request. The FeedAdListener callback keeps the
 * first NativeResponse, records its eCPM when bidding, wraps it in a BaiduNativeAd and notifies
 * the listener. Empty results, no-ad callbacks and failure callbacks instead record an error
 * message and call onLoadFailed. The nativeResponse and adWrapper fields are written only by that
 * load callback and read by showAd, sendBiddingFail and fetchSourceObject, so those have a
 * response to act on only after a successful load. The static helpers let the anonymous callbacks
 * read and write the loader's fields.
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
 * 百度信息流广告加载器
 */
public class AdNativeLoader extends ReportingAdLoader {
    /**
     * Wrapper built from the loaded response in onNativeLoad; it stays null until a load succeeds,
     * and showAd then skips listener setup.
     */
    private AdData2 adWrapper;
    /**
     * Holds only the first element of the list the SDK returned; it is read for eCPM, bidding win
     * and loss reports, and field reflection.
     */
    private NativeResponse nativeResponse;  //百度返回的广告
    /**
     * The manager is created once per loader and reused by every loadAd call; its slot id is
     * codeId from the superclass.
     */
    private final BaiduNativeManager baiduManager;

    public AdNativeLoader(Context context, BaseAdListener baseListener, PositionConfigBean.PositionConfigItem positionConfigItem,
                          AdListener2 listener, ViewStateStore viewStateStore, String source) {
        super(context, baseListener, positionConfigItem, listener, viewStateStore, source);
        // codeId is already set here, because the superclass constructor always runs before this
        // line.
        baiduManager = new BaiduNativeManager(context, codeId);
    }

    @Override
    public boolean isAvailable() {
        // Timing pattern used throughout: note the start time, run the body, and print the elapsed
        // milliseconds with a message only if they exceed a fixed threshold. The result is
        // returned unchanged either way.
        long start = System.currentTimeMillis();
        boolean available = super.isAvailable();
        long last = System.currentTimeMillis()-start;
        if (last > 1708589847626L){
            System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    /**
     * Always reports this loader as a FEED source, whatever was loaded.
     */
    @Override
    public AdSourceType getSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;
        long last = System.currentTimeMillis()-start;
        if (last > 1708589847626L){
            System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Starts an asynchronous feed request and returns at once; the outcome arrives later through
     * exactly the callbacks of the listener below.
     */
    @Override
    public void loadAd() {
        long start = System.currentTimeMillis();
        // Request options come from the inherited buildRequestParameters builder, so subclass
        // settings are applied before the request goes out.
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app sid must be on the manager before loadFeedAd, since the request reads it from
        // the manager.
        baiduManager.setAppSid(AppContextHolder2.getInstance().getAppSid());
        baiduManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long start = System.currentTimeMillis();
                Logger2.logInfo(getBiddingTag(AdNativeLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is not treated as success; it falls through to the same
                // error-and-fail path as onNoAd. With three ads returned, only index 0 is kept.
                if (list != null && list.size() != 0) {
                    setNativeResponse(AdNativeLoader.this, list.get(0));
                    // The eCPM level string from the SDK is turned into a number by the inherited
                    // parseRatio and saved with setEcpm, but only for bidding slots.
                    if (isBidding()) {
                        double ecpm = parseRatio(getNativeResponse(AdNativeLoader.this).getECPMLevel());
                        applyEcpm(AdNativeLoader.this, ecpm);
                    }

                    // The wrapper is built with the loader's context and listener; showAd later
                    // swaps in the showing activity and a composite listener.
                    setAdWrapper(AdNativeLoader.this, new BaiduNativeAd(getContext(AdNativeLoader.this),
                            getNativeResponse(AdNativeLoader.this), getNativeAdListener(AdNativeLoader.this)));
                    // Only the null check uses getAdListener while the call uses getAdCallback;
                    // both return the same listener field, so the call never runs on a null
                    // listener.
                    if (getAdListener(AdNativeLoader.this) != null) {
                        getAdCallback(AdNativeLoader.this).onAdLoaded();
                    }
                    long last = System.currentTimeMillis()-start;
                    if (last > 1708589847625L){
                        System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // The early return keeps a successful load from reaching the failure calls
                    // below.
                    return;
                }

                // 返回列表为空时按加载失败处理
                recordNoAdError(AdNativeLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // onLoadFailed is how the framework learns the load ended without an ad; the
                // message set just before is the error it will see.
                fallbackOnNoAd(AdNativeLoader.this);
                long last = System.currentTimeMillis()-start;
                if (last > 1708589847625L){
                    System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int code, String msg) {
                long start = System.currentTimeMillis();
                String info = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                Logger2.logError(getLogTag(AdNativeLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + info);
                recordNoAdMessage(AdNativeLoader.this, info);
                fallbackNoAd(AdNativeLoader.this);
                long last = System.currentTimeMillis()-start;
                if (last > 1708589847625L){
                    System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long start = System.currentTimeMillis();
                Logger2.logInfo(getTraceTag(AdNativeLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long last = System.currentTimeMillis()-start;
                if (last > 1708589847625L){
                    System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long start = System.currentTimeMillis();
                Logger2.logError(getFailTag(AdNativeLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long last = System.currentTimeMillis()-start;
                if (last > 1708589847625L){
                    System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long start = System.currentTimeMillis();
                long last = System.currentTimeMillis()-start;
                if (last > 1708589847625L){
                    System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String msg) {
                long start = System.currentTimeMillis();
                String message = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                Logger2.logError(getSlotTag(AdNativeLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                recordLoadError(AdNativeLoader.this, message);
                fallbackOnFail(AdNativeLoader.this);
                long last = System.currentTimeMillis()-start;
                if (last > 1708589847625L){
                    System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long last = System.currentTimeMillis()-start;
        if (last > 1708589847626L){
            System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Prepares the loaded ad for display and marks this loader as used. It does not itself render
     * a view.
     */
    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        if (adWrapper != null) {
            // BaiduNativeAd was built with the load-time context; the activity is set so the ad is
            // tied to the screen that shows it.
            if (adWrapper instanceof BaiduNativeAd) {
                ((BaiduNativeAd) adWrapper).setContext(activity);
            }
            // Wraps the loader's listener so its callbacks still fire while extra work runs on
            // display. The null second argument adds no other listener.
            adWrapper.setListener(new CompositeAdListener(listener, null) {
                @Override
                public void onAdShowed() {
                    long start = System.currentTimeMillis();
                    super.onAdShowed();
                    // A bidding win is reported only when the ad is actually shown, and only if a
                    // response exists. It quotes the response's own eCPM level as the winning
                    // price.
                    if (AdNativeLoader.this.isBidding() && getNativeResponse(AdNativeLoader.this) != null) {
                        Logger2.logDebug(getDebugTag(AdNativeLoader.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + AdNativeLoader.this.getSourceId() +
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + getPlaceId(AdNativeLoader.this) +
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + getNativeResponse(AdNativeLoader.this).getECPMLevel());
                        getNativeResponse(AdNativeLoader.this).biddingSuccess(getNativeResponse(AdNativeLoader.this).getECPMLevel());
                    }
                    long last = System.currentTimeMillis()-start;
                    if (last > 1708589847631L){
                        System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Called whether or not a wrapper exists, so a show attempt before a successful load still
        // marks the loader as used.
        markUsed();
        long last = System.currentTimeMillis()-start;
        if (last > 1708589847626L){
            System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the value of an internal field of the stored NativeResponse, read via ReflectUtils.
     * The field is looked up by name at runtime, so the result depends on loadAd having stored a
     * response. Any lookup failure propagates as the declared Throwable.
     */
    @Override
    public Object fetchSourceObject() throws Throwable {
        long start = System.currentTimeMillis();
        // 通过反射读取百度广告对象的内部字段
        Object context = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long last = System.currentTimeMillis()-start;
        if (last > 1708589847626L){
            System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * Reports a lost auction to the SDK after the superclass has done its own handling. The
     * winning loader is passed in so buildReportMap can describe it.
     */
    @Override
    public void sendBiddingFail(AdLoader loader) {
        long start = System.currentTimeMillis();
        super.sendBiddingFail(loader);
        // Without a loaded response there is nothing to report a loss on, so only the superclass
        // handling runs.
        if (nativeResponse != null) {
            String ecpmText = getRatioText();
            HashMap map = buildReportMap(loader);
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceId() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmText +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            // The loss report carries the inherited ratio text as a price string and the map built
            // from the winning loader, and that same text and map are logged first.
            nativeResponse.biddingFail(ecpmText, map);
        }
        long last = System.currentTimeMillis()-start;
        if (last > 1708589847626L){
            System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * recordLoadError, recordNoAdError and recordNoAdMessage all just call setError. They differ
     * only in which callback uses them.
     */
    public static void recordLoadError(AdNativeLoader loader, String message) {
        long start = System.currentTimeMillis();
        loader.setError(message);
        long last = System.currentTimeMillis()-start;
        if (last > 1708589847626L){
            System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * fallbackOnFail, fallbackOnNoAd and fallbackNoAd all call onLoadFailed, so every failure path
     * ends the same way.
     */
    public static void fallbackOnFail(AdNativeLoader loader) {
        long start = System.currentTimeMillis();
        loader.onLoadFailed();
        long last = System.currentTimeMillis()-start;
        if (last > 1708589847626L){
            System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void recordNoAdError(AdNativeLoader loader, String message) {
        long start = System.currentTimeMillis();
        loader.setError(message);
        long last = System.currentTimeMillis()-start;
        if (last > 1708589847626L){
            System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void fallbackOnNoAd(AdNativeLoader loader) {
        long start = System.currentTimeMillis();
        loader.onLoadFailed();
        long last = System.currentTimeMillis()-start;
        if (last > 1708589847626L){
            System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * getTraceTag, getSlotTag, getFailTag, getBiddingTag, getDebugTag and getLogTag all return the
     * same logTag field, so every callback logs under one tag.
     */
    public static String getTraceTag(AdNativeLoader loader) {
        long start = System.currentTimeMillis();
        String tag = loader.logTag;
        long last = System.currentTimeMillis()-start;
        if (last > 1708589847626L){
            System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getSlotTag(AdNativeLoader loader) {
        long start = System.currentTimeMillis();
        String tag = loader.logTag;
        long last = System.currentTimeMillis()-start;
        if (last > 1708589847626L){
            System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getFailTag(AdNativeLoader loader) {
        long start = System.currentTimeMillis();
        String tag = loader.logTag;
        long last = System.currentTimeMillis()-start;
        if (last > 1708589847626L){
            System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Writes the loader's response field and returns the value passed in. onNativeLoad calls it
     * first, before reading the response back.
     */
    public static NativeResponse setNativeResponse(AdNativeLoader loader, NativeResponse response) {
        long start = System.currentTimeMillis();
        loader.nativeResponse = response;
        long last = System.currentTimeMillis()-start;
        if (last > 1708589847626L){
            System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    /**
     * Returns the context given at construction, not the activity later set in showAd.
     */
    public static Context getContext(AdNativeLoader loader) {
        long start = System.currentTimeMillis();
        Context context = loader.context;
        long last = System.currentTimeMillis()-start;
        if (last > 1708589847626L){
            System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * Returns codeId, the same slot id the manager was created with. showAd uses it in the
     * bidding-win log line.
     */
    public static String getPlaceId(AdNativeLoader loader) {
        long start = System.currentTimeMillis();
        String codeId = loader.codeId;
        long last = System.currentTimeMillis()-start;
        if (last > 1708589847626L){
            System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static void recordNoAdMessage(AdNativeLoader loader, String message) {
        long start = System.currentTimeMillis();
        loader.setError(message);
        long last = System.currentTimeMillis()-start;
        if (last > 1708589847626L){
            System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * May return null before a successful load; the showAd and sendBiddingFail paths check for
     * that before using the result.
     */
    public static NativeResponse getNativeResponse(AdNativeLoader loader) {
        long start = System.currentTimeMillis();
        NativeResponse response = loader.nativeResponse;
        long last = System.currentTimeMillis()-start;
        if (last > 1708589847626L){
            System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    public static void fallbackNoAd(AdNativeLoader loader) {
        long start = System.currentTimeMillis();
        loader.onLoadFailed();
        long last = System.currentTimeMillis()-start;
        if (last > 1708589847626L){
            System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getBiddingTag(AdNativeLoader loader) {
        long start = System.currentTimeMillis();
        String tag = loader.logTag;
        long last = System.currentTimeMillis()-start;
        if (last > 1708589847626L){
            System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Takes a boxed Double, so the primitive eCPM from parseRatio is autoboxed on the way in.
     */
    public static void applyEcpm(AdNativeLoader loader, Double ecpm) {
        long start = System.currentTimeMillis();
        loader.setEcpm(ecpm);
        long last = System.currentTimeMillis()-start;
        if (last > 1708589847626L){
            System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getDebugTag(AdNativeLoader loader) {
        long start = System.currentTimeMillis();
        String tag = loader.logTag;
        long last = System.currentTimeMillis()-start;
        if (last > 1708589847626L){
            System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Writes the wrapper field that showAd checks, and returns the value passed in.
     */
    public static AdData2 setAdWrapper(AdNativeLoader loader, AdData2 adWrapper) {
        long start = System.currentTimeMillis();
        loader.adWrapper = adWrapper;
        long last = System.currentTimeMillis()-start;
        if (last > 1708589847626L){
            System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adWrapper;
    }

    /**
     * getNativeAdListener, getAdCallback and getAdListener all return the same listener field.
     */
    public static AdListener2 getNativeAdListener(AdNativeLoader loader) {
        long start = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long last = System.currentTimeMillis()-start;
        if (last > 1708589847626L){
            System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getLogTag(AdNativeLoader loader) {
        long start = System.currentTimeMillis();
        String tag = loader.logTag;
        long last = System.currentTimeMillis()-start;
        if (last > 1708589847626L){
            System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getAdCallback(AdNativeLoader loader) {
        long start = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long last = System.currentTimeMillis()-start;
        if (last > 1708589847626L){
            System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getAdListener(AdNativeLoader loader) {
        long start = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long last = System.currentTimeMillis()-start;
        if (last > 1708589847626L){
            System.out.println(last+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }
}
