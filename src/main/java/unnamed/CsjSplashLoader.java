/*
 * Loads a full-screen splash ad through the bytedance open ad SDK and shows it in the container
 * held by adContainer, with an optional shrink-to-small-window ("click eye") mode when the
 * position config sets useIcon. onFinish builds an AdSlot with buildSplashAdSlot and starts the
 * request; on render success the SDK callback stores the ad in splashAd, tells the AdListener2 it
 * loaded, and attaches listeners that forward close, click and show events. showAd must come after
 * that callback, because it does nothing while splashAd is null. In click-eye mode, showAd wires a
 * SplashClickEyeHolder and the process-wide SplashAdAnimator singleton, whose animating flag the
 * holder and the close handler both read to decide when to release it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

/**
 * Splash ad source built on AdBase; the SDK callbacks inside onFinish read codeId and listener
 * through the static accessors below instead of touching the fields directly.
 */
public class CsjSplashLoader extends AdBase {

    /**
     * Copied once from the config item in the constructor; it chooses both the custom AdSlot in
     * buildSplashAdSlot and the click-eye wiring in showAd.
     */
    public final boolean useIcon;
    /**
     * Null until onSplashRenderSuccess assigns it; showAd, getAdInstance and fetchSourceObject all
     * read it, so each of them sees null before a successful render.
     */
    public CSJSplashAd splashAd;
    /**
     * Set only by showAd, and only in useIcon mode when the SDK returns a non-null splash view; it
     * is then also registered with the SDK as the click-eye listener.
     */
    public SplashClickEyeHolder clickEyeHolder;
    /**
     * Holds the same object as SplashAdAnimator.getInstance() once showAd has taken the click-eye
     * path; while it is null, notifyClickEyeState logs nothing in useIcon mode.
     */
    public SplashAdAnimator clickEyeManager;

    /**
     * All arguments go straight to AdBase; only isUseIcon is read here, so changing the config
     * item later does not switch modes for this loader.
     */
    public CsjSplashLoader(Context context, BaseAdListener adRequestParams, PositionConfigBean.PositionConfigItem configItem, AdListener2 listener, ViewStateStore viewStateStore, String codeId) {
        super(context, adRequestParams, configItem, listener, viewStateStore, codeId);
        useIcon = configItem.isUseIcon();
    }

    /**
     * Static accessor used by onSplashRenderSuccess for its log tag; it returns the loader's
     * codeId as stored, null included.
     */
    public static String getCodeIdOnLoaded(CsjSplashLoader loader) {
        long startTime = System.currentTimeMillis();
        String codeId = loader.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847195L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    /**
     * Returns loader.listener for the click callback; onSplashAdClick null-checks with this
     * accessor and then calls through getListenerOnClickAlt, and both read the same field.
     */
    public static AdListener2 getListenerOnClick(CsjSplashLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847195L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Paired with getListenerOnShowAlt in onSplashAdShow: that one supplies the null check, this
     * one the call to onAdShowed.
     */
    public static AdListener2 getListenerOnShow(CsjSplashLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847195L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getCodeIdOnClick(CsjSplashLoader loader) {
        long startTime = System.currentTimeMillis();
        String codeId = loader.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847195L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    /**
     * Used in onSplashAdClose for close types 2 and 4, where it delivers onAdClosed right after
     * getListenerOnCloseFinish has delivered onAdClosing.
     */
    public static AdListener2 getListenerOnCloseFallback(CsjSplashLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847196L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getCodeIdOnCloseOne(CsjSplashLoader loader) {
        long startTime = System.currentTimeMillis();
        String codeId = loader.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847196L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static AdListener2 getListenerOnCloseOther(CsjSplashLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847196L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getCodeIdOnShow(CsjSplashLoader loader) {
        long startTime = System.currentTimeMillis();
        String codeId = loader.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847195L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    /**
     * Runs the no-argument onLoadFailed of AdBase; onSplashLoadFail calls this first and then
     * reportErrorOnLoadFail, so both overloads run for each load failure, in that order.
     */
    public static void markFailedOnLoadFail(CsjSplashLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.onLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847195L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the String overload of onLoadFailed with the message that onSplashRenderFail built from
     * the SDK error code and text.
     */
    public static void reportErrorOnRenderFail(CsjSplashLoader loader, String message) {
        long startTime = System.currentTimeMillis();
        loader.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847196L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getListenerOnCloseFinish(CsjSplashLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847196L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Same as reportErrorOnRenderFail but reached from onSplashLoadFail, after
     * markFailedOnLoadFail has already run.
     */
    public static void reportErrorOnLoadFail(CsjSplashLoader loader, String message) {
        long startTime = System.currentTimeMillis();
        loader.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847195L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Render-failure twin of markFailedOnLoadFail; onSplashRenderFail calls it before
     * reportErrorOnRenderFail.
     */
    public static void markFailedOnRenderFail(CsjSplashLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.onLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847196L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getCodeIdOnCloseTwo(CsjSplashLoader loader) {
        long startTime = System.currentTimeMillis();
        String codeId = loader.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847196L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static AdListener2 getListenerOnClickAlt(CsjSplashLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847195L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getListenerOnShowAlt(CsjSplashLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847195L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getListenerOnCloseThree(CsjSplashLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847196L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getListenerOnCloseClosed(CsjSplashLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847196L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getListenerOnCloseCheck(CsjSplashLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847196L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getCodeIdOnRenderFail(CsjSplashLoader loader) {
        long startTime = System.currentTimeMillis();
        String codeId = loader.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847196L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    /**
     * Called at the start of every ad close, before the close type is examined. There are three
     * cases: useIcon with an animator logs the animator's animating flag and, in debug builds
     * only, also shows it as a toast when no animation is running; useIcon without an animator
     * does nothing; no useIcon logs a warning.
     */
    public static void notifyClickEyeState(CsjSplashLoader loader) {
        long startTime = System.currentTimeMillis();
        boolean useIcon = loader.useIcon;
        SplashAdAnimator animator;
        if (useIcon && (animator = loader.clickEyeManager) != null) {
            boolean animating = animator.animating;
            String message = StringCipher.decode(new byte[]{}, new byte[]{}) + animating;
            Logger2.logDebug(null, message);
            // The toast appears only when AppContextHolder reports a debug build and the animator
            // is idle, so release builds never show it.
            if (AppContextHolder.isDebug() && !animating) {
                Toast.makeText(loader.context, message, Toast.LENGTH_SHORT).show();
            }
        } else if (!useIcon) {
            Logger2.logWarn(null, StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847195L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getCodeIdOnCloseFour(CsjSplashLoader loader) {
        long startTime = System.currentTimeMillis();
        String codeId = loader.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847196L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static AdListener2 getListenerOnCloseFour(CsjSplashLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847196L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Supplies only the null check in onSplashRenderSuccess; the onAdLoaded call itself goes
     * through getListenerOnLoadSuccess.
     */
    public static AdListener2 getListenerOnLoad(CsjSplashLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847195L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getListenerOnCloseThreeAlt(CsjSplashLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847196L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Log tag for the first line of onSplashAdClose, which runs for every close type before the
     * branch on the type.
     */
    public static String getCodeIdOnCloseAny(CsjSplashLoader loader) {
        long startTime = System.currentTimeMillis();
        String codeId = loader.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847195L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static String getCodeIdOnLoadFail(CsjSplashLoader loader) {
        long startTime = System.currentTimeMillis();
        String codeId = loader.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847195L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static AdListener2 getListenerOnLoadSuccess(CsjSplashLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847195L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getListenerOnShowCheck(CsjSplashLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847196L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    // Reads the ad's internal JSON data through reflection on the SDK objects
    @Override
    public Object fetchSourceObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Walks two private fields and then one method of the SDK's splash object by name through
        // ReflectUtils; if the SDK classes lack those members, the exception propagates to the
        // caller because the method declares Throwable.
        Object outer = ReflectUtils.reflect(splashAd).field(StringCipher.decode(new byte[]{}, new byte[]{})).get();
        Object inner = ReflectUtils.reflect(outer).field(StringCipher.decode(new byte[]{}, new byte[]{})).get();
        // The reflected method's result is cast to JSONObject, so any other return type fails here
        // with a ClassCastException.
        JSONObject result = (JSONObject) ReflectUtils.reflect(inner).method(StringCipher.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847196L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public AdSourceType getSourceType() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847196L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        // Returns SPLASH in every case, whatever the mode or load state.
        return AdSourceType.SPLASH;
    }

    /**
     * Builds the request slot. In useIcon mode it sizes the image request itself; otherwise it
     * takes AdBase's buildAdSlot without changes.
     */
    public final AdSlot buildSplashAdSlot() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot;
        if (useIcon) {
            // 1080x1920 is the starting size, and it stays in place when the container is null
            // because the block below is skipped.
            AdSlot.Builder imageAcceptedSize = new AdSlot.Builder().setCodeId(codeId).setImageAcceptedSize(1080, 1920);
            ViewGroup container = adContainer.getContainer();
            if (container != null) {
                int width = container.getWidth();
                int Height = container.getHeight();
                // Both sides must be positive before the container size is used. For example, a
                // laid-out 1080x2340 container requests 1080x2340, while a container not yet
                // measured (0x0) falls back to the app screen size from ScreenUtils.
                if (width > 0 && Height > 0) {
                    imageAcceptedSize.setImageAcceptedSize(width, Height);
                } else {
                    imageAcceptedSize.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            // The bid markup is attached only when adMarkup is non-null and non-empty, so a
            // non-bidding load sends a plain slot.
            if (!TextUtils.isEmpty(adMarkup)) {
                imageAcceptedSize.withBid(adMarkup);
            }
            // configureAdSlot from AdBase runs last, just before build, so anything it sets
            // overrides the size and bid values set above.
            configureAdSlot(imageAcceptedSize);
            adSlot = imageAcceptedSize.build();
        } else {
            adSlot = buildAdSlot();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847196L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        // Builds the same slot a real load would use, so the token matches the size and mode of
        // the later request.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildSplashAdSlot(), true, 3);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847196L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Displays the loaded ad. It returns quietly when splashAd is null or adContainer has no view
     * group, so calling it before render success shows nothing.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (this.splashAd != null) {
            ViewStateStore container = adContainer;
            if (container != null && container.getContainer() != null) {
                // The splash view is attached before any click-eye setup, so the view returned by
                // getSplashView below is the one already shown in the container.
                this.splashAd.showSplashView(adContainer.getContainer());
                if (useIcon) {
                    Logger2.logDebug(codeId, StringCipher.decode(new byte[]{}, new byte[]{}));
                    CSJSplashAd cSJSplashAd = this.splashAd;
                    View view = cSJSplashAd.getSplashView();
                    if (view != null) {
                        // The holder keeps the activity only softly, and adContainer.getPinned()
                        // becomes its clickEyeEnabled flag, which later decides whether the shrink
                        // animation may run.
                        cSJSplashAd.setSplashClickEyeListener(clickEyeHolder = new SplashClickEyeHolder(activity, cSJSplashAd, adContainer.getContainer(), view, adContainer.getPinned()));
                        SplashAdAnimator animator = SplashAdAnimator.getInstance();
                        clickEyeManager = animator;
                        View decorView = activity.getWindow().getDecorView();
                        // The animator keeps a soft reference to the ad plus its view, its current
                        // on-screen position and the decor view size; the decor size may be 0 if
                        // the window is not yet laid out.
                        animator.adRef = new SoftReference<>(cSJSplashAd);
                        animator.adView = view;
                        view.getLocationOnScreen(animator.location);
                        animator.screenWidth = decorView.getWidth();
                        animator.screenHeight = decorView.getHeight();
                        Context context = AppContextHolder.getContext();
                        // Smaller of the display's two pixel sides, used only for the fallback
                        // small-window size below.
                        int minSide = Math.min(context.getApplicationContext().getResources().getDisplayMetrics().heightPixels, context.getApplicationContext().getResources().getDisplayMetrics().widthPixels);
                        SoftReference<CSJSplashAd> splashAdRef = animator.adRef;
                        // When the SDK supplies a small-window size in dp, both sides are
                        // converted to pixels with ViewUtils.dpToPx.
                        if (splashAdRef != null && splashAdRef.get() != null && animator.adRef.get().getSplashClickEyeSizeToDp() != null) {
                            animator.adWidth = ViewUtils.dpToPx(context, animator.adRef.get().getSplashClickEyeSizeToDp()[0]);
                            animator.adHeight = ViewUtils.dpToPx(context, animator.adRef.get().getSplashClickEyeSizeToDp()[1]);
                        } else {
                            // Fallback is 30% of the shorter display side with a 9:16 shape. For
                            // example, minSide 1080 gives adWidth round(324.0f) = 324, then 324 *
                            // 16 = 5184 as an int, divided by 9.0f = 576.0, so adHeight is 576.
                            animator.adWidth = Math.round(minSide * 0.3f);
                            animator.adHeight = Math.round(animator.adWidth * 16 / 9.0f);
                        }
                    }
                } else {
                    Logger2.logInfo(codeId, StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847196L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFinish() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildSplashAdSlot();
        createTTAdNative().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError error) {
                long startTime = System.currentTimeMillis();
                CsjSplashLoader.markFailedOnLoadFail(CsjSplashLoader.this);
                CsjSplashLoader.reportErrorOnLoadFail(CsjSplashLoader.this, error.getCode() + StringCipher.decode(new byte[]{}, new byte[]{}) + error.getMsg());
                Logger2.logInfo(CsjSplashLoader.getCodeIdOnLoadFail(CsjSplashLoader.this), StringCipher.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847197L) {
                    System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                long startTime = System.currentTimeMillis();
                CsjSplashLoader.markFailedOnRenderFail(CsjSplashLoader.this);
                CsjSplashLoader.reportErrorOnRenderFail(CsjSplashLoader.this, error.getCode() + StringCipher.decode(new byte[]{}, new byte[]{}) + error.getMsg());
                Logger2.logInfo(CsjSplashLoader.getCodeIdOnRenderFail(CsjSplashLoader.this), StringCipher.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847197L) {
                    System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd loadedAd) {
                long startTime = System.currentTimeMillis();
                Logger2.logInfo(CsjSplashLoader.getCodeIdOnLoaded(CsjSplashLoader.this), StringCipher.decode(new byte[]{}, new byte[]{}));
                splashAd = loadedAd;
                reportExtras(loadedAd.getMediaExtraInfo());
                if (CsjSplashLoader.getListenerOnLoad(CsjSplashLoader.this) != null) {
                    CsjSplashLoader.getListenerOnLoadSuccess(CsjSplashLoader.this).onAdLoaded();
                }
                // The SDK's interaction type 4 gets an AppDownloadListener; every other type gets
                // no download listener.
                if (loadedAd.getInteractionType() == 4) {
                    loadedAd.setDownloadListener(new AppDownloadListener());
                }
                loadedAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int i) {
                        long startTime = System.currentTimeMillis();
                        Logger2.logInfo(CsjSplashLoader.getCodeIdOnCloseAny(CsjSplashLoader.this), StringCipher.decode(new byte[]{}, new byte[]{}) + i);
                        CsjSplashLoader.notifyClickEyeState(CsjSplashLoader.this);
                        if (i == 1) {
                            Logger2.logInfo(CsjSplashLoader.getCodeIdOnCloseOne(CsjSplashLoader.this), StringCipher.decode(new byte[]{}, new byte[]{}));
                            if (CsjSplashLoader.getListenerOnCloseCheck(CsjSplashLoader.this) != null) {
                                CsjSplashLoader.getListenerOnCloseClosed(CsjSplashLoader.this).onAdClosed();
                            }
                        } else if (i == 2 || i == 4) {
                            Logger2.logInfo(CsjSplashLoader.getCodeIdOnCloseFour(CsjSplashLoader.this), StringCipher.decode(new byte[]{}, new byte[]{}));
                            if (CsjSplashLoader.getListenerOnCloseFour(CsjSplashLoader.this) != null) {
                                CsjSplashLoader.getListenerOnCloseFinish(CsjSplashLoader.this).onAdClosing();
                                CsjSplashLoader.getListenerOnCloseFallback(CsjSplashLoader.this).onAdClosed();
                            }
                        } else if (i == 3) {
                            Logger2.logInfo(CsjSplashLoader.getCodeIdOnCloseTwo(CsjSplashLoader.this), StringCipher.decode(new byte[]{}, new byte[]{}));
                            if (CsjSplashLoader.getListenerOnCloseThree(CsjSplashLoader.this) != null) {
                                CsjSplashLoader.getListenerOnCloseThreeAlt(CsjSplashLoader.this).onAdClosed();
                            }
                        } else if (CsjSplashLoader.getListenerOnShowCheck(CsjSplashLoader.this) != null) {
                            CsjSplashLoader.getListenerOnCloseOther(CsjSplashLoader.this).onAdClosed();
                        }
                        // Reads the singleton directly rather than clickEyeManager, so this check
                        // works even if showAd never set that field.
                        boolean animating = SplashAdAnimator.getInstance().animating;
                        // In useIcon mode the animator is released only when no click-eye
                        // animation is running; otherwise its state is kept and
                        // onSplashClickEyeClose releases it later.
                        if (useIcon && !animating) {
                            SplashAdAnimator.getInstance().release();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847173L) {
                            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        long startTime = System.currentTimeMillis();
                        Logger2.logInfo(CsjSplashLoader.getCodeIdOnClick(CsjSplashLoader.this), StringCipher.decode(new byte[]{}, new byte[]{}));
                        if (CsjSplashLoader.getListenerOnClick(CsjSplashLoader.this) != null) {
                            CsjSplashLoader.getListenerOnClickAlt(CsjSplashLoader.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847173L) {
                            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        long startTime = System.currentTimeMillis();
                        Logger2.logInfo(CsjSplashLoader.getCodeIdOnShow(CsjSplashLoader.this), StringCipher.decode(new byte[]{}, new byte[]{}));
                        if (CsjSplashLoader.getListenerOnShowAlt(CsjSplashLoader.this) != null) {
                            CsjSplashLoader.getListenerOnShow(CsjSplashLoader.this).onAdShowed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847173L) {
                            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847197L) {
                    System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashLoadSuccess() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847197L) {
                    System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, 5000);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847196L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getAdInstance() {
        long startTime = System.currentTimeMillis();
        CSJSplashAd cSJSplashAd = splashAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847196L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return cSJSplashAd;
    }

    /**
     * SDK click-eye listener created by showAd. It holds what SplashAdAnimator needs to move the
     * splash view into the small window, and it sets or clears the singleton's animating flag.
     */
    public static class SplashClickEyeHolder implements CSJSplashAd.SplashClickEyeListener {
        /**
         * Mirrors adContainer.getPinned() at show time; when false, onSplashClickEyeReadyToShow
         * never starts the animation.
         */
        public boolean clickEyeEnabled = false;
        /**
         * The activity is held softly, so it can be collected under memory pressure; the ready
         * callback checks get() before it animates.
         */
        public SoftReference<Activity> activityRef;
        public CSJSplashAd splashAd;
        public ViewGroup container;
        public View splashView;

        public SplashClickEyeHolder(Activity activity, CSJSplashAd clickEyeAd, ViewGroup container, View view, boolean clickEnable) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = clickEyeAd;
            this.container = container;
            splashView = view;
            clickEyeEnabled = clickEnable;
        }

        @Override
        public void onSplashClickEyeClick() {
            long startTime = System.currentTimeMillis();
            Logger2.logWarn(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847203L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            long startTime = System.currentTimeMillis();
            Logger2.logWarn(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
            SplashAdAnimator.getInstance().animating = true;
            // All of the following are needed: a live activity, the ad, the container and
            // clickEyeEnabled; if any one is missing, no animation starts.
            if (activityRef.get() != null && splashAd != null && container != null && clickEyeEnabled) {
                // SplashClickEyeCallback gets this holder and the ad the SDK passed in, which lets
                // the animator report back once the view has moved into the container.
                SplashAdAnimator.getInstance().animateIntoGroup(splashView, container, new SplashClickEyeCallback(this, ad));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847203L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClose() {
            long startTime = System.currentTimeMillis();
            Logger2.logWarn(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
            SplashAdAnimator instance = SplashAdAnimator.getInstance();
            boolean wasAnimating = instance.animating;
            instance.release();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847203L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
