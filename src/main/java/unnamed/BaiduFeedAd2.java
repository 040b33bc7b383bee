/*
 * Loads and shows one Baidu native feed ad through the ReportingAdLoader lifecycle. loadAd
 * requests an ad sized to the screen width at 16:9. On success the SDK's listener keeps the first
 * NativeResponse, wraps it in a BaiduNativeAd3 as adContent and tells the loader's listener the ad
 * loaded. showAd must follow a successful load: it hands the activity and a wrapping listener to
 * adContent, and that listener reports a bidding win to the SDK when the ad is shown.
 * sendBiddingFail reports a lost bid for the same stored response, and each failure path records
 * an error message before calling onLoadFailed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd2 extends ReportingAdLoader {

    /**
     * Built once in the constructor for this loader's codeId, so every loadAd call on this
     * instance goes through the same manager.
     */
    private final BaiduNativeManager nativeManager;

    /**
     * Stays null until onNativeLoad receives a non-empty list; the win and loss reports in showAd
     * and sendBiddingFail are skipped while it is null.
     */
    private NativeResponse nativeResponse;

    /**
     * Assigned only in onNativeLoad; showAd attaches its listener only when this is non-null.
     */
    private AdData2 adContent;

    public BaiduFeedAd2(Context context, BaseAdListener baseAdListener, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener2, ViewStateStore viewStateStore, String str) {
        super(context, baseAdListener, positionConfigItem, adListener2, viewStateStore, str);
        // codeId is a superclass field, so it can only be read here after the super constructor
        // has run.
        nativeManager = new BaiduNativeManager(context, codeId, true);
    }

    @Override
    public AdSourceType getSourceType() {
        // The result is always FEED; the timing lines around it do not change it.
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847634L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Showing needs a container from the superclass. Without one, the load is reported as
        // failed instead of showing anything.
        if (adContainer != null && adContainer.getContainer() != null) {
            if (adContent != null) {
                // Only the BaiduNativeAd3 subtype takes a context, and here the showing activity
                // replaces the plain context it was built with in onNativeLoad.
                if (adContent instanceof BaiduNativeAd3) {
                    ((BaiduNativeAd3) adContent).setContext(activity);
                }
                // The wrapper passes each callback on to the loader's listener through its super
                // calls and adds the bid-win report when the ad is shown.
                adContent.setListener(new CompositeAdListener(listener, null) {
                    @Override
                    public void onAdShowed() {
                        long currentTimeMillis = System.currentTimeMillis();
                        super.onAdShowed();
                        // A win is sent only in bidding mode and only once the ad is actually
                        // shown. The SDK's own ECPM level string is passed back as the winning
                        // price.
                        if (isBidding() && nativeResponse != null) {
                            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd2.this.getAdSource().resolveSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1708589847631L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                });
            }
            // Runs whenever the container exists, even if adContent is still null and no listener
            // was attached.
            markUsed();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1708589847634L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Reached when the container or its view is missing: the error is logged and stored before
        // the failure is signalled.
        Logger2.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        setError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        onLoadFailed();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847634L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isCacheValid() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847634L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, so a loaded response is never treated as expired by this loader.
        return true;
    }

    @Override
    public Object fetchSourceObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads the SDK's internal response object from the native response by reflection
        Object o = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847634L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Any exception from the reflective lookup propagates, as the throws clause allows.
        return o;
    }

    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        // No feed-specific check; availability is decided entirely by the superclass.
        boolean available = super.isAvailable();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847634L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    @Override
    public void sendBiddingFail(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The superclass handling runs first; the SDK is told of the loss only if a response was
        // actually loaded.
        super.sendBiddingFail(adLoader);
        if (nativeResponse != null) {
            String ecpmText = getRatioText();
            // The report map is built from the loader passed in, and the same map is both logged
            // and sent to the SDK.
            HashMap reportMap = buildReportMap(adLoader);
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().resolveSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmText + StringDecoder.decode(new byte[]{}, new byte[]{}) + reportMap.toString());
            nativeResponse.biddingFail(ecpmText, reportMap);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847634L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // For a 1080-pixel-wide screen, the height is 1080 / 1.7777778 ≈ 607.5, which the int cast
        // truncates to 607.
        int width = ScreenUtils.getAppScreenWidth();
        // Request size: full screen width at a 16:9 ratio
        RequestParameters adParam = buildRequestParameters().setWidth(width).setHeight((int) (((float) width) / 1.7777778f)).build();
        // The app sid is set on the manager before each request so the request is made under the
        // current app's id.
        nativeManager.setAppSid(AppContext2.getInstance().getAppSid());
        nativeManager.loadFeedAd(adParam, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1708589847626L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String reason) {
                long currentTimeMillis = System.currentTimeMillis();
                // The SDK's error code and reason are joined into one message, which is both
                // logged and stored as the loader's error.
                String message = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason;
                Logger2.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                setError(message);
                // setError comes first so the failure handling can see the message.
                onLoadFailed();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1708589847626L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is treated as a failed load, the same as an SDK error.
                if (list != null && list.size() != 0) {
                    // Only the first response is used; any further responses in the list are
                    // ignored.
                    nativeResponse = list.get(0);
                    if (isBidding()) {
                        // In bidding mode the SDK's ECPM level string goes through parseRatio and
                        // is stored as this loader's price before listeners hear of the load, so
                        // the bid comparison already has it.
                        setEcpm(parseRatio(nativeResponse.getECPMLevel()));
                    }
                    adContent = new BaiduNativeAd3(context, nativeResponse, listener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                    // The listener may be null, in which case a successful load is silent.
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1708589847626L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
                setError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                onLoadFailed();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1708589847626L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int code, String reason) {
                long currentTimeMillis = System.currentTimeMillis();
                String message = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason;
                Logger2.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                setError(message);
                onLoadFailed();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1708589847626L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1708589847626L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1708589847626L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847634L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
