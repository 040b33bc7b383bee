/*
 * Loads one Baidu feed ad, keeps its first response for display, and reports bidding wins and
 * losses for it. loadAd builds the request, sizes it to the container when that has a width, and
 * sends it. On success the callback stores the first response, sets the bid price when bidding,
 * wraps the response in BaiduNativeAd3 or BaiduNativeAd2 depending on its style type, and notifies
 * the listener. Every failure path records an error and then calls onLoadFailed. showAd and
 * sendBiddingFail act only on a response kept by a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度信息流广告加载器
 */
public class BaiduNativeAdLoader extends ReportingAdLoader {

    /**
     * Created once in the constructor and reused by every loadAd call.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Holds only the first response of the latest successful load, so it stays null until a load
     * succeeds; showAd, fetchSourceObject and sendBiddingFail all read it.
     */
    private NativeResponse nativeResponse;
    /**
     * Display wrapper picked by style type; while it is null, showAd only marks the loader used.
     */
    private AdData2 adData;

    public BaiduNativeAdLoader(Context context, BaseAdListener baseAdListener, PositionConfigBean.PositionConfigItem configItem, AdListener2 adListener, ViewStateStore viewStateStore, String positionId) {
        super(context, baseAdListener, configItem, adListener, viewStateStore, positionId);
        nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    public boolean isAvailable() {
        return super.isAvailable();
    }

    @Override
    public AdSourceType getSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void loadAd() {
        RequestParameters.Builder builder = buildRequestParameters();
        // Width stays 0 when there is no container, no view, or the view is not laid out yet, and
        // then the builder keeps its default; a 1080-pixel-wide container gives setWidth(1080).
        ViewStateStore viewStateStore = this.adContainer;
        int width = 0;
        if (viewStateStore != null) {
            ViewGroup rootView = viewStateStore.getContainer();
            if (rootView != null) {
                width = rootView.getWidth();
            }
        }
        if (width > 0) {
            builder.setWidth(width);
        }
        // The app sid comes from global config and is set again before each request.
        nativeManager.setAppSid(AppContext2.getConfig().getAppSid());
        nativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> response) {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure, just like onNoAd.
                if (response == null || response.size() == 0) {
                    setError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    onLoadFailed();
                } else {
                    // Only the first response is used; any others are dropped.
                    nativeResponse = response.get(0);
                    if (isBidding()) {
                        // The response's ECPM level string is turned into a price by parseRatio,
                        // and the bid price is set before onAdLoaded fires, so listeners already
                        // see it.
                        double fetchPrice = parseRatio(nativeResponse.getECPMLevel());
                        setBidPrice(fetchPrice);
                    }
                    // 根据不同类型 获取不同的加载器
                    if (nativeResponse.getStyleType() == 37) {
                        // 视频广告
                        Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        adData = new BaiduNativeAd3(context, nativeResponse, listener);
                        ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                    } else {
                        Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        adData = new BaiduNativeAd2(nativeResponse, listener);
                    }
                    // A null listener still leaves the loaded ad stored for showAd.
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onNativeFail(int code, String reason) {
                // The message is the numeric code, a separator, then the SDK's reason text.
                String failMessage = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason;
                Logger2.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + failMessage);
                setError(failMessage);
                onLoadFailed();
            }

            @Override
            public void onLpClosed() {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAd(int code, String reason) {
                // No fill is handled the same way as a load failure.
                String errMessage = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason;
                Logger2.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + errMessage);
                setError(errMessage);
                onLoadFailed();
            }

            @Override
            public void onVideoDownloadSuccess() {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        AdData2 adData = this.adData;
        if (adData != null) {
            // The video wrapper was built with the loader's context and is switched to the
            // Activity that shows it.
            if (adData instanceof BaiduNativeAd3) {
                ((BaiduNativeAd3) adData).setContext(activity);
            }
            // Replaces the wrapper's listener with a composite that forwards events to listener
            // and, on show, reports a bidding win priced at the response's own ECPM level.
            this.adData.setListener(new CompositeAdListener(listener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isBidding() && nativeResponse != null) {
                        Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().resolveSourceName() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // Runs even when no ad was loaded.
        markUsed();
    }

    @Override
    public Object fetchSourceObject() throws Throwable {
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void sendBiddingFail(AdLoader loader) {
        // The base handling runs first; the SDK loss report is sent only when a response was
        // loaded.
        super.sendBiddingFail(loader);
        if (nativeResponse != null) {
            // The reported loss price comes from getRatioText, and the extra parameters from
            // buildReportMap for the winning loader.
            String price = getRatioText();
            HashMap params = buildReportMap(loader);
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().resolveSourceName() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString());
            nativeResponse.biddingFail(price, params);
        }
    }
}
