/*
 * Loads and shows a Baidu splash ad for one ad position, and passes each SDK event on to the
 * shared listener. loadAd builds the SplashAd from the code id and request parameters, sets the
 * app sid and starts the load. showAd can display the ad only after that, and only into the
 * container held by adContainer. In bidding mode, the ad's eCPM level becomes the bid price on
 * load, a win is reported to the SDK when the ad is presented, and a loss is reported with the
 * winner's data.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 百度开屏广告加载器
 */
public class BaiduSplashAdapter extends ReportingAdLoader {

    /**
     * Set by loadAd and kept until destroy. While it is null, showAd reports a failure, and
     * destroy and sendBiddingFail leave the SDK alone.
     */
    private SplashAd splashAd;

    public BaiduSplashAdapter(Context context, BaseAdListener config, PositionConfigBean.PositionConfigItem item,
            AdListener2 listener, ViewStateStore viewStateStore, String positionId) {
        super(context, config, item, listener, viewStateStore, positionId);
    }

    @Override
    public AdSourceType getSourceType() {
        // Marks this loader as a splash source.
        return AdSourceType.SPLASH;
    }

    @Override
    public void loadAd() {
        splashAd = new SplashAd(context, codeId, buildRequestParameters().build(), new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (isBidding()) {
                    // parseRatio turns the SDK's eCPM level into the bid price. This happens
                    // before onAdLoaded, so the listener is told only after the price is set.
                    setBidPrice(parseRatio(splashAd.getECPMLevel()));
                }
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailed(String message) {
                Logger2.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The message is stored before onLoadFailed runs, so the failure handling can read
                // it.
                setError(message);
                onLoadFailed();
            }

            @Override
            public void onAdPresent() {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdShowed();
                }
                if (isBidding() && splashAd != null) {
                    // The win is reported when the ad is presented, not when it loads, with the
                    // same eCPM level that set the bid price.
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
            }

            @Override
            public void onAdClick() {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdDismissed() {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdCacheSuccess() {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdCacheFailed() {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // The app sid is set after construction but before load(), so the request goes out with
        // it.
        splashAd.setAppSid(AppContextHolder2.getInstance().getAppSid());
        splashAd.load();
    }

    @Override
    public void showAd(Activity activity) {
        // Without an adContainer or its container, the ad has nowhere to render.
        ViewGroup container = adContainer != null ? adContainer.getContainer() : null;
        if (splashAd != null && container != null) {
            splashAd.show(container);
        } else {
            // Code -100 stands for a show attempt without a loaded ad or without a container.
            notifyFailure(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        // The parent's destroy runs first, then the SDK ad is released.
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    public void sendBiddingFail(AdLoader winner) {
        // The parent's handling runs first. The SDK hears of the loss only if an ad was created,
        // and it gets this loader's ratio text and a report map built from the winner.
        super.sendBiddingFail(winner);
        if (splashAd != null) {
            String ratio = getRatioText();
            HashMap data = buildReportMap(winner);
            splashAd.biddingFail(ratio, data);
        }
    }
}
