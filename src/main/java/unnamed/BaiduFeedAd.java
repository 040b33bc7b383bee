/*
 * Loads one Baidu native feed ad through BaiduNativeManager and turns the SDK callbacks into this
 * loader's outcomes. A failure or an empty result records an error and then calls onLoadFailed. A
 * success keeps the first NativeResponse, wraps it as a BaiduNativeAd and notifies the listener.
 * loadAd must succeed before showAd has content to bind; showAd then attaches a listener that
 * reports a bidding win when the ad is shown. sendBiddingFail reports a loss through the same
 * stored response, so it only reaches the SDK after a successful load. The static accessors let
 * the anonymous callbacks read and write this instance's state.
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
 * 百度的信息流广告
 */
public class BaiduFeedAd extends ReportingAdLoader {

    /**
     * 百度原生信息流广告
     */
    private NativeResponse nativeResponse;

    /**
     * 百度原生信息流广告管理者
     */
    private final BaiduNativeManager nativeManager;

    /**
     * Holds the wrapped ad built in onNativeLoad; it stays null until a load succeeds, and showAd
     * skips binding while it is null.
     */
    private AdData2 adContent;


    /**
     * One BaiduNativeManager is created per loader, using the codeId held by the superclass, and
     * it is reused by every loadAd call.
     */
    public BaiduFeedAd(Context context, BaseAdListener adRequestParams, PositionConfigBean.PositionConfigItem adConfig, AdListener2 adListener, ViewStateStore adContainer, String key) {
        super(context, adRequestParams, adConfig, adListener, adContainer, key);
        nativeManager = new BaiduNativeManager(context, codeId);
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    @Override
    public AdSourceType getSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void loadAd() {
        // 创建广告请求参数对象
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app sid comes from the AppContextHolder2 singleton and is set on the manager before
        // each request is sent.
        nativeManager.setAppSid(AppContextHolder2.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNoAd(int statusCode, String message) {
                // Stores "code + separator + message" as the error before onLoadFailed runs, so
                // the error is already recorded when the failure is reported.
                Logger2.logError(getNoAdLogTag(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + statusCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                storeNoAdMessage(BaiduFeedAd.this, statusCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                completeNoAd(BaiduFeedAd.this);
            }

            @Override
            public void onNativeFail(int statusCode, String message) {
                // Takes the same path as onNoAd: log, store the code and message as the error,
                // then call onLoadFailed.
                Logger2.logError(getNativeFailLogTag(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + statusCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                storeErrorMessage(BaiduFeedAd.this, statusCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                completeFailure(BaiduFeedAd.this);
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                Logger2.logInfo(getNativeLoadLogTag(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first response is used and any others are ignored; a null or empty list
                // is handled as a load failure in the else branch.
                if (list != null && list.size() != 0) {
                    setNativeResponse(BaiduFeedAd.this, list.get(0));
                    if (isBidding()) {

                        // Only in bidding mode, the SDK's ECPM level string is turned into a
                        // double by parseRatio and stored with setEcpm; outside bidding the price
                        // is left unchanged.
                        double ecpm = parseRatio(getNativeResponse(BaiduFeedAd.this).getECPMLevel());
                        setBidPrice(BaiduFeedAd.this, ecpm);

                    }
                    // The wrapper is built with the load-time context; showAd later swaps in the
                    // Activity that displays it.
                    setAdResult(BaiduFeedAd.this, new BaiduNativeAd(getContext(BaiduFeedAd.this), getNativeResponse(BaiduFeedAd.this), getListenerForSession(BaiduFeedAd.this)));
                    // Both accessors return the same listener field, so the null check guards the
                    // onAdLoaded call.
                    if (getListenerForLoad(BaiduFeedAd.this) != null) {
                        getListenerForLoadedCallback(BaiduFeedAd.this).onAdLoaded();
                    }
                } else {
                    storeLoadFailure(BaiduFeedAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    completeEmptyLoad(BaiduFeedAd.this);
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                // Video download results are only logged and do not change load state.
                Logger2.logInfo(getVideoSuccessLogTag(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                Logger2.logError(getVideoFailLogTag(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                // onLpClosed is passed to the listener as onAdClosed when a listener is set.
                Logger2.logInfo(getLpClosedLogTag(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getListenerForClose(BaiduFeedAd.this) != null) {
                    getListenerForClosed(BaiduFeedAd.this).onAdClosed();
                }
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // With no loaded content, nothing is bound, but the status and used mark below are still
        // set.
        if (adContent != null) {
            if (adContent instanceof BaiduNativeAd) {
                ((BaiduNativeAd) adContent).setContext(activity);
            }
            // CompositeAdListener keeps forwarding events to the original listener, and onAdShowed
            // also reports the win.
            adContent.setListener(new CompositeAdListener(listener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // The win is reported only for bidding loads with a stored response, and it
                    // passes the response's own ECPM level back as the winning price.
                    if (BaiduFeedAd.this.isBidding() && BaiduFeedAd.getNativeResponse(BaiduFeedAd.this) != null) {
                        Logger2.logDebug(BaiduFeedAd.getShowLogTag(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd.this.getAdSource().resolveSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd.getPlaceId(BaiduFeedAd.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd.getNativeResponse(BaiduFeedAd.this).getECPMLevel());
                        BaiduFeedAd.getNativeResponse(BaiduFeedAd.this).biddingSuccess(BaiduFeedAd.getNativeResponse(BaiduFeedAd.this).getECPMLevel());
                    }
                }
            });
        }
        // Status 2 and markUsed are set on every call, so this loader counts as consumed even if
        // adContent was null.
        setStatus(2);
        markUsed();
    }

    @Override
    public Object fetchSourceObject() throws Throwable {
        // Reads a named field of the stored NativeResponse by reflection, and any reflection error
        // propagates as the declared Throwable.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void sendBiddingFail(AdLoader loser) {
        // The superclass handling always runs first; the SDK loss report follows only if a
        // response was loaded.
        super.sendBiddingFail(loser);
        if (nativeResponse != null) {
            String ecpm = getRatioText();
            // The report map is built from the winning loader and is passed to biddingFail
            // together with this loader's ratio text.
            HashMap stringObjectHashMap = buildReportMap(loser);
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().resolveSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + stringObjectHashMap.toString());
            nativeResponse.biddingFail(ecpm, stringObjectHashMap);
        }
    }

    /**
     * These static accessors give the anonymous listener classes access to instance state; the
     * log-tag getters all return the same logTag field.
     */
    public static String getShowLogTag(BaiduFeedAd baiduFeedAd) {
        return baiduFeedAd.logTag;
    }

    public static String getNoAdLogTag(BaiduFeedAd baiduFeedAd) {
        return baiduFeedAd.logTag;
    }

    public static String getNativeLoadLogTag(BaiduFeedAd baiduFeedAd) {
        return baiduFeedAd.logTag;
    }

    public static String getPlaceId(BaiduFeedAd baiduFeedAd) {
        return baiduFeedAd.positionId;
    }

    public static String getNativeFailLogTag(BaiduFeedAd baiduFeedAd) {
        return baiduFeedAd.logTag;
    }

    /**
     * completeNoAd, completeFailure and completeEmptyLoad all call onLoadFailed, so the three
     * failure paths differ only in the error text stored before them.
     */
    public static void completeNoAd(BaiduFeedAd baiduFeedAd) {
        baiduFeedAd.onLoadFailed();
    }

    /**
     * Returns the value it stored, so it can be used inside an expression.
     */
    public static NativeResponse setNativeResponse(BaiduFeedAd baiduFeedAd, NativeResponse nativeResponse) {
        baiduFeedAd.nativeResponse = nativeResponse;
        return nativeResponse;
    }

    public static void setBidPrice(BaiduFeedAd baiduFeedAd, Double ecpm) {
        baiduFeedAd.setEcpm(ecpm);
    }

    public static AdData2 setAdResult(BaiduFeedAd baiduFeedAd, AdData2 adContent) {
        baiduFeedAd.adContent = adContent;
        return adContent;
    }

    public static Context getContext(BaiduFeedAd baiduFeedAd) {
        return baiduFeedAd.context;
    }

    public static NativeResponse getNativeResponse(BaiduFeedAd baiduFeedAd) {
        return baiduFeedAd.nativeResponse;
    }

    public static void completeFailure(BaiduFeedAd baiduFeedAd) {
        baiduFeedAd.onLoadFailed();
    }

    public static String getVideoSuccessLogTag(BaiduFeedAd baiduFeedAd) {
        return baiduFeedAd.logTag;
    }

    public static String getVideoFailLogTag(BaiduFeedAd baiduFeedAd) {
        return baiduFeedAd.logTag;
    }

    /**
     * All five listener getters return the same listener field.
     */
    public static AdListener2 getListenerForClose(BaiduFeedAd baiduFeedAd) {
        return baiduFeedAd.listener;
    }

    public static AdListener2 getListenerForClosed(BaiduFeedAd baiduFeedAd) {
        return baiduFeedAd.listener;
    }

    public static AdListener2 getListenerForLoad(BaiduFeedAd baiduFeedAd) {
        return baiduFeedAd.listener;
    }

    public static String getLpClosedLogTag(BaiduFeedAd baiduFeedAd) {
        return baiduFeedAd.logTag;
    }

    public static AdListener2 getListenerForSession(BaiduFeedAd baiduFeedAd) {
        return baiduFeedAd.listener;
    }

    /**
     * storeLoadFailure, storeErrorMessage and storeNoAdMessage all call setError.
     */
    public static void storeLoadFailure(BaiduFeedAd baiduFeedAd, String string) {
        baiduFeedAd.setError(string);
    }

    public static void storeErrorMessage(BaiduFeedAd baiduFeedAd, String string) {
        baiduFeedAd.setError(string);
    }

    public static void completeEmptyLoad(BaiduFeedAd baiduFeedAd) {
        baiduFeedAd.onLoadFailed();
    }

    public static AdListener2 getListenerForLoadedCallback(BaiduFeedAd baiduFeedAd) {
        return baiduFeedAd.listener;
    }

    public static void storeNoAdMessage(BaiduFeedAd baiduFeedAd, String string) {
        baiduFeedAd.setError(string);
    }
}
