/*
 * Wraps the Baidu SDK's express interstitial ad as an ad loader. loadAd builds the SDK object,
 * attaches a listener that maps SDK callbacks onto the shared AdListener2, and starts the request;
 * showAd displays the ad later, once the SDK reports it ready. The ad counts as loaded only in
 * onVideoDownloadSuccess, where bidding loaders also record a price. Load failures go through
 * notifyFailure and onLoadFailed, and bidding losses are reported back to the SDK. Before loadAd
 * runs, expressAd is null, so showAd reports a failure and sendBiddingFail skips the SDK report.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

public class BaiduExpressInterstitial extends ReportingAdLoader {

    /**
     * Set only by loadAd, which creates a new instance on each call and replaces any earlier one.
     */
    private ExpressInterstitialAd expressAd;

    public BaiduExpressInterstitial(Context context, BaseAdListener config, PositionConfigBean.PositionConfigItem item, AdListener2 listener, ViewStateStore jsonParser, String positionId) {
        super(context, config, item, listener, jsonParser, positionId);
    }

    @Override
    public boolean isAvailable() {
        return super.isAvailable();
    }

    @Override
    public AdSourceType getSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public void loadAd() {
        expressAd = new ExpressInterstitialAd(context, codeId);
        // The app id is set before the listener and the load request, so it is in place when the
        // request starts.
        expressAd.setAppSid(AppContextHolder2.getInstance().getAppSid());
        ExpressInterstitialListener adInterListener = new ExpressInterstitialListener() {
            @Override
            public void onADExposed() {
                Logger2.logInfo(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onADExposureFailed() {
                // Reports the fixed code -100, the same code showAd uses. Unlike onAdFailed and
                // onNoAd, it does not call onLoadFailed.
                notifyFailure(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADLoaded() {
                Logger2.logInfo(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdCacheFailed() {
                Logger2.logInfo(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdCacheSuccess() {
                Logger2.logInfo(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClick() {
                Logger2.logInfo(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdClose() {
                Logger2.logInfo(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(int code, String message) {
                Logger2.logInfo(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Passes the SDK's own code and message on, then calls onLoadFailed. onNoAd below
                // does the same for a no-fill result.
                notifyFailure(code, message);
                onLoadFailed();
            }

            @Override
            public void onLpClosed() {
                Logger2.logInfo(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAd(int code, String message) {
                Logger2.logInfo(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                notifyFailure(code, message);
                onLoadFailed();
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                Logger2.logInfo(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                // The listener gets onAdLoaded here, not in onADLoaded. For bidding loaders, the
                // price is derived from the SDK's eCPM level text via parseRatio and stored before
                // the listener is told the ad loaded.
                if (isBidding()) {
                    double cpm = parseRatio(expressAd.getECPMLevel());
                    setBidPrice(cpm);
                }
                if (listener != null) {
                    Logger2.logInfo(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    listener.onAdLoaded();
                }
            }
        };
        expressAd.setLoadListener(adInterListener);

        // The request parameters are applied before load, so they go with this request.
        expressAd.setRequestParameters(buildRequestParameters().build());
        expressAd.load();
    }

    @Override
    public void showAd(Activity activity) {
        // Shows the ad only when it exists and the SDK reports it ready. Otherwise the caller gets
        // failure code -100 and nothing is shown.
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            notifyFailure(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object fetchSourceObject() throws Throwable {
        // Follows two levels of non-public fields by reflection. A missing field or a null
        // intermediate value surfaces as the declared Throwable.
        Object fieldValue = ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return ReflectUtils.reflect(fieldValue).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void sendBiddingFail(AdLoader winner) {
        // The base class handling always runs; the SDK loss report happens only if an ad object
        // was created.
        super.sendBiddingFail(winner);
        if (expressAd != null) {
            // The ratio text from getRatioText is passed to the SDK as the loss result code, along
            // with the report map built for the winning loader.
            String resultCode = getRatioText();
            HashMap reportMap = buildReportMap(winner);
            Logger2.logDebug(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().resolveSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + resultCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + reportMap.toString());
            expressAd.biddingFail(resultCode, reportMap);
        }
    }
}
