/*
 * Loads and shows one full-screen video ad through KsAdSDK as a bidding adapter built on
 * KsBiddingAdapter. onFinish defers requestFullScreenAd through runWhenReady, and the SDK's load
 * callback either stores the first returned ad, records its eCPM and tells the inherited listener,
 * or marks the adapter finished and reports a load failure. The stored ad is the state shared by
 * the load callback, showAd and fetchSourceObject, so the latter two depend on a successful load
 * happening first. showAd attaches an interaction listener that forwards click, dismiss, skip,
 * play-start and play-end events to the same inherited listener. The static helpers are thin
 * accessors that let the anonymous callbacks read or write the provider's inherited listener,
 * logTag, finished flag and eCPM.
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
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手全屏视频广告Provider实现
 */
public class FullScreenVideoAdProvider extends KsBiddingAdapter {

    /**
     * Null until a load callback delivers a non-null first ad; written only through
     * assignFullScreenVideoAd and read by showAd, fetchSourceObject and the load callback itself.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;

    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * All six arguments go unchanged to KsBiddingAdapter; this subclass adds no constructor state
     * of its own, so fullScreenVideoAd starts out null.
     */
    public FullScreenVideoAdProvider(Context context, BaseAdListener baseAdListener, PositionConfigBean.PositionConfigItem positionConfig, AdListener2 adListener, ViewStateStore viewStateStore, String str) {
        super(context, baseAdListener, positionConfig, adListener, viewStateStore, str);
    }

    /**
     * Reports an SDK load error to the base adapter; onError calls this right after
     * markLoadFailed, so the finished flag is already set when onLoadFailed runs.
     */
    public static void handleLoadError(FullScreenVideoAdProvider provider, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        // The message arrives already composed by onError as the error code, a separator and the
        // SDK message, for example code 40003 with text "no fill" gives "40003" + separator + "no
        // fill".
        provider.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited listener field; every listener accessor in this class, whether named
     * get or peek, reads that same single field, so a peek followed by a get always sees one
     * value.
     */
    public static AdListener2 getPlayStartListener(FullScreenVideoAdProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = provider.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Same field as getPlayStartListener; used by onVideoPlayEnd after peekPlayEndListener has
     * checked it for null.
     */
    public static AdListener2 getPlayEndListener(FullScreenVideoAdProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = provider.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the inherited logTag; every log-tag accessor here returns that same field, so all
     * callbacks log under one tag.
     */
    public static String getErrorLogTag(FullScreenVideoAdProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = provider.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Used only as the null guard in onPageDismiss, which then calls getDismissListener and
     * getCloseListener on the same object.
     */
    public static AdListener2 peekDismissListener(FullScreenVideoAdProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = provider.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Stores the ad on the provider and returns it unchanged, so a caller could chain the value;
     * the load callback ignores the return.
     */
    public static KsFullScreenVideoAd assignFullScreenVideoAd(FullScreenVideoAdProvider provider, KsFullScreenVideoAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        provider.fullScreenVideoAd = ad;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    public static AdListener2 peekPlayEndListener(FullScreenVideoAdProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = provider.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getSkipLogTag(FullScreenVideoAdProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = provider.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 peekSkipListener(FullScreenVideoAdProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = provider.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 peekPlayStartListener(FullScreenVideoAdProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = provider.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Sets the inherited finished flag to true before onError reports the failure; it does exactly
     * what markNoAd does, the two differing only in which callback path uses them.
     */
    public static void markLoadFailed(FullScreenVideoAdProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        provider.setFinished(true);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public static String getDismissLogTag(FullScreenVideoAdProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = provider.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Read by onSkippedVideo after peekSkipListener confirmed a non-null listener.
     */
    public static AdListener2 getSkipListener(FullScreenVideoAdProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = provider.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Builds the scene from the inherited buildScene builder and hands it to the SDK load manager
     * with an anonymous callback; results arrive later through that callback, not as a return
     * value.
     */
    private void requestFullScreenAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The callback captures FullScreenVideoAdProvider.this, so every outcome writes into this
        // instance's fields and inherited state.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // Logs the numeric SDK error code and message under the provider's log tag, joined
                // with text from DecryptUtils.decrypt.
                Logger2.logError(FullScreenVideoAdProvider.getErrorLogTag(FullScreenVideoAdProvider.this),
                        DecryptUtils.decrypt(new byte[]{}, new byte[]{}) + code + DecryptUtils.decrypt(new byte[]{}, new byte[]{}) + message);
                // Marking finished before handleLoadError keeps the order the base class sees the
                // same as on the no-ad path: flag first, failure report second.
                FullScreenVideoAdProvider.markLoadFailed(FullScreenVideoAdProvider.this);
                // The failure text sent on is built separately from the logged text, with the code
                // first and then the message.
                FullScreenVideoAdProvider.handleLoadError(FullScreenVideoAdProvider.this,
                        code + DecryptUtils.decrypt(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1708589847896L) {
                    System.out.println(elapsed + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                long currentTimeMillis2 = System.currentTimeMillis();
                Logger2.logError(FullScreenVideoAdProvider.getLoadLogTag(FullScreenVideoAdProvider.this),
                        DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
                // Treats a null list, an empty list and a null first element alike as no fill;
                // when several ads arrive, only index 0 is kept and the rest are dropped.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    // The ad must be stored before the following lines, since they all read it
                    // back through getFullScreenVideoAd.
                    FullScreenVideoAdProvider.assignFullScreenVideoAd(FullScreenVideoAdProvider.this, list.get(0));
                    FullScreenVideoAdProvider provider = FullScreenVideoAdProvider.this;
                    // Passes the SDK's media extra info to the inherited handleExtraData before
                    // the eCPM is read or the listener is told.
                    provider.handleExtraData(FullScreenVideoAdProvider.getFullScreenVideoAd(provider).getMediaExtraInfo());
                    // An eCPM of zero or below skips setEcpm entirely, leaving whatever value the
                    // base adapter already holds.
                    if (FullScreenVideoAdProvider.getFullScreenVideoAd(FullScreenVideoAdProvider.this).getECPM() > 0) {
                        FullScreenVideoAdProvider ecpmProvider = FullScreenVideoAdProvider.this;
                        // Divides the SDK eCPM by 100.0 to get the stored price, so an SDK value
                        // of 1250 becomes 12.5; the double is boxed into the Double parameter of
                        // the static setEcpm.
                        FullScreenVideoAdProvider.setEcpm(ecpmProvider, FullScreenVideoAdProvider.getFullScreenVideoAd(ecpmProvider).getECPM() / 100.0);
                    }
                    // onAdLoaded fires only after the ad is stored and priced, so a listener
                    // reacting to it can call showAd or read the eCPM immediately.
                    if (FullScreenVideoAdProvider.peekLoadListener(FullScreenVideoAdProvider.this) != null) {
                        FullScreenVideoAdProvider.getLoadListener(FullScreenVideoAdProvider.this).onAdLoaded();
                    }
                } else {
                    // No-fill also sets finished to true before the failure is reported, matching
                    // the onError order.
                    FullScreenVideoAdProvider.markNoAd(FullScreenVideoAdProvider.this);
                    // Reports a fixed text from DecryptUtils.decrypt rather than any SDK code,
                    // since this path has no error code to pass on.
                    FullScreenVideoAdProvider.handleNoAdLoaded(FullScreenVideoAdProvider.this,
                            DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1708589847896L) {
                    System.out.println(elapsed + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                // This second SDK result callback only runs the timing check; ads delivered here
                // are neither stored nor reported.
                long currentTimeMillis2 = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1708589847896L) {
                    System.out.println(elapsed + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called in onPageDismiss only after peekDismissListener returned non-null.
     */
    public static AdListener2 getDismissListener(FullScreenVideoAdProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = provider.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 peekClickListener(FullScreenVideoAdProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = provider.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getClickListener(FullScreenVideoAdProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = provider.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getCloseListener(FullScreenVideoAdProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = provider.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 peekLoadListener(FullScreenVideoAdProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = provider.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getPlayStartLogTag(FullScreenVideoAdProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = provider.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Forwards to the inherited instance setEcpm; the anonymous load callback uses this static
     * form to reach it.
     */
    public static void setEcpm(FullScreenVideoAdProvider provider, Double ecpm) {
        long currentTimeMillis = System.currentTimeMillis();
        provider.setEcpm(ecpm);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored ad, which is null until a successful load; the load callback calls it
     * only after assignFullScreenVideoAd.
     */
    public static KsFullScreenVideoAd getFullScreenVideoAd(FullScreenVideoAdProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        KsFullScreenVideoAd ad = provider.fullScreenVideoAd;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    public static AdListener2 getLoadListener(FullScreenVideoAdProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = provider.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getClickLogTag(FullScreenVideoAdProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = provider.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Same effect as markLoadFailed, setting finished to true; used on the no-fill path before
     * handleNoAdLoaded.
     */
    public static void markNoAd(FullScreenVideoAdProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        provider.setFinished(true);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public static String getPlayErrorLogTag(FullScreenVideoAdProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = provider.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getLoadLogTag(FullScreenVideoAdProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = provider.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Same body as handleLoadError, forwarding the message to onLoadFailed; only the caller and
     * the message text differ.
     */
    public static void handleNoAdLoaded(FullScreenVideoAdProvider provider, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        provider.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public static String getPlayEndLogTag(FullScreenVideoAdProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = provider.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    // 通过反射读取SDK广告对象内部的广告信息
    @Override
    public Object fetchSourceObject() throws Throwable {
        // Throws NullPointerException if no ad was loaded, since fullScreenVideoAd is dereferenced
        // without a check; the declared throws Throwable lets this and the reflection errors reach
        // the caller.
        long currentTimeMillis = System.currentTimeMillis();
        // getDeclaredField looks only at the ad's concrete runtime class, not its superclasses, so
        // it throws NoSuchFieldException if that class does not itself declare the named field.
        Field declaredField = this.fullScreenVideoAd.getClass().getDeclaredField(DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        // Needed because the field is not public; without it the following get would throw
        // IllegalAccessException.
        declaredField.setAccessible(true);
        // The cast throws ClassCastException if the field holds something other than an AdInfo; a
        // null field value passes through as null.
        AdInfo adInfo = (AdInfo) declaredField.get(this.fullScreenVideoAd);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    public void onFinish() {
        long currentTimeMillis = System.currentTimeMillis();
        // Does not load directly: it hands requestFullScreenAd to the inherited runWhenReady, so
        // the request runs whenever that method invokes the lambda.
        runWhenReady(()->{requestFullScreenAd();});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canBid() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
        // Always reports that this source takes part in bidding; no state is checked.
        return true;
    }

    @Override
    public AdSourceType getSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Reports REWARD_VIDEO as the source type, the same value on every call.
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Nothing is shown and no callback fires if the ad is missing, reports itself not enabled,
        // or the activity is null; the caller gets no signal in these cases.
        if (this.fullScreenVideoAd != null && this.fullScreenVideoAd.isAdEnable() && activity != null) {
            // The interaction listener is set on every show call and before showFullScreenVideoAd,
            // so events raised during playback reach these handlers.
            this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    // Logs the click at info level, then forwards it only when a listener is
                    // present.
                    Logger2.logInfo(FullScreenVideoAdProvider.getClickLogTag(FullScreenVideoAdProvider.this), DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
                    if (FullScreenVideoAdProvider.peekClickListener(FullScreenVideoAdProvider.this) != null) {
                        FullScreenVideoAdProvider.getClickListener(FullScreenVideoAdProvider.this).onAdClicked();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                    if (elapsed > 1708589847896L) {
                        System.out.println(elapsed + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    Logger2.logInfo(FullScreenVideoAdProvider.getDismissLogTag(FullScreenVideoAdProvider.this), DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
                    if (FullScreenVideoAdProvider.peekDismissListener(FullScreenVideoAdProvider.this) != null) {
                        // onAdClosing runs before onAdClosed, both guarded by the single null
                        // check above since they read the same listener field.
                        FullScreenVideoAdProvider.getDismissListener(FullScreenVideoAdProvider.this).onAdClosing();
                        FullScreenVideoAdProvider.getCloseListener(FullScreenVideoAdProvider.this).onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                    if (elapsed > 1708589847896L) {
                        System.out.println(elapsed + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSkippedVideo() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    Logger2.logInfo(FullScreenVideoAdProvider.getSkipLogTag(FullScreenVideoAdProvider.this), DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
                    if (FullScreenVideoAdProvider.peekSkipListener(FullScreenVideoAdProvider.this) != null) {
                        // The skip event goes to onSkippedVideo on the listener, distinct from the
                        // onAdCompleted that onVideoPlayEnd sends.
                        FullScreenVideoAdProvider.getSkipListener(FullScreenVideoAdProvider.this).onSkippedVideo();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                    if (elapsed > 1708589847897L) {
                        System.out.println(elapsed + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    Logger2.logInfo(FullScreenVideoAdProvider.getPlayEndLogTag(FullScreenVideoAdProvider.this), DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
                    if (FullScreenVideoAdProvider.peekPlayEndListener(FullScreenVideoAdProvider.this) != null) {
                        // Play end maps to onAdCompleted; a skipped video does not reach this path
                        // through the skip callback.
                        FullScreenVideoAdProvider.getPlayEndListener(FullScreenVideoAdProvider.this).onAdCompleted();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                    if (elapsed > 1708589847897L) {
                        System.out.println(elapsed + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i2) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    // Play errors are only logged with both SDK codes; no listener method is
                    // called, so the base adapter is not told of them here.
                    Logger2.logInfo(FullScreenVideoAdProvider.getPlayErrorLogTag(FullScreenVideoAdProvider.this), DecryptUtils.decrypt(new byte[]{}, new byte[]{}) + i + DecryptUtils.decrypt(new byte[]{}, new byte[]{}) + i2);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                    if (elapsed > 1708589847897L) {
                        System.out.println(elapsed + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    Logger2.logInfo(FullScreenVideoAdProvider.getPlayStartLogTag(FullScreenVideoAdProvider.this), DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
                    if (FullScreenVideoAdProvider.peekPlayStartListener(FullScreenVideoAdProvider.this) != null) {
                        // Play start maps to onAdStarted on the listener, when one is set.
                        FullScreenVideoAdProvider.getPlayStartListener(FullScreenVideoAdProvider.this).onAdStarted();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                    if (elapsed > 1708589847897L) {
                        System.out.println(elapsed + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
            });
            KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder();
            // z is the sound flag and stays false unless the mute setting below picks sound on.
            boolean z = false;
            // showLandscape(false) builds a portrait play config before the sound setting is
            // applied to the built object.
            KsVideoPlayConfig build = builder.showLandscape(false).build();
            // A mute value of 0 leaves the config's default sound setting untouched.
            if (getMuted() != 0) {
                // A value of 1 keeps z false and turns sound off; any other non-zero value sets z
                // true and turns sound on, for example 2 enables sound.
                if (getMuted() != 1) {
                    z = true;
                }
                build.setVideoSoundEnable(z);
            }
            // Plays with the configured orientation and sound; events then flow back through the
            // listener attached above.
            this.fullScreenVideoAd.showFullScreenVideoAd(activity, build);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847897L) {
            System.out.println(elapsed
                    + DecryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
