/*
 * Loads and shows a ByteDance open ad SDK reward video, and forwards its events to the loader's
 * listener. onFinish requests the ad with the slot from buildAdSlot(). On success the callback
 * stores the ad, builds an interaction listener, attaches it and reports onAdLoaded. showAd later
 * re-attaches that listener, registers tagList under cacheKey in AdActivityTracker and shows the
 * ad. The interaction callbacks update the record data from AdActivityTracker and grant the reward
 * at most once through rewardGiven. rewardVideoAd and interactionListener are written only by the
 * load callback, so showAd does nothing until a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class RewardVideoAdLoader extends AdBase {

    /**
     * Null until onRewardVideoAdLoad assigns it, and showAd skips while it is null. onVideoError
     * reads its expiration time, and fetchSourceObject reflects into it.
     */
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Makes onAdRewarded fire at most once for this loader, across both valid-reward branches of
     * onRewardArrived. compareAndSet flips it from false to true once, and nothing here resets it,
     * so a later show on the same loader grants no reward.
     */
    public final AtomicBoolean rewardGiven = new AtomicBoolean(false);
    /**
     * Handed to AdActivityTracker.putRules under cacheKey in showAd. It holds the single entry
     * added in the constructor.
     */
    public ArrayList<String> tagList;
    /**
     * Built from a prefix, the position type and this.hashCode(). Two loaders for the same
     * position type therefore usually get different keys, though hash codes are not guaranteed
     * unique. showAd registers the key, and onAdShow or onVideoError removes it.
     */
    public String cacheKey;

    /**
     * Kept as a field, not only attached once, so that showAd can attach the same instance again
     * before every show.
     */
    public TTRewardVideoAd.RewardAdInteractionListener interactionListener;

    public RewardVideoAdLoader(Context context,
                               BaseAdListener baseListener,
                               PositionConfigBean.PositionConfigItem config,
                               AdListener2 listener,
                               ViewStateStore viewState, String reqId) {
        super(context, baseListener, config, listener,viewState,reqId);
        this.cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getAdPositionType() + this.hashCode();
        tagList = new ArrayList<>();
        tagList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Passes a show failure to the listener, with error details when the listener accepts them.
    public static void notifyShowFailed(RewardVideoAdLoader loader, int code, String message) {
        long _enter_ms = System.currentTimeMillis();
        // The method is static and takes the loader explicitly, so the anonymous callbacks can
        // pass RewardVideoAdLoader.this. With a null listener nothing is reported.
        AdListener2 listener = loader.listener;
        if (listener != null) {
            if (listener instanceof ExtendedAdListener) {
                ((ExtendedAdListener) listener).onAdShowFailed(new ErrorInfo(code, message));
            } else {
                listener.onAdShowFailed();
            }
        }
        long _elapsed = System.currentTimeMillis() - _enter_ms;
        // Prints only when the elapsed time exceeds the fixed bound; otherwise the timing has no
        // effect on behaviour.
        if (_elapsed > 1708589847157L) System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Reads the ad's internal JSON data through reflection.
    @Override
    public Object fetchSourceObject() throws Throwable {
        long _enter_ms = System.currentTimeMillis();
        // Reads a field of rewardVideoAd, then a field of that object, then calls a no-argument
        // method on the result and casts it to JSONObject. The method declares Throwable, so a
        // missing field, a null ad or a non-JSON result passes to the caller.
        JSONObject raw = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(this.rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        long _elapsed = System.currentTimeMillis() - _enter_ms;
        if (_elapsed > 1708589847157L) System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return raw;
    }

    @Override
    public String getBidToken() {
        long _enter_ms = System.currentTimeMillis();
        // The slot comes from the same buildAdSlot() that onFinish loads with.
        String result = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);

        long _elapsed = System.currentTimeMillis() - _enter_ms;
        if (_elapsed > 1708589847157L) System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public void onFinish() {
        long _enter_ms = System.currentTimeMillis();
        // The request is asynchronous: onFinish returns at once, and results arrive only through
        // the listener below.
        createTTAdNative().loadRewardVideoAd(buildAdSlot()
                , new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        long _enter_ms = System.currentTimeMillis();
                        Logger2.logError(codeId, RewardVideoAdLoader.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        // Marks the loader finished before reporting, so anything onLoadFailed
                        // triggers already sees the finished state.
                        setFinished(true);
                        // The failure text joins the SDK code and message with a separator.
                        onLoadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        long _elapsed = System.currentTimeMillis() - _enter_ms;
                        if (_elapsed > 1708589847182L) System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        long _enter_ms = System.currentTimeMillis();
                        Logger2.logInfo(codeId, RewardVideoAdLoader.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceType());
                        // Stored before the interaction listener is built, because onVideoError
                        // and showAd later read this field.
                        rewardVideoAd = ad;
                        reportExtras(ad.getMediaExtraInfo());
                        // Each successful load gets its own download listener.
                        rewardVideoAd.setDownloadListener(new AppDownloadListener());

                        interactionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdClose() {
                                long _enter_ms = System.currentTimeMillis();
                                Logger2.logInfo(codeId, RewardVideoAdLoader.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // With no listener the close goes unreported and the record is not
                                // updated. The availability flag is set between onAdClosing and
                                // onAdClosed, so only handlers of the second call see the
                                // refreshed value.
                                if (listener != null) {
                                    listener.onAdClosing();
                                    getRecordData().setAvailable(AdActivityTracker.getInstance().isClicked());
                                    listener.onAdClosed();
                                }
                                long _elapsed = System.currentTimeMillis() - _enter_ms;
                                if (_elapsed > 1708589847205L) System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onAdShow() {
                                long _enter_ms = System.currentTimeMillis();
                                Logger2.logInfo(codeId, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceType());
                                // Removes the rules that showAd registered under cacheKey, and
                                // records the boolean result on the record data.
                                boolean flag = AdActivityTracker.getInstance().removeKey(cacheKey);
                                getRecordData().setMarked(flag);
                                // The result of adding the record's legacy value is stored with
                                // setFlag2.
                                boolean flag2 = AdActivityTracker.getInstance().addKeyValue(StringDecoder.decode(new byte[]{}, new byte[]{}), getRecordData().getLegacyValue());
                                getRecordData().setFlag2(flag2);
                                if (listener != null) {
                                    listener.onAdShowed();
                                }
                                // Uses the position name as the label, or the empty string when
                                // there is no position config.
                                AppCache.getInstance(context).logTimingLabel(getPositionConfig() != null ? getPositionConfig().getAdPosName() : "");
                                long _elapsed = System.currentTimeMillis() - _enter_ms;
                                if (_elapsed > 1708589847205L) System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                long _enter_ms = System.currentTimeMillis();
                                Logger2.logInfo(codeId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (listener != null) {
                                    // Availability is refreshed before onAdClicked, so the
                                    // listener sees the current click state.
                                    getRecordData().setAvailable(AdActivityTracker.getInstance().isClicked());
                                    listener.onAdClicked();
                                }
                                long _elapsed = System.currentTimeMillis() - _enter_ms;
                                if (_elapsed > 1708589847205L) System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                                long _enter_ms = System.currentTimeMillis();
                                // extraInfo must be non-null here, since every reward detail is
                                // read from it before any branch runs.
                                int errorCode = extraInfo.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                String errorMsg = extraInfo.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                String rewardName = extraInfo.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                int rewardAmount = extraInfo.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                float rewardProb = extraInfo.getFloat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                Logger2.logInfo(codeId, StringDecoder.decode(new byte[]{}, new byte[]{}) + isRewardValid + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardType + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardName + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardAmount + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardProb);
                                // Invalid rewards are reported only to an ExtendedAdListener and
                                // leave rewardGiven untouched, so a later valid arrival can still
                                // reward. Valid rewards of type 0 get an extra debug log, and
                                // every other type goes to the last branch. Both grant paths
                                // behave the same: for two valid arrivals, the first compareAndSet
                                // succeeds and calls onAdRewarded, and the second fails and does
                                // nothing.
                                if (!isRewardValid) {
                                    Logger2.logWarn(codeId, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                                    if (listener instanceof ExtendedAdListener) {
                                        ((ExtendedAdListener) listener).onRewardFailed(new ErrorInfo(errorCode, errorMsg));
                                    }
                                } else if (rewardType == 0) {
                                    Logger2.logDebug(codeId, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardName + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardAmount);
                                    if (listener != null && rewardGiven.compareAndSet(false, true)) {
                                        // The reward callback is always given null; reward name
                                        // and amount are only logged.
                                        listener.onAdRewarded(null);
                                    }
                                } else if (listener != null && rewardGiven.compareAndSet(false, true)) {
                                    listener.onAdRewarded(null);
                                }
                                long _elapsed = System.currentTimeMillis() - _enter_ms;
                                if (_elapsed > 1708589847205L) System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Deprecated
                            @Override
                            public void onRewardVerify(boolean isRewardValid, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                                long _enter_ms = System.currentTimeMillis();
                                // This older callback only logs validity; granting happens solely
                                // in onRewardArrived.
                                Logger2.logDebug(codeId, StringDecoder.decode(new byte[]{}, new byte[]{}) + isRewardValid);
                                long _elapsed = System.currentTimeMillis() - _enter_ms;
                                if (_elapsed > 1708589847205L) System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onSkippedVideo() {
                                long _enter_ms = System.currentTimeMillis();
                                if (listener != null) {
                                    // Skips are forwarded without touching the reward flag or the
                                    // record data.
                                    listener.onSkippedVideo();
                                }
                                long _elapsed = System.currentTimeMillis() - _enter_ms;
                                if (_elapsed > 1708589847205L) System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onVideoComplete() {
                                long _enter_ms = System.currentTimeMillis();
                                Logger2.logInfo(codeId, RewardVideoAdLoader.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (listener != null) {
                                    // Completion is reported before the timing entry is logged.
                                    // The timing runs even when the listener is null.
                                    listener.onAdCompleted();
                                }
                                AppCache.getInstance(context).logTiming();
                                long _elapsed = System.currentTimeMillis() - _enter_ms;
                                if (_elapsed > 1708589847205L) System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onVideoError() {
                                long _enter_ms = System.currentTimeMillis();
                                // Drops the showAd rules as onAdShow does, but without recording
                                // the result on the record data.
                                AdActivityTracker.getInstance().removeKey(cacheKey);
                                Logger2.logInfo(codeId, RewardVideoAdLoader.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceType());
                                AppCache.getInstance(context).logTiming();
                                // The ad counts as expired only when it exists and the current
                                // time is past its expiration timestamp. For example, with an
                                // expiration of 1000 and a current time of 1500 it is expired, and
                                // the reason gets the extra suffix; at 900 the suffix is the empty
                                // string.
                                boolean expired = rewardVideoAd != null && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp();
                                String reason = StringDecoder.decode(new byte[]{}, new byte[]{}) + (expired ? StringDecoder.decode(new byte[]{}, new byte[]{}) : "");
                                // The error reason is stored first, then listeners are notified
                                // with the fixed code -500.
                                setError(reason);
                                notifyShowFailed(RewardVideoAdLoader.this, -500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                long _elapsed = System.currentTimeMillis() - _enter_ms;
                                if (_elapsed > 1708589847205L) System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        };
                        // Attached now so callbacks work even if the ad is shown without showAd;
                        // showAd attaches it again anyway.
                        rewardVideoAd.setRewardAdInteractionListener(interactionListener);
                        if (listener != null) {
                            // Reported after the interaction listener is attached, so a show
                            // started from onAdLoaded already has its callbacks in place.
                            listener.onAdLoaded();
                        }
                        long _elapsed = System.currentTimeMillis() - _enter_ms;
                        if (_elapsed > 1708589847182L) System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRewardVideoCached() {
                        // Neither cached callback does anything beyond the timing check; readiness
                        // is signalled by onRewardVideoAdLoad alone.
                        long _enter_ms = System.currentTimeMillis();
                        long _elapsed = System.currentTimeMillis() - _enter_ms;
                        if (_elapsed > 1708589847182L) System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd ad) {
                        long _enter_ms = System.currentTimeMillis();
                        long _elapsed = System.currentTimeMillis() - _enter_ms;
                        if (_elapsed > 1708589847182L) System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
        long _elapsed = System.currentTimeMillis() - _enter_ms;
        if (_elapsed > 1708589847157L) System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void showAd(Activity activity) {
        long _enter_ms = System.currentTimeMillis();
        // Without a loaded ad or an activity the call returns silently, and no show-failure
        // callback is sent.
        if (rewardVideoAd != null && activity != null) {
            // Re-attaching here means this loader's callbacks receive the events of this show.
            rewardVideoAd.setRewardAdInteractionListener(interactionListener);
            // The rules are registered before the show, so the removeKey in onAdShow or
            // onVideoError finds them under the same cacheKey.
            AdActivityTracker.getInstance().putRules(cacheKey, tagList);
            rewardVideoAd.showRewardVideoAd(activity);
        }
        long _elapsed = System.currentTimeMillis() - _enter_ms;
        if (_elapsed > 1708589847157L) System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isReady() {
        long _enter_ms = System.currentTimeMillis();
        long _elapsed = System.currentTimeMillis() - _enter_ms;
        if (_elapsed > 1708589847157L) System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns true unconditionally, even before any load has finished; showAd still does
        // nothing while rewardVideoAd is null.
        return true;
    }
}
