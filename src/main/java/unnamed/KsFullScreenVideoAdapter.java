/*
 * Adapts a full-screen video ad from the KsAdSDK load manager to the host's bidding adapter base
 * class. When the base calls onFinish, loading is deferred through runWhenReady to
 * loadFullScreenAd. Its callback either keeps the first returned ad in fullScreenAd and tells the
 * inherited listener, or marks the adapter finished and reports a load failure. showAd later plays
 * that stored ad in portrait and passes its click, start, end, skip and dismiss events to the same
 * listener. fetchSourceObject reads the stored ad's AdInfo by reflection, so it needs a successful
 * load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Each callback in this class reaches the inherited listener and logTag through the public static
 * accessors below, rather than reading the fields directly.
 */
public class KsFullScreenVideoAdapter extends KsBiddingAdapter {
    /**
     * Set only when a load returns at least one non-null ad, and read by showAd, fetchSourceObject
     * and the load callback. It stays null after an error or an empty result, so showAd then does
     * nothing and fetchSourceObject fails on the null reference.
     */
    private KsFullScreenVideoAd fullScreenAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument straight to KsBiddingAdapter. This class keeps no extra setup state,
     * so fullScreenAd starts null until a load succeeds.
     */
    public KsFullScreenVideoAdapter(Context context, BaseAdListener adListener, PositionConfigBean.PositionConfigItem config, AdListener2 adCallback, ViewStateStore stateStore, String tag) {
        super(context, adListener, config, adCallback, stateStore, tag);
    }

    /**
     * Reports the cached ad as usable whatever its state, so a cache-validity check never drops
     * this adapter. Whether the ad can really play is checked later, in showAd through isAdEnable.
     */
    @Override
    public boolean isCacheValid() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns the SDK's AdInfo for the loaded ad as the source object. The value is read from a
     * private field, because the ad type's public API offers no getter for it. If fullScreenAd is
     * null, getClass throws a NullPointerException. A missing field throws NoSuchFieldException,
     * and the throws Throwable signature passes either one on to the caller.
     */
    @Override
    public Object fetchSourceObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The SDK keeps the ad info in a private field
        Field adInfoField = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed because the field is private. Without it, the get call below throws
        // IllegalAccessException.
        adInfoField.setAccessible(true);
        // The cast assumes the field holds an AdInfo. Any other type throws ClassCastException,
        // and a null field value simply returns null.
        AdInfo info = (AdInfo) adInfoField.get(fullScreenAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * Called by the base class to start this adapter's load. It does not request the ad directly.
     */
    @Override
    public void onFinish() {
        long startTime = System.currentTimeMillis();
        // runWhenReady from the base class decides when loadFullScreenAd actually runs. Loading
        // can therefore start after onFinish has returned, so callers must not expect fullScreenAd
        // to be set yet.
        runWhenReady(this::loadFullScreenAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always takes part in bidding. No condition on the ad or the config is checked.
     */
    @Override
    public boolean canBid() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Shows the stored ad only when all three conditions hold: an ad was loaded, the SDK still
     * reports it as enabled, and an activity was given. If any one fails, the call returns
     * silently and no listener event fires. The host is not told that nothing was shown.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (fullScreenAd != null && fullScreenAd.isAdEnable() && activity != null) {
            // showLandscape(false) asks the SDK for portrait playback on every show. The config is
            // built fresh on each call.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // The interaction listener is attached on each show, just before
            // showFullScreenVideoAd. That way every event from this play goes to the callbacks
            // below, and a new listener replaces any earlier one for the same ad.
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                // Logs the click, then forwards it as onAdClicked.
                @Override
                public void onAdClicked() {
                    long startTime = System.currentTimeMillis();
                    Logger2.logInfo(KsFullScreenVideoAdapter.getClickTag(KsFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The null check and the call read the same inherited listener field through
                    // two accessors. A non-null result from the first one therefore guards the
                    // second.
                    if (KsFullScreenVideoAdapter.getClickCallback(KsFullScreenVideoAdapter.this) != null) {
                        KsFullScreenVideoAdapter.getClickListener(KsFullScreenVideoAdapter.this).onAdClicked();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847898L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Only logs the code and the second value. No listener method is called, so the
                // host learns of playback errors only from the log.
                @Override
                public void onVideoPlayError(int code, int message) {
                    long startTime = System.currentTimeMillis();
                    Logger2.logInfo(KsFullScreenVideoAdapter.getVideoErrorTag(KsFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847898L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Maps the SDK's play-end event to the listener's onAdCompleted, after the same
                // null check on the inherited listener.
                @Override
                public void onVideoPlayEnd() {
                    long startTime = System.currentTimeMillis();
                    Logger2.logInfo(KsFullScreenVideoAdapter.getPlayEndTag(KsFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (KsFullScreenVideoAdapter.getPlayEndListener(KsFullScreenVideoAdapter.this) != null) {
                        KsFullScreenVideoAdapter.getVideoEndListener(KsFullScreenVideoAdapter.this).onAdCompleted();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847898L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Treats the start of video playback as the moment the ad is shown, and reports it
                // through onAdShowed.
                @Override
                public void onVideoPlayStart() {
                    long startTime = System.currentTimeMillis();
                    Logger2.logInfo(KsFullScreenVideoAdapter.getVideoStartTag(KsFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (KsFullScreenVideoAdapter.getVideoStartCallback(KsFullScreenVideoAdapter.this) != null) {
                        KsFullScreenVideoAdapter.getVideoStartListener(KsFullScreenVideoAdapter.this).onAdShowed();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847898L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Maps page dismissal to two listener calls. onAdClosing comes first, then
                // onAdClosed. A host that frees its resources on onAdClosed can still act on the
                // ad during onAdClosing.
                @Override
                public void onPageDismiss() {
                    long startTime = System.currentTimeMillis();
                    Logger2.logInfo(KsFullScreenVideoAdapter.getDismissTag(KsFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (KsFullScreenVideoAdapter.getPageDismissCallback(KsFullScreenVideoAdapter.this) != null) {
                        // Both calls sit under one null check, because getPageDismissListener and
                        // getCloseCallback both return the same listener field.
                        KsFullScreenVideoAdapter.getPageDismissListener(KsFullScreenVideoAdapter.this).onAdClosing();
                        KsFullScreenVideoAdapter.getCloseCallback(KsFullScreenVideoAdapter.this).onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847898L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Forwards the skip under the listener's own method of the same name, after
                // logging it.
                @Override
                public void onSkippedVideo() {
                    long startTime = System.currentTimeMillis();
                    Logger2.logInfo(KsFullScreenVideoAdapter.getSkipTag(KsFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (KsFullScreenVideoAdapter.getSkipListener(KsFullScreenVideoAdapter.this) != null) {
                        KsFullScreenVideoAdapter.getSkipCallback(KsFullScreenVideoAdapter.this).onSkippedVideo();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847898L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Runs last, so the listener is already in place when the SDK starts raising events.
            fullScreenAd.showFullScreenVideoAd(activity, config);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asks the SDK load manager for a full-screen video ad, using the scene built by buildScene in
     * the base class. The request is asynchronous. Its outcome arrives in exactly one of onError
     * or onFullScreenVideoAdLoad, and both paths end by telling the base class.
     */
    private void loadFullScreenAd() {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
            // For a load error, the adapter is first marked finished and only then is the failure
            // reported. The failure text is the error code, a separator and the SDK message joined
            // together.
            @Override
            public void onError(int errorCode, String message) {
                long startTime = System.currentTimeMillis();
                Logger2.logError(KsFullScreenVideoAdapter.getLogTag(KsFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // setFinished(true) runs before onLoadFailed, so the base class already sees the
                // adapter as finished when it handles the failure.
                releaseAfterError(KsFullScreenVideoAdapter.this);
                reportError(KsFullScreenVideoAdapter.this, errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847897L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Does nothing. Success is handled in onFullScreenVideoAdLoad and failure in onError.
            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847897L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Handles the list of loaded ads. Only the first element is used, and any others are
            // ignored.
            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                long startTime = System.currentTimeMillis();
                Logger2.logError(getLoadTag(KsFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list or a null first element all count as no fill. For
                // example, an empty list gives size 0, fails this test and takes the else branch.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    // Stored before the calls below, because handleExtraData reads the ad back
                    // through getFullScreenVideoAd. Reordering these lines would pass it a null
                    // ad.
                    fullScreenAd = list.get(0);
                    // Hands the ad's media extra info to handleExtraData from the base class,
                    // before the host hears of the load.
                    KsFullScreenVideoAdapter.this.handleExtraData(getFullScreenVideoAd(KsFullScreenVideoAdapter.this).getMediaExtraInfo());
                    // The host hears of the load only after fullScreenAd is set. A showAd call
                    // made from inside onAdLoaded therefore already finds the ad.
                    if (getLoadCallback(KsFullScreenVideoAdapter.this) != null) {
                        getLoadListener(KsFullScreenVideoAdapter.this).onAdLoaded();
                    }
                } else {
                    // A load with no fill follows the same order as an error: mark the adapter
                    // finished first, then report the failure through onLoadFailed.
                    releaseAfterEmpty(KsFullScreenVideoAdapter.this);
                    reportNoAd(KsFullScreenVideoAdapter.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847897L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lets the anonymous load callback reach the base's onLoadFailed, passing the message through
     * unchanged.
     */
    public static void reportError(KsFullScreenVideoAdapter ksFullScreenVideoAdapter, String message) {
        long startTime = System.currentTimeMillis();
        ksFullScreenVideoAdapter.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited logTag. The other tag accessors below return the same field, so every
     * event from this adapter is logged under one tag.
     */
    public static String getLogTag(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String logTag = ksFullScreenVideoAdapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Returns the inherited listener field. Every AdListener2 accessor in this class returns that
     * same field, so their different names do not select different listeners.
     */
    public static AdListener2 getVideoStartListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 adCallback = ksFullScreenVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCallback;
    }

    public static AdListener2 getVideoEndListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 adCallback = ksFullScreenVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCallback;
    }

    /**
     * Assigns the given ad to fullScreenAd and returns the argument, so a call can be used as an
     * expression. Passing null clears the stored ad, after which showAd does nothing.
     */
    public static KsFullScreenVideoAd setFullScreenVideoAd(KsFullScreenVideoAdapter ksFullScreenVideoAdapter, KsFullScreenVideoAd ksFullScreenVideoAd) {
        long startTime = System.currentTimeMillis();
        ksFullScreenVideoAdapter.fullScreenAd = ksFullScreenVideoAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksFullScreenVideoAd;
    }

    public static AdListener2 getPageDismissListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 adCallback = ksFullScreenVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCallback;
    }

    public static AdListener2 getSkipListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 adCallback = ksFullScreenVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCallback;
    }

    public static String getDismissTag(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String logTag = ksFullScreenVideoAdapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Returns the stored ad as it is, null included. The load callback calls this only after it
     * has assigned a non-null ad.
     */
    public static KsFullScreenVideoAd getFullScreenVideoAd(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        KsFullScreenVideoAd fullScreenAd = ksFullScreenVideoAdapter.fullScreenAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fullScreenAd;
    }

    /**
     * Marks the adapter finished after a load error. Its body is the same as releaseAfterEmpty.
     */
    public static void releaseAfterError(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        ksFullScreenVideoAdapter.setFinished(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the same listener field as the other AdListener2 accessors. The dismiss callback uses
     * it only for its null check.
     */
    public static AdListener2 getPageDismissCallback(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 adCallback = ksFullScreenVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCallback;
    }

    public static String getSkipTag(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String logTag = ksFullScreenVideoAdapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static AdListener2 getSkipCallback(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 adCallback = ksFullScreenVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCallback;
    }

    public static AdListener2 getVideoStartCallback(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 adCallback = ksFullScreenVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCallback;
    }

    /**
     * Marks the adapter finished when a load returns no usable ad, so the base class stops
     * treating it as pending.
     */
    public static void releaseAfterEmpty(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        ksFullScreenVideoAdapter.setFinished(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the listener that receives onAdClosed. The dismiss callback calls it only after the
     * null check made through getPageDismissCallback.
     */
    public static AdListener2 getCloseCallback(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 adCallback = ksFullScreenVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCallback;
    }

    public static String getVideoErrorTag(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String logTag = ksFullScreenVideoAdapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Used only for the null check in the click callback, and the call itself goes through
     * getClickListener. Both return the same field.
     */
    public static AdListener2 getClickCallback(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 adCallback = ksFullScreenVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCallback;
    }

    public static AdListener2 getLoadListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 adCallback = ksFullScreenVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCallback;
    }

    /**
     * The load success path tests this value for null before calling getLoadListener, which
     * returns the same field.
     */
    public static AdListener2 getLoadCallback(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 adCallback = ksFullScreenVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCallback;
    }

    public static AdListener2 getClickListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 adCallback = ksFullScreenVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCallback;
    }

    /**
     * Same logTag as the other tag accessors. It is used when playback ends.
     */
    public static String getPlayEndTag(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String logTag = ksFullScreenVideoAdapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static String getVideoStartTag(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String logTag = ksFullScreenVideoAdapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static String getLoadTag(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String logTag = ksFullScreenVideoAdapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Null check for the play-end forward. A null listener means the completion is only logged.
     */
    public static AdListener2 getPlayEndListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 adCallback = ksFullScreenVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCallback;
    }

    /**
     * Same logTag again. It is used when a click is logged.
     */
    public static String getClickTag(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String logTag = ksFullScreenVideoAdapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Reports a no-fill result through the same onLoadFailed call as reportError. The base class
     * gets only the message text, so it cannot tell an error from an empty result by the method
     * called.
     */
    public static void reportNoAd(KsFullScreenVideoAdapter ksFullScreenVideoAdapter, String message) {
        long startTime = System.currentTimeMillis();
        ksFullScreenVideoAdapter.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847898L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
