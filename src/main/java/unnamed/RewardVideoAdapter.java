/*
 * Loads and shows a Baidu rewarded video through the SDK's RewardVideoAd, passing its callbacks on
 * to the loader listener and its failure handling. loadAd builds a new ad and starts loading; the
 * listener hears loaded only once the video has downloaded, and showAd plays it when the SDK
 * reports it ready. In bidding, the ad's ECPM level becomes the bid price, a win is reported on
 * show, and a loss goes to the SDK with the winner's data.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 百度激励视频广告加载器
 */
public class RewardVideoAdapter extends ReportingAdLoader {

    /**
     * Null until loadAd, which replaces it on every call; showAd and sendBiddingFail use whichever
     * was built last.
     */
    private RewardVideoAd rewardVideoAd;

    public RewardVideoAdapter(Context context, BaseAdListener adRequestParams,
            PositionConfigBean.PositionConfigItem item, AdListener2 adListener, ViewStateStore adContainer,
            String posId) {
        super(context, adRequestParams, item, adListener, adContainer, posId);
    }

    @Override
    public AdSourceType getSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public void loadAd() {
        rewardVideoAd = new RewardVideoAd(context, codeId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdClick() {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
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
                // The win notice uses the ad's own ECPM level as the price.
                if (isBidding() && rewardVideoAd != null) {
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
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
                // The error is stored before onLoadFailed so failure handling can read it.
                setError(s);
                onLoadFailed();
            }

            @Override
            public void onAdLoaded() {
                // Only logged: the ad counts as loaded when the video download succeeds.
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
            public void onRewardVerify(boolean verified) {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + verified);
                // The reward is passed on only for a verified result, with no reward data.
                if (verified && listener != null) {
                    listener.onAdRewarded(null);
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                Logger2.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A failed video download is handled exactly like a failed load.
                setError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                onLoadFailed();
            }

            @Override
            public void onVideoDownloadSuccess() {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (isBidding()) {
                    // The bid price is set before listener.onAdLoaded so it is already recorded
                    // when the listener hears of the load.
                    setBidPrice(parseRatio(rewardVideoAd.getECPMLevel()));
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
        // Request parameters and the app SID are set before load(), which answers through the
        // callbacks above.
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        rewardVideoAd.setAppSid(AppContextHolder2.getInstance().getAppSid());
        rewardVideoAd.load();
    }

    @Override
    public void showAd(Activity activity) {
        if (rewardVideoAd != null && rewardVideoAd.isReady()) {
            rewardVideoAd.show();
        } else {
            // Showing before the ad is built or ready reports failure code -100 instead.
            notifyFailure(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void sendBiddingFail(AdLoader winner) {
        // The base loss handling runs first; the SDK is told of the loss only if an ad was built.
        super.sendBiddingFail(winner);
        if (rewardVideoAd != null) {
            String ratio = getRatioText();
            HashMap data = buildReportMap(winner);
            rewardVideoAd.biddingFail(ratio, data);
        }
    }
}
