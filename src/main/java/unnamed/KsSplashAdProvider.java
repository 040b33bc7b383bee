/*
 * Loads and shows a splash-screen ad through the KsAdSDK library, and plugs into the bidding flow
 * of KsBiddingAdapter. onFinish hands requestSplashAd to runWhenReady. A successful load stores
 * the ad in splashAd, passes its media extra info to handleExtraData and calls onAdLoaded on the
 * listener. An error or a null ad calls setFinished(true) and then onLoadFailed. showAd builds the
 * SDK view only once splashAd and the container of adContainer both exist, and forwards click,
 * show, end and skip events to listener. The static helpers read or write the fields splashAd,
 * logTag and listener, so the anonymous SDK callbacks reach the provider's state through them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;

/**
 * 快手开屏广告适配器
 * 处理快手SDK的开屏广告加载和展示逻辑
 *
 * 核心功能：
 * 1. 开屏广告加载和展示管理
 * 2. 广告事件监听和回调处理
 */
public class KsSplashAdProvider extends KsBiddingAdapter {

    /**
     * Stays null until onSplashScreenAdLoad receives a non-null ad. showAd checks it for null, but
     * fetchSourceObject calls getClass() on it directly, so fetchSourceObject must only run after
     * a successful load.
     */
    private KsSplashScreenAd splashAd;// 快手开屏广告对象

    /**
     * 构造函数
     * 参数全部交给KsBiddingAdapter
     */
    public KsSplashAdProvider(Context context, BaseAdListener baseAdlistener, PositionConfigBean.PositionConfigItem options, AdListener2 adListener, ViewStateStore viewStateStore, String pageId) {
        // Sets no state of its own; splashAd stays null until an ad is loaded.
        super(context, baseAdlistener, options, adListener, viewStateStore, pageId);
    }

    /**
     * Returns the splashAd field without a null check, so callers get null before a successful
     * load.
     */
    public static KsSplashScreenAd getSplashAd(KsSplashAdProvider provider) {
        long tmpMethodSt = System.currentTimeMillis();
        KsSplashScreenAd ad = provider.splashAd;
        long tmpMethodEt = System.currentTimeMillis();
        if(tmpMethodEt - tmpMethodSt > 1708589847901L){
            System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Several log-tag getters (error, skip, load, show end, show error, click, show start) all
     * return the same logTag field, so every log line from this provider carries one tag.
     */
    public static String getErrorLogTag(KsSplashAdProvider provider) {
        long tmpMethodSt = System.currentTimeMillis();
        String tag = provider.logTag;
        long tmpMethodEt = System.currentTimeMillis();
        if(tmpMethodEt - tmpMethodSt > 1708589847901L){
            System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the same shared logTag as the other tag getters.
     */
    public static String getSkipLogTag(KsSplashAdProvider provider) {
        long tmpMethodSt = System.currentTimeMillis();
        String tag = provider.logTag;
        long tmpMethodEt = System.currentTimeMillis();
        if(tmpMethodEt - tmpMethodSt > 1708589847901L){
            System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Matches finishLoadOnError: both only call setFinished(true) and differ in name alone. Here
     * it is used on the null-ad path.
     */
    public static void finishLoad(KsSplashAdProvider provider) {
        long tmpMethodSt = System.currentTimeMillis();
        provider.setFinished(true);
        long tmpMethodEt = System.currentTimeMillis();
        if(tmpMethodEt - tmpMethodSt > 1708589847901L){
            System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each listener getter and peek method returns the same listener field, which may be null. The
     * callbacks check listener != null before calling through these methods.
     */
    public static AdListener2 getShowStartListener(KsSplashAdProvider provider) {
        long tmpMethodSt = System.currentTimeMillis();
        AdListener2 listener = provider.listener;
        long tmpMethodEt = System.currentTimeMillis();
        if(tmpMethodEt - tmpMethodSt > 1708589847901L){
            System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Used by onSplashScreenAdLoad to send onAdLoaded; it returns the shared listener field.
     */
    public static AdListener2 getLoadListener(KsSplashAdProvider provider) {
        long tmpMethodSt = System.currentTimeMillis();
        AdListener2 listener = provider.listener;
        long tmpMethodEt = System.currentTimeMillis();
        if(tmpMethodEt - tmpMethodSt > 1708589847901L){
            System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Used on the SDK error path. It sets the adapter finished before the failure is reported.
     */
    public static void finishLoadOnError(KsSplashAdProvider provider) {
        long tmpMethodSt = System.currentTimeMillis();
        provider.setFinished(true);
        long tmpMethodEt = System.currentTimeMillis();
        if(tmpMethodEt - tmpMethodSt > 1708589847901L){
            System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the combined code and message text straight to onLoadFailed in the base class.
     */
    public static void notifyLoadError(KsSplashAdProvider provider, String message) {
        long tmpMethodSt = System.currentTimeMillis();
        provider.onLoadFailed(message);
        long tmpMethodEt = System.currentTimeMillis();
        if(tmpMethodEt - tmpMethodSt > 1708589847901L){
            System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used by onSkippedAd; it returns the shared listener field.
     */
    public static AdListener2 getSkipListener(KsSplashAdProvider provider) {
        long tmpMethodSt = System.currentTimeMillis();
        AdListener2 listener = provider.listener;
        long tmpMethodEt = System.currentTimeMillis();
        if(tmpMethodEt - tmpMethodSt > 1708589847901L){
            System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Behaves the same as notifyLoadError. Here it reports the case where the SDK called back with
     * no ad.
     */
    public static void notifyNullAdError(KsSplashAdProvider provider, String message) {
        long tmpMethodSt = System.currentTimeMillis();
        provider.onLoadFailed(message);
        long tmpMethodEt = System.currentTimeMillis();
        if(tmpMethodEt - tmpMethodSt > 1708589847901L){
            System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the shared listener field, like getShowStartListener.
     */
    public static AdListener2 peekShowStartListener(KsSplashAdProvider provider) {
        long tmpMethodSt = System.currentTimeMillis();
        AdListener2 listener = provider.listener;
        long tmpMethodEt = System.currentTimeMillis();
        if(tmpMethodEt - tmpMethodSt > 1708589847901L){
            System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Tag used for the load-result log line written before the null check.
     */
    public static String getLoadLogTag(KsSplashAdProvider provider) {
        long tmpMethodSt = System.currentTimeMillis();
        String tag = provider.logTag;
        long tmpMethodEt = System.currentTimeMillis();
        if(tmpMethodEt - tmpMethodSt > 1708589847901L){
            System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the shared listener field.
     */
    public static AdListener2 peekClickListener(KsSplashAdProvider provider) {
        long tmpMethodSt = System.currentTimeMillis();
        AdListener2 listener = provider.listener;
        long tmpMethodEt = System.currentTimeMillis();
        if(tmpMethodEt - tmpMethodSt > 1708589847901L){
            System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Stores the given ad and returns that same argument, so a caller can assign and use the ad in
     * one expression. A null argument clears the field, and showAd then does nothing.
     */
    public static KsSplashScreenAd setSplashAd(KsSplashAdProvider provider, KsSplashScreenAd ad) {
        long tmpMethodSt = System.currentTimeMillis();
        provider.splashAd = ad;
        long tmpMethodEt = System.currentTimeMillis();
        if(tmpMethodEt - tmpMethodSt > 1708589847901L){
            System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Tag for the log line written when the ad display ends.
     */
    public static String getShowEndLogTag(KsSplashAdProvider provider) {
        long tmpMethodSt = System.currentTimeMillis();
        String tag = provider.logTag;
        long tmpMethodEt = System.currentTimeMillis();
        if(tmpMethodEt - tmpMethodSt > 1708589847901L){
            System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the shared listener field.
     */
    public static AdListener2 peekSkipListener(KsSplashAdProvider provider) {
        long tmpMethodSt = System.currentTimeMillis();
        AdListener2 listener = provider.listener;
        long tmpMethodEt = System.currentTimeMillis();
        if(tmpMethodEt - tmpMethodSt > 1708589847901L){
            System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Tag for the show-error log line, which logs the SDK code and extra text.
     */
    public static String getShowErrorLogTag(KsSplashAdProvider provider) {
        long tmpMethodSt = System.currentTimeMillis();
        String tag = provider.logTag;
        long tmpMethodEt = System.currentTimeMillis();
        if(tmpMethodEt - tmpMethodSt > 1708589847901L){
            System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the shared listener field.
     */
    public static AdListener2 peekLoadListener(KsSplashAdProvider provider) {
        long tmpMethodSt = System.currentTimeMillis();
        AdListener2 listener = provider.listener;
        long tmpMethodEt = System.currentTimeMillis();
        if(tmpMethodEt - tmpMethodSt > 1708589847901L){
            System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the shared listener field.
     */
    public static AdListener2 peekCloseListener(KsSplashAdProvider provider) {
        long tmpMethodSt = System.currentTimeMillis();
        AdListener2 listener = provider.listener;
        long tmpMethodEt = System.currentTimeMillis();
        if(tmpMethodEt - tmpMethodSt > 1708589847901L){
            System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Tag for the click log line.
     */
    public static String getClickLogTag(KsSplashAdProvider provider) {
        long tmpMethodSt = System.currentTimeMillis();
        String tag = provider.logTag;
        long tmpMethodEt = System.currentTimeMillis();
        if(tmpMethodEt - tmpMethodSt > 1708589847901L){
            System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Used by onAdShowEnd to send onAdClosed.
     */
    public static AdListener2 getCloseListener(KsSplashAdProvider provider) {
        long tmpMethodSt = System.currentTimeMillis();
        AdListener2 listener = provider.listener;
        long tmpMethodEt = System.currentTimeMillis();
        if(tmpMethodEt - tmpMethodSt > 1708589847901L){
            System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Used by onAdClicked to forward the click.
     */
    public static AdListener2 getClickListenerTarget(KsSplashAdProvider provider) {
        long tmpMethodSt = System.currentTimeMillis();
        AdListener2 listener = provider.listener;
        long tmpMethodEt = System.currentTimeMillis();
        if(tmpMethodEt - tmpMethodSt > 1708589847901L){
            System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Tag for the log line written when display starts.
     */
    public static String getShowStartLogTag(KsSplashAdProvider provider) {
        long tmpMethodSt = System.currentTimeMillis();
        String tag = provider.logTag;
        long tmpMethodEt = System.currentTimeMillis();
        if(tmpMethodEt - tmpMethodSt > 1708589847901L){
            System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Reads the ad's template by reflection and returns its first AdInfo, or null.
     */
    @Override
    public Object fetchSourceObject() throws Throwable {
        long tmpMethodSt = System.currentTimeMillis();
        // getDeclaredField only searches the runtime class of splashAd, not its superclasses. If
        // no field with the decoded name exists, NoSuchFieldException propagates, because the
        // method declares Throwable.
        Field field = splashAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Allows the read to succeed even when the field is not public.
        field.setAccessible(true);
        // The field's value is cast to AdTemplate. A value of another type throws
        // ClassCastException.
        AdTemplate adTemplate = (AdTemplate) field.get(splashAd);
        // Only the first entry is taken. For example, a list of two AdInfo objects yields index 0,
        // while an empty list or a null template yields null.
        AdInfo result = (adTemplate != null && adTemplate.adInfoList.size() > 0) ? adTemplate.adInfoList.get(0) : null;
        long tmpMethodEt = System.currentTimeMillis();
        if(tmpMethodEt - tmpMethodSt > 1708589847901L){
            System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Does not load directly. requestSplashAd is passed as a callback to runWhenReady, so the
     * request starts when that base method runs it.
     */
    @Override
    public void onFinish() {
        long tmpMethodSt = System.currentTimeMillis();
        runWhenReady(() -> requestSplashAd());
        long tmpMethodEt = System.currentTimeMillis();
        if(tmpMethodEt - tmpMethodSt > 1708589847901L){
            System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns true; this provider never refuses to take part in bidding.
     */
    @Override
    public boolean canBid() {
        long tmpMethodSt = System.currentTimeMillis();
        long tmpMethodEt = System.currentTimeMillis();
        if(tmpMethodEt - tmpMethodSt > 1708589847901L){
            System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 加载方法：请求快手开屏广告
     */
    private void requestSplashAd() {
        // Builds the request from buildScene() and registers one anonymous listener. That listener
        // handles error, request-result and load callbacks for this provider instance.
        long tmpMethodSt = System.currentTimeMillis();
        // 调用快手SDK加载开屏广告
        KsAdSDK.getLoadManager().loadSplashScreenAd(buildScene().build(), new KsLoadManager.SplashScreenAdListener() {
            // Load failure: logs the SDK code and message, then marks the adapter finished and
            // reports the failure, in that order.
            @Override
            public void onError(int code, String message) {
                long tmpMethodSt = System.currentTimeMillis();
                // 加载失败处理
                Logger2.logError(getErrorLogTag(KsSplashAdProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The finished flag is set before onLoadFailed runs, so the base class already
                // sees the load as finished when it handles the failure.
                finishLoadOnError(KsSplashAdProvider.this);
                // The failure text joins the numeric code and the SDK message around a fixed
                // separator, so the receiver gets both in one string.
                notifyLoadError(KsSplashAdProvider.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long tmpMethodEt = System.currentTimeMillis();
                if(tmpMethodEt - tmpMethodSt > 1708589847901L){
                    System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
                long tmpMethodSt = System.currentTimeMillis();
                // 请求结果回调，可忽略
                long tmpMethodEt = System.currentTimeMillis();
                if(tmpMethodEt - tmpMethodSt > 1708589847901L){
                    System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Success callback. The SDK may still pass null, which is handled as a failure below.
            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd splashScreenAd) {
                long tmpMethodSt = System.currentTimeMillis();
                // Logged before the null check, so a null ad also leaves a load log line.
                Logger2.logInfo(getLoadLogTag(KsSplashAdProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + splashScreenAd);
                // 空广告处理
                if (splashScreenAd == null) {
                    // A null ad follows the same finish-then-fail order as onError, but without an
                    // SDK error code.
                    finishLoad(KsSplashAdProvider.this);
                    notifyNullAdError(KsSplashAdProvider.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long tmpMethodEt = System.currentTimeMillis();
                    if(tmpMethodEt - tmpMethodSt > 1708589847901L){
                        System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Storing the ad here is what later lets showAd render it and fetchSourceObject
                // read its template.
                splashAd = splashScreenAd;
                // Extra media info is handled before onAdLoaded is sent, so it is already
                // processed when the listener learns the ad is ready.
                handleExtraData(splashAd.getMediaExtraInfo());
                // With no listener, the ad is still stored and can be shown, but no load
                // notification goes out.
                if (listener != null) {
                    getLoadListener(KsSplashAdProvider.this).onAdLoaded();
                }
                long tmpMethodEt = System.currentTimeMillis();
                if(tmpMethodEt - tmpMethodSt > 1708589847901L){
                    System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long tmpMethodEt = System.currentTimeMillis();
        if(tmpMethodEt - tmpMethodSt > 1708589847901L){
            System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the loaded ad in the container held by adContainer.
     */
    @Override
    public void showAd(Activity activity) {
        long tmpMethodSt = System.currentTimeMillis();
        // If any of splashAd, adContainer or its container is null, the call returns with no view
        // added and no callback to the listener. This covers calling showAd before the load
        // succeeds.
        if (splashAd != null && adContainer != null && adContainer.getContainer() != null) {
            renderSplashView(activity, adContainer.getContainer());
        }
        long tmpMethodEt = System.currentTimeMillis();
        if(tmpMethodEt - tmpMethodSt > 1708589847901L){
            System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 创建开屏广告视图并放入容器，监听点击、展示、跳过等事件
     */
    private void renderSplashView(Activity activity, ViewGroup container) {
        // getView creates the splash view and attaches the interaction listener below. All display
        // events reach this provider only through that listener.
        long tmpMethodSt = System.currentTimeMillis();
        // 添加广告视图到容器
        View splashView = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            // Each click is logged and passed on as onAdClicked when a listener is set.
            @Override
            public void onAdClicked() {
                long tmpMethodSt = System.currentTimeMillis();
                Logger2.logInfo(getClickLogTag(KsSplashAdProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    getClickListenerTarget(KsSplashAdProvider.this).onAdClicked();
                }
                long tmpMethodEt = System.currentTimeMillis();
                if(tmpMethodEt - tmpMethodSt > 1708589847901L){
                    System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Display failure: the error detail only reaches listeners that are AdListener
            // instances.
            @Override
            public void onAdShowError(int code, String extra) {
                long tmpMethodSt = System.currentTimeMillis();
                Logger2.logInfo(getShowErrorLogTag(KsSplashAdProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                // An AdListener receives onError with a LabeledCount built from code and extra.
                // Any other non-null AdListener2 gets only onAdShowFailed() without the code. With
                // a null listener nothing is called.
                if (listener instanceof AdListener) {
                    ((AdListener) listener).onError(new LabeledCount(code, extra));
                } else if (listener != null) {
                    listener.onAdShowFailed();
                }
                long tmpMethodEt = System.currentTimeMillis();
                if(tmpMethodEt - tmpMethodSt > 1708589847901L){
                    System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Start of display is reported as onAdShowed.
            @Override
            public void onAdShowStart() {
                long tmpMethodSt = System.currentTimeMillis();
                Logger2.logInfo(getShowStartLogTag(KsSplashAdProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    getShowStartListener(KsSplashAdProvider.this).onAdShowed();
                }
                long tmpMethodEt = System.currentTimeMillis();
                if(tmpMethodEt - tmpMethodSt > 1708589847901L){
                    System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // End of display is reported as onAdClosed.
            @Override
            public void onAdShowEnd() {
                long tmpMethodSt = System.currentTimeMillis();
                Logger2.logInfo(getShowEndLogTag(KsSplashAdProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    getCloseListener(KsSplashAdProvider.this).onAdClosed();
                }
                long tmpMethodEt = System.currentTimeMillis();
                if(tmpMethodEt - tmpMethodSt > 1708589847901L){
                    System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The three download-tips dialog callbacks only exist to satisfy the interface; they
            // log nothing and notify no listener.
            @Override
            public void onDownloadTipsDialogShow() {
                long tmpMethodSt = System.currentTimeMillis();
                long tmpMethodEt = System.currentTimeMillis();
                if(tmpMethodEt - tmpMethodSt > 1708589847901L){
                    System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                long tmpMethodSt = System.currentTimeMillis();
                long tmpMethodEt = System.currentTimeMillis();
                if(tmpMethodEt - tmpMethodSt > 1708589847901L){
                    System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                long tmpMethodSt = System.currentTimeMillis();
                long tmpMethodEt = System.currentTimeMillis();
                if(tmpMethodEt - tmpMethodSt > 1708589847901L){
                    System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Skipping is also reported as onAdClosed, so the listener cannot tell a skip from a
            // normal end except through the separate log lines.
            @Override
            public void onSkippedAd() {
                long tmpMethodSt = System.currentTimeMillis();
                Logger2.logInfo(getSkipLogTag(KsSplashAdProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    getSkipListener(KsSplashAdProvider.this).onAdClosed();
                }
                long tmpMethodEt = System.currentTimeMillis();
                if(tmpMethodEt - tmpMethodSt > 1708589847901L){
                    System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The view is added only when getView returns one. The container is not emptied first, so
        // each successful showAd call adds another child.
        if (splashView != null) {
            container.addView(splashView);
        }
        long tmpMethodEt = System.currentTimeMillis();
        if(tmpMethodEt - tmpMethodSt > 1708589847901L){
            System.out.println((tmpMethodEt-tmpMethodSt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
