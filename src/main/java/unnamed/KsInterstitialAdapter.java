/*
 * Loads and shows a single interstitial ad through the KsAdSDK load manager, as a bidding adapter
 * built on KsBiddingAdapter. onFinish passes requestAd to runWhenReady. requestAd asks the SDK for
 * interstitial ads using the scene from buildScene. On failure or an empty result, the load
 * callback marks the adapter finished and reports a load failure. On success it stores the first
 * ad, hands that ad's media extra info to handleExtraData, and attaches a new interaction listener
 * that forwards clicks, shows, dismissals and skips to the inherited listener. showAd and
 * fetchSourceObject read the ad stored by that callback, so they depend on a load having succeeded
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The anonymous SDK callbacks reach this adapter's fields through the public static accessors
 * further down, not directly. Many of those accessors return the same field under different names,
 * so several getters can be swapped without changing behaviour.
 */
public class KsInterstitialAdapter extends KsBiddingAdapter {
    /**
     * Holds null until onInterstitialAdLoad stores the first ad of a successful load, and each
     * later successful load replaces it. showAd checks it for null before use. fetchSourceObject
     * dereferences it without a check, so it must run only after a load has succeeded.
     */
    private KsInterstitialAd interstitialAd;
    /**
     * Set once per successful load, inside the load callback, to a listener that forwards SDK
     * events to the inherited listener. It is attached to the ad at load time and attached again
     * in showAd.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;

    /**
     * Passes every argument to KsBiddingAdapter unchanged. The inherited fields used here,
     * positionId and listener, come from that base class.
     */
    public KsInterstitialAdapter(Context context, BaseAdListener requestParams, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, ViewStateStore container3, String str) {
        super(context, requestParams, positionConfigItem, listener, container3, str);
    }

    @Override
    public void onFinish() {
        long startTime = System.currentTimeMillis();
        // The request is not issued here directly. requestAd is wrapped in a lambda and handed to
        // the inherited runWhenReady, so when it actually starts is decided by that base method.
        runWhenReady(() -> {
            requestAd();
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canBid() {
        // This adapter always reports that it can take part in bidding, because the method returns
        // true on every path.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public AdSourceType getSourceType() {
        long startTime = System.currentTimeMillis();
        // Every call returns INTERACTION, which is how this adapter's ad type is reported to
        // callers of getSourceType.
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Both conditions must hold. With no loaded ad, or a null activity, the method returns
        // without showing anything and without telling the listener.
        if (interstitialAd != null && activity != null) {
            // The builder's defaults are used unless the mute setting below overrides sound.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().build();
            // The stored listener is attached again here, as well as at load time. This makes sure
            // the ad being shown reports through the listener created by the most recent
            // successful load.
            interstitialAd.setAdInteractionListener(interactionListener);
            // getMuted acts as a three-way switch. A value of 0 leaves the SDK's default sound
            // setting untouched. A value of 1 gives setVideoSoundEnable(false), so the video plays
            // muted. Any other non-zero value, for example 2, gives setVideoSoundEnable(true).
            if (getMuted() != 0) {
                videoPlayConfig.setVideoSoundEnable(!(getMuted() == 1));
            }
            // Showing needs an Activity, and the config built above carries the sound choice into
            // the SDK.
            interstitialAd.showInterstitialAd(activity, videoPlayConfig);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847902L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestAd(){
        long startTime = System.currentTimeMillis();
        // The load runs asynchronously. Each callback below can fire after requestAd has already
        // returned, and the callbacks change adapter state through the static accessors.
        KsAdSDK.getLoadManager().loadInterstitialAd(buildScene().build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                long startTime = System.currentTimeMillis();
                // Logs the SDK error code and message against positionId before any state changes,
                // so the failure is recorded even if a later step throws.
                Logger2.logError(getPositionFlag(KsInterstitialAdapter.this),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) + errorCode +
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}) + errorMessage);
                // The adapter is marked finished first, then the failure is reported through
                // onLoadFailed with the code and message joined into one string. Any code that
                // reacts to the failure therefore already sees the adapter as finished.
                notifyLoadError(KsInterstitialAdapter.this);
                reportLoadError(KsInterstitialAdapter.this,
                        errorCode + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + errorMessage);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847902L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
                long startTime = System.currentTimeMillis();
                // Only logs how many ads the SDK says it returned. No state changes here, and the
                // actual ads arrive in onInterstitialAdLoad.
                Logger2.logInfo(getPositionNumber(KsInterstitialAdapter.this),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) + adNumber);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847902L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                long startTime = System.currentTimeMillis();
                // Logs the whole list, or null, before it is checked.
                Logger2.logInfo(getPositionName(KsInterstitialAdapter.this),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) + list);
                // A null list and an empty list are handled the same way, as no fill. The adapter
                // is marked finished and onLoadFailed gets a fixed reason string, just as on the
                // error path. The ad field is left as it was.
                if (list == null || list.size() == 0) {
                    notifyNoAd(KsInterstitialAdapter.this);
                    reportNoAdReason(KsInterstitialAdapter.this,
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847902L) {
                        System.out.println(elapsed +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept, and any further ads in the list are dropped. For a
                // list of three ads, index 0 is stored and indexes 1 and 2 are ignored.
                setInterstitialAd(KsInterstitialAdapter.this, list.get(0));
                // Reads the media extra info back through the field just stored and hands it to
                // the inherited handleExtraData before listeners are attached or success is
                // announced.
                handleExtraData(getInterstitialAd(KsInterstitialAdapter.this).getMediaExtraInfo());
                // Each successful load builds a new listener and stores it in the adapter,
                // replacing the previous one. Its callbacks guard on the inherited listener being
                // non-null before forwarding.
                setInteractionListener(KsInterstitialAdapter.this, new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        long startTime = System.currentTimeMillis();
                        Logger2.logInfo(getPositionSign(KsInterstitialAdapter.this),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                        // getAdCallback and getAdHandler read the same listener field, so the null
                        // check here covers the call made on the next line.
                        if (getAdCallback(KsInterstitialAdapter.this) != null) {
                            getAdHandler(KsInterstitialAdapter.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847902L) {
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        // onAdShow is forwarded as onAdShowed. The check and the call again read
                        // the same listener field through differently named accessors.
                        Logger2.logInfo(getPositionLabel(KsInterstitialAdapter.this),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                        if (getAdListener(KsInterstitialAdapter.this) != null) {
                            getAdStateListener(KsInterstitialAdapter.this).onAdShowed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847902L) {
                            System.out.println(elapsed +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // The SDK's close event is only logged. Closure reaches the app listener from
                    // onPageDismiss below, so a listener receives onAdClosed once per dismissal,
                    // not once per close event.
                    @Override
                    public void onAdClosed() {
                        long startTime = System.currentTimeMillis();
                        Logger2.logInfo(getPositionCode(KsInterstitialAdapter.this),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847902L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        long startTime = System.currentTimeMillis();
                        Logger2.logInfo(getPositionTitle(KsInterstitialAdapter.this),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                        // Page dismissal is the event mapped to the app listener's onAdClosed.
                        if (getAdEventListener(KsInterstitialAdapter.this) != null) {
                            getAdDelegate(KsInterstitialAdapter.this).onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847902L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        long startTime = System.currentTimeMillis();
                        Logger2.logInfo(getPositionRef(KsInterstitialAdapter.this),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847902L) {
                            System.out.println(elapsed +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        long startTime = System.currentTimeMillis();
                        Logger2.logInfo(getPositionValue(KsInterstitialAdapter.this),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847902L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayError(int errorCode, int extra) {
                        long startTime = System.currentTimeMillis();
                        // The error code and the extra value are both logged as numbers joined
                        // into one message. No failure is reported and the adapter's finished
                        // state does not change.
                        Logger2.logInfo(getPositionId(KsInterstitialAdapter.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + errorCode +
                                        StringDecoder.decode(new byte[]{},
                                                new byte[]{}) + extra);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847902L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedAd() {
                        long startTime = System.currentTimeMillis();
                        Logger2.logInfo(getPositionKey(KsInterstitialAdapter.this),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                        // A skip is forwarded as onSkippedVideo, after the same null check on the
                        // shared listener field.
                        if (getAdReceiver(KsInterstitialAdapter.this) != null) {
                            getAdObserver(KsInterstitialAdapter.this).onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847902L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                });
                // The new listener is attached to the SDK ad right away, so events that fire
                // before showAd re-attaches it are still forwarded.
                getInterstitialAd(KsInterstitialAdapter.this).setAdInteractionListener(getInteractionListener(KsInterstitialAdapter.this));
                // onAdLoaded fires only after the ad and its listener are both stored. A listener
                // that calls showAd from inside onAdLoaded therefore finds both fields set.
                if (getAdSink(KsInterstitialAdapter.this) != null) {
                    getAdTarget(KsInterstitialAdapter.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847902L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    // Static accessors used by the anonymous listeners above

    public static String getPositionId(KsInterstitialAdapter adapter) {
        // Every String accessor in this group (getPositionId, Key, Code, Label, Name, Title, Sign,
        // Ref, Flag, Value, Number) returns the same inherited positionId field, so the log calls
        // above all tag their messages with one value.
        long startTime = System.currentTimeMillis();
        String s = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static AdListener2 getAdListener(KsInterstitialAdapter adapter) {
        // Every AdListener2 accessor in this group (getAdListener, Callback, EventListener,
        // StateListener, Delegate, Observer, Handler, Receiver, Sink, Target) returns the same
        // inherited listener field, and none of them checks it for null.
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getAdCallback(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getAdEventListener(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Marks the adapter finished on a no-fill result. It does the same thing as notifyLoadError,
     * and the failure reason is reported separately through reportNoAdReason.
     */
    public static void notifyNoAd(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        adapter.setFinished(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getPositionKey(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String s = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Stores the listener on the adapter and returns the same argument unchanged. The load
     * callback ignores the return value.
     */
    public static KsInterstitialAd.AdInteractionListener setInteractionListener(KsInterstitialAdapter adapter,
            KsInterstitialAd.AdInteractionListener interactionListener) {
        long startTime = System.currentTimeMillis();
        adapter.interactionListener = interactionListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return interactionListener;
    }

    public static AdListener2 getAdStateListener(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getPositionCode(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String s = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static String getPositionLabel(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String s = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static AdListener2 getAdDelegate(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getPositionName(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String s = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static String getPositionTitle(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String s = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static String getPositionSign(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String s = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Passes the reason string straight to the inherited onLoadFailed. Its caller runs notifyNoAd
     * first, so the adapter is already finished when this runs.
     */
    public static void reportNoAdReason(KsInterstitialAdapter adapter, String s) {
        long startTime = System.currentTimeMillis();
        adapter.onLoadFailed(s);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks the adapter finished on an SDK load error. It matches notifyNoAd, and the error text
     * is reported through reportLoadError immediately afterward.
     */
    public static void notifyLoadError(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        adapter.setFinished(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the combined code-and-message string to the inherited onLoadFailed, which is the same
     * method used for the no-fill reason.
     */
    public static void reportLoadError(KsInterstitialAdapter adapter, String s) {
        long startTime = System.currentTimeMillis();
        adapter.onLoadFailed(s);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored ad, which may be null when no successful load has happened yet. The load
     * callback uses it right after storing it, so there it is never null.
     */
    public static KsInterstitialAd getInterstitialAd(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        KsInterstitialAd interstitialAd = adapter.interstitialAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return interstitialAd;
    }

    public static AdListener2 getAdObserver(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getAdHandler(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getAdReceiver(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getPositionRef(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String s = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * getAdSink and getAdTarget read the same field, so the success notification after a load is
     * guarded by a single null check.
     */
    public static AdListener2 getAdSink(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getPositionFlag(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String s = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static AdListener2 getAdTarget(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Overwrites any previously stored ad and returns the one passed in. Nothing here releases or
     * clears the old ad.
     */
    public static KsInterstitialAd setInterstitialAd(KsInterstitialAdapter adapter, KsInterstitialAd interstitialAd) {
        long startTime = System.currentTimeMillis();
        adapter.interstitialAd = interstitialAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return interstitialAd;
    }

    public static String getPositionValue(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String s = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static String getPositionNumber(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String s = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Returns whatever listener the latest successful load stored. The load callback passes it to
     * setAdInteractionListener right after storing it.
     */
    public static KsInterstitialAd.AdInteractionListener getInteractionListener(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        KsInterstitialAd.AdInteractionListener interactionListener = adapter.interactionListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return interactionListener;
    }

    @Override
    public Object fetchSourceObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // getDeclaredField searches only the runtime class of the stored ad, not its superclasses.
        // If no field by that name exists, NoSuchFieldException propagates through the declared
        // Throwable. A null interstitialAd fails at getClass before any lookup.
        Field adTemplate = interstitialAd.getClass().getDeclaredField(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        // Needed so that get can read the field even if it is not accessible from this class.
        // Without it, get would throw IllegalAccessException on a private field.
        adTemplate.setAccessible(true);
        // The field's value is cast to AdTemplate. A value of any other type throws
        // ClassCastException, and a null value passes the cast as null.
        AdTemplate adTemplate1 = (AdTemplate) adTemplate.get(interstitialAd);
        AdInfo adInfo = null;
        // Returns null when the template is null or its adInfoList is empty. Otherwise it returns
        // the first AdInfo. For a list of two entries, only index 0 is returned.
        if (adTemplate1 != null && adTemplate1.adInfoList.size() > 0) {
            adInfo = adTemplate1.adInfoList.get(0);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847902L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
