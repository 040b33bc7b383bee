/*
 * Wraps the SDK's full-screen video ad as a loader in the ad framework. loadAd builds the SDK ad
 * with a callback object, sets the request parameters and app id, then starts loading. SDK
 * callbacks become calls on the shared listener, and failures go through setError and then
 * onLoadFailed. The listener hears that the ad is loaded only once the video download succeeds.
 * Bidding results go back to the SDK: a win when the ad shows, a loss through sendBiddingFail.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

public class FullScreenVideoAdapter extends ReportingAdLoader {

    /**
     * Assigned only in loadAd and null until then, so the callbacks and sendBiddingFail check it;
     * showAd does not.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    public FullScreenVideoAdapter(Context context, BaseAdListener adRequestParams,
            PositionConfigBean.PositionConfigItem adLoaderAssist, AdListener2 adListener, ViewStateStore adContainer2,
            String posId) {
        super(context, adRequestParams, adLoaderAssist, adListener, adContainer2, posId);
    }

    @Override
    public boolean isAvailable() {
        return super.isAvailable();
    }

    @Override
    public AdSourceType getSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    public void loadAd() {
        // Each call replaces the previous SDK ad. The callbacks read this field rather than a
        // captured copy, so a callback from an older ad acts on the ad created last.
        fullScreenVideoAd = new FullScreenVideoAd(context, codeId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdClick() {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Callbacks may arrive with no listener set; the event is then only logged.
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdShow() {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdShowed();
                }
                if (fullScreenVideoAd != null) {
                    Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                            + getAdSource().getAdSourceName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + fullScreenVideoAd.getECPMLevel());
                    // When the ad is displayed, a bidding win is reported using the ad's own eCPM
                    // level as the price.
                    fullScreenVideoAd.biddingSuccess(
                            fullScreenVideoAd.getECPMLevel());
                }
            }

            @Override
            public void onAdClose(float v) {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String s) {
                Logger2.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The message is recorded before onLoadFailed runs, so the failure handling sees
                // this error.
                setError(s);
                onLoadFailed();
            }

            @Override
            public void onAdLoaded() {
                // Only logs here; readiness is signalled from onVideoDownloadSuccess so the
                // listener learns of it once the video is downloaded.
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSkip(float v) {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                Logger2.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A failed video download takes the same failure path as onAdFailed.
                setError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                onLoadFailed();
            }

            @Override
            public void onVideoDownloadSuccess() {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // In bidding mode the SDK's eCPM level is converted by parseRatio and stored
                // before the listener is told, so the bid price is in place when onAdLoaded fires.
                if (isBidding()) {
                    double ecpm = parseRatio(fullScreenVideoAd.getECPMLevel());
                    setBidPrice(ecpm);
                }
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void playCompletion() {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdCompleted();
                }
            }
        }, false);
        // Parameters and app id must be set before load() so the request carries them.
        fullScreenVideoAd.setRequestParameters(buildRequestParameters().build());
        fullScreenVideoAd.setAppSid(AppContextHolder2.getInstance().getAppSid());
        fullScreenVideoAd.load();
    }

    @Override
    public void showAd(Activity activity) {
        // Throws a NullPointerException if loadAd has not run.
        fullScreenVideoAd.show();
    }

    // Reaches the SDK's inner ad object through two reflective field lookups.
    @Override
    public Object fetchSourceObject() throws Throwable {
        // If either field lookup fails, the exception reaches the caller through the declared
        // throws Throwable.
        return ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get()).field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
    }

    @Override
    public void sendBiddingFail(AdLoader biddingAdLoader) {
        // The parent's handling runs first. The SDK is told of the loss only if an ad object
        // exists, with the ratio text and a report map built from the winning loader.
        super.sendBiddingFail(biddingAdLoader);
        if (fullScreenVideoAd != null) {
            String ratio = getRatioText();
            HashMap data = buildReportMap(biddingAdLoader);
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getAdSource().getAdSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + ratio
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString());
            fullScreenVideoAd.biddingFail(ratio, data);
        }
    }
}
