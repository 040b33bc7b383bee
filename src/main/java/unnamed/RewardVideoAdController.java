/*
 * Loads one reward video through KsAdSDK's load manager, keeps the first ad returned, and later
 * shows it in an Activity, turning each SDK playback callback into calls on the listener and
 * record data inherited from KsBiddingAdapter. onFinish starts the load, and the load callbacks
 * fill rewardVideoAd. showAd reads rewardVideoAd, and so does fetchSourceObject, which pulls an
 * AdInfo out of the ad object by reflection. cacheKey and reportTags are shared with the
 * AdActivityTracker singleton: showAd registers them before playback, and the start and error
 * callbacks remove that key. The static accessors give the anonymous callbacks access to the
 * controller's listener, logTag, record data and ad field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A bidding adapter for the reward-video format. isAvailable and canBid return true on every path,
 * so this adapter never declines to take part by itself.
 */
public class RewardVideoAdController extends KsBiddingAdapter {
    /**
     * Null until a load succeeds. Each successful load overwrites it with element 0 of the SDK's
     * list. showAd and fetchSourceObject both depend on it being set.
     */
    private KsRewardVideoAd rewardVideoAd;
    /**
     * Built once in the constructor and never reassigned. It is the key under which showAd
     * registers reportTags in AdActivityTracker and which the play-start and play-error callbacks
     * remove.
     */
    private String cacheKey;
    /**
     * A one-element list filled in the constructor. It is handed to AdActivityTracker.putRules
     * together with cacheKey just before each show.
     */
    private ArrayList<String> reportTags;

    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public Object fetchSourceObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // 通过反射读取广告对象内部的 AdInfo
        Field adInfoField = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reflection normally refuses to read a non-public field. Lifting the access check here is
        // what lets the get() below succeed instead of throwing IllegalAccessException.
        adInfoField.setAccessible(true);
        AdInfo adInfo = (AdInfo) adInfoField.get(rewardVideoAd);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    public void onFinish() {
        long currentTimeMillis = System.currentTimeMillis();
        runWhenReady(RewardVideoAdController.this::requestRewardVideoAd);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canBid() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * The base constructor runs first, so fields such as listener and logTag are set up before the
     * load or show paths can use them.
     */
    public RewardVideoAdController(Context context, BaseAdListener requestParams, PositionConfigBean.PositionConfigItem item, AdListener2 adListener,
                                   ViewStateStore viewStateStore, String adCode) {
        super(context, requestParams, item, adListener, viewStateStore, adCode);
        // item must be non-null, because getAdPositionType() is called on it here. Adding
        // hashCode() makes keys from two controllers with the same position type differ whenever
        // their hash codes differ.
        cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType() + hashCode();
        reportTags = new ArrayList<>();
        // The list holds a single decoded tag. The same list instance is passed to putRules on
        // every show.
        reportTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds the load request from the inherited buildScene() and registers an anonymous listener.
     * The result never comes back from this method. It arrives only through the listener's
     * callbacks, which set rewardVideoAd or report failure.
     */
    private void requestRewardVideoAd() {
        long currentTimeMillis = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadRewardVideoAd(buildScene().build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1708589847895L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger2.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // The reset happens before onLoadFailed, so whatever the failure report triggers
                // sees the adapter already reset.
                resetState();
                onLoadFailed(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1708589847895L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger2.logError(getLoadLogTag(RewardVideoAdController.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // size() is never negative, so "<= 0" behaves as an emptiness test. The null check
                // on list comes first, so size() is never called on null.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    // The no-ad branch resets state before calling onLoadFailed, the same order as
                    // onError.
                    resetAdStateOnNoAd(RewardVideoAdController.this);
                    notifyNoAd(RewardVideoAdController.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // Any further elements in the list are ignored. A later successful load
                    // replaces this ad.
                    rewardVideoAd = list.get(0);
                    // The ad's media extra info goes to the inherited handleExtraData before
                    // listeners hear of the load. Any state it derives is therefore in place when
                    // onAdLoaded runs.
                    handleExtraData(rewardVideoAd.getMediaExtraInfo());
                    // The guard tests the listener field directly. getLoadListener returns that
                    // same field, so onAdLoaded is called only on a non-null listener. With no
                    // listener, the ad is still stored.
                    if (listener != null) {
                        getLoadListener(RewardVideoAdController.this).onAdLoaded();
                    }
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1708589847895L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            // The interaction listener is attached before showRewardVideoAd, so that callbacks
            // fired by the show reach the handlers below.
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long currentTimeMillis = System.currentTimeMillis();
                    Logger2.logInfo(getClickLogTag(RewardVideoAdController.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getClickListener(RewardVideoAdController.this) != null) {
                        getRecordReporter(RewardVideoAdController.this).setAvailable(AdActivityTracker.getInstance().isClicked());
                        getClickAdListener(RewardVideoAdController.this).onAdClicked();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1708589847895L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long currentTimeMillis = System.currentTimeMillis();
                    Logger2.logInfo(getDismissLogTag(RewardVideoAdController.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getDismissListener(RewardVideoAdController.this) != null) {
                        getDismissReporter(RewardVideoAdController.this).setAvailable(AdActivityTracker.getInstance().isClicked());
                        getDismissAdListener(RewardVideoAdController.this).onAdClosing();
                        getCloseListener(RewardVideoAdController.this).onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1708589847895L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int what, int extra) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The removal comes first, so the tracker no longer holds this show's rules
                    // once the failure is reported.
                    AdActivityTracker.getInstance().removeKey(cacheKey);
                    Logger2.logInfo(getPlayErrorLogTag(RewardVideoAdController.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + what + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    setError(what + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    notifyPlayError(what, StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1708589847895L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long currentTimeMillis = System.currentTimeMillis();
                    Logger2.logInfo(getPlayEndLogTag(RewardVideoAdController.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getAdListener(RewardVideoAdController.this) != null) {
                        getPlayEndListener(RewardVideoAdController.this).onAdCompleted();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1708589847895L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long currentTimeMillis = System.currentTimeMillis();
                    Logger2.logInfo(getPlayStartLogTag(RewardVideoAdController.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // removeKey's return value is what becomes the record data's marked flag. It
                    // depends on the putRules call in showAd having run for this same cacheKey
                    // before playback began.
                    boolean adHasBeenClicked = AdActivityTracker.getInstance().removeKey(cacheKey);
                    getAdTracker(RewardVideoAdController.this).setMarked(adHasBeenClicked);
                    // The key is a decoded constant and the value comes from the record data's
                    // getLegacyValue(). The boolean result of addKeyValue is stored as flag2 on
                    // the same record data just below.
                    boolean bool = AdActivityTracker.getInstance().addKeyValue(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdInfoHolder(RewardVideoAdController.this).getLegacyValue());
                    getPlayerTracker(RewardVideoAdController.this).setFlag2(bool);
                    if (getPlayStartListener(RewardVideoAdController.this) != null) {
                        getPlayListener(RewardVideoAdController.this).onAdStarted();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1708589847895L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoSkipToEnd(long l) {
                    long currentTimeMillis = System.currentTimeMillis();
                    Logger2.logInfo(getSkipLogTag(RewardVideoAdController.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getSkipListener(RewardVideoAdController.this) != null) {
                        getSkipAdListener(RewardVideoAdController.this).onSkippedVideo();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1708589847895L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onRewardVerify() {
                    long currentTimeMillis = System.currentTimeMillis();
                    Logger2.logInfo(getRewardVerifyLogTag(RewardVideoAdController.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getRewardVerifyListener(RewardVideoAdController.this) != null) {
                        getRewardHandler(RewardVideoAdController.this).onAdRewarded(null);
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1708589847895L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onExtraRewardVerify(@KsExtraRewardType int extraRewardType) {
                    long currentTimeMillis = System.currentTimeMillis();
                    Logger2.logInfo(getExtraRewardLogTag(RewardVideoAdController.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + extraRewardType);
                    if (extraRewardType == 1) {
                        // The AdEvent2 is dispatched only when a listener exists and it is an
                        // AdListener. For a listener of another type, nothing happens and no
                        // warning is logged.
                        if (getExtraRewardListener(RewardVideoAdController.this) != null && getRewardListener(RewardVideoAdController.this) instanceof AdListener) {
                            ((AdListener) getRewardCallback(RewardVideoAdController.this)).dispatchEvent(new AdEvent2());
                        }
                    } else {
                        Logger2.logWarn(getExtraRewardErrorLogTag(RewardVideoAdController.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + extraRewardType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1708589847895L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onRewardStepVerify(int i, int i2) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1708589847895L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // showLandscape(false) requests portrait playback for every show.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            // getMuted() is called twice, here and in the argument below, so it must return the
            // same value both times. For example, 1 gives setVideoSoundEnable(false) and 2 gives
            // setVideoSoundEnable(true).
            if (getMuted() != 0) {
                // 0 保持默认；1 为静音播放，其余为有声播放
                config.setVideoSoundEnable(!(getMuted() == 1));
            }
            // The rules are registered under cacheKey before the show call, because
            // onVideoPlayStart and onVideoPlayError remove that same key.
            AdActivityTracker.getInstance().putRules(cacheKey, reportTags);
            rewardVideoAd.showRewardVideoAd(activity, config);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void notifyPlayError(int what, String extra) {
        // Routes a playback error to the listener by its type. With a null listener, nothing is
        // reported. An AdListener gets onError with a LabeledCount built from the code and text.
        // Any other listener type only gets onAdShowFailed, which carries neither the code nor the
        // text.
        long currentTimeMillis = System.currentTimeMillis();
        if (listener != null) {
            if (listener instanceof AdListener) {
                ((AdListener) listener).onError(new LabeledCount(what, extra));
            } else {
                listener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the controller's logTag. The load callback reads its log tag through this accessor.
     * The other *LogTag accessors below return the same field and differ only in name.
     */
    public static String getLoadLogTag(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the inherited getRecordData(). onVideoPlayStart writes the marked flag through it.
     * getRecordReporter, getDismissReporter, getPlayerTracker and getAdInfoHolder return the same
     * object.
     */
    public static RecordData getAdTracker(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        RecordData info = controller.getRecordData();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * Returns the listener field. onVideoPlayEnd uses it only as a null guard before
     * getPlayEndListener, which returns the same object.
     */
    public static AdListener2 getAdListener(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Supplies the log tag for the play-error callback. The value is the same logTag.
     */
    public static String getPlayErrorLogTag(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Used by onVideoSkipToEnd to call onSkippedVideo, after the null guard from getSkipListener
     * on the same field.
     */
    public static AdListener2 getSkipAdListener(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Used in onExtraRewardVerify for the instanceof AdListener test. That test is false when the
     * field is null.
     */
    public static AdListener2 getRewardListener(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns the key built in the constructor. Callers outside the class can use it to find this
     * controller's entry in AdActivityTracker.
     */
    public static String getCacheKey(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String cacheKey = controller.cacheKey;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cacheKey;
    }

    /**
     * Only the null guard in onVideoPlayStart reads through this accessor. The onAdStarted call
     * goes through getPlayListener.
     */
    public static AdListener2 getPlayStartListener(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Delegates to the inherited resetState(). It behaves the same as resetAdStateOnNoAd below.
     */
    public static void resetStateOnError(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.resetState();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the receiver of onAdCompleted when playback ends.
     */
    public static AdListener2 getPlayEndListener(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Supplies the receiver of onAdLoaded after a successful load. It is called only after the
     * listener field was checked for null.
     */
    public static AdListener2 getLoadListener(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Log tag for the skip callback.
     */
    public static String getSkipLogTag(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Log tag for the play-end callback.
     */
    public static String getPlayEndLogTag(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Log tag for the play-start callback.
     */
    public static String getPlayStartLogTag(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * The first half of the guard in onExtraRewardVerify. It returns the same listener that
     * getRewardListener and getRewardCallback return.
     */
    public static AdListener2 getExtraRewardListener(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Null guard for the skip callback.
     */
    public static AdListener2 getSkipListener(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Log tag for the dismiss callback.
     */
    public static String getDismissLogTag(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Passes message to the inherited onLoadFailed. Its effect matches notifyNoAd.
     */
    public static void reportLoadError(RewardVideoAdController controller, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null guard for onPageDismiss. When it returns null, the available flag and both close
     * notifications are skipped.
     */
    public static AdListener2 getDismissListener(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Receiver of onAdClicked in the click callback.
     */
    public static AdListener2 getClickAdListener(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Null guard for the click callback. When it returns null, the available flag is not updated
     * either.
     */
    public static AdListener2 getClickListener(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Receiver of onAdClosed, the second of the two close notifications.
     */
    public static AdListener2 getCloseListener(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Record data whose available flag the click callback sets.
     */
    public static RecordData getRecordReporter(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        RecordData info = controller.getRecordData();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * The reset used by the no-ad branch of the load callback. It runs before notifyNoAd.
     */
    public static void resetAdStateOnNoAd(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.resetState();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Record data whose available flag the dismiss callback sets.
     */
    public static RecordData getDismissReporter(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        RecordData info = controller.getRecordData();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * Cast to AdListener in onExtraRewardVerify. The cast is reached only after getRewardListener
     * passed the instanceof test on this same field.
     */
    public static AdListener2 getRewardCallback(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Log tag for the reward callback.
     */
    public static String getRewardVerifyLogTag(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Passes message to the inherited setError. Unlike notifyPlayError, it does not notify any
     * listener.
     */
    public static void reportVideoError(RewardVideoAdController controller, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.setError(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the no-ad case through the inherited onLoadFailed with the given message.
     */
    public static void notifyNoAd(RewardVideoAdController controller, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receiver of onAdStarted in the play-start callback.
     */
    public static AdListener2 getPlayListener(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns the stored ad. The result is null until a load has delivered a non-null first
     * element.
     */
    public static KsRewardVideoAd getRewardVideoAd(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        KsRewardVideoAd rewardVideoAd = controller.rewardVideoAd;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rewardVideoAd;
    }

    /**
     * Record data on which onVideoPlayStart sets flag2 from the addKeyValue result.
     */
    public static RecordData getPlayerTracker(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        RecordData info = controller.getRecordData();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * Null guard for the reward callback.
     */
    public static AdListener2 getRewardVerifyListener(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Receiver of onAdClosing, sent before onAdClosed on dismissal.
     */
    public static AdListener2 getDismissAdListener(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Log tag for the click callback.
     */
    public static String getClickLogTag(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Receiver of onAdRewarded(null) in the reward callback.
     */
    public static AdListener2 getRewardHandler(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Overwrites the stored ad and returns the value passed in, so a call can be used inside an
     * expression. Storing null makes showAd do nothing and makes fetchSourceObject throw
     * NullPointerException.
     */
    public static KsRewardVideoAd setRewardVideoAd(RewardVideoAdController controller, KsRewardVideoAd rewardVideoAd) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.rewardVideoAd = rewardVideoAd;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rewardVideoAd;
    }

    /**
     * Log tag for the warning logged when an extra reward type other than 1 arrives.
     */
    public static String getExtraRewardErrorLogTag(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Supplies getLegacyValue() for the tracker entry added at play start.
     */
    public static RecordData getAdInfoHolder(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        RecordData info = controller.getRecordData();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * Log tag for the extra-reward callback's info line.
     */
    public static String getExtraRewardLogTag(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the same listener field as the other listener accessors.
     */
    public static AdListener2 getLoadCallback(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns the same logTag as the other log tag accessors.
     */
    public static String getErrorLogTag(RewardVideoAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }
}
