/*
 * Loads one template-rendered native ad through the TTAdNative loader, renders it, and later puts
 * the rendered view into the host container when showAd is called. onFinish builds an AdSlot with
 * buildAdSlot4 and starts the request. On success it keeps the first returned ad in expressAd,
 * attaches a download listener and an interaction listener, then calls render; the render outcome
 * either fills adView, adWidth and adHeight or reports a failure. showAd relies on that state: it
 * re-attaches the listeners, installs a dislike callback bound to the activity, and wraps adView
 * in a centred FrameLayout. destroy releases expressAd and clears it, and the static helpers each
 * read listener or logTag, or forward to setFinished or onLoadFailed, for use from the anonymous
 * callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

// Native express (template-rendered) ad loaded through TTAdNative
public class NativeExpressAd extends AdBase {

    /**
     * The view produced by a successful render. It is null until onRenderSuccess runs, and showAd
     * attaches it only while it has no parent, so a second showAd call does not add it again.
     */
    public View adView;

    /**
     * Render width and height, converted from the SDK's float size by FloatTimer.convertLogged.
     * showAd uses them as an explicit layout size only when both are positive, and otherwise falls
     * back to default layout params.
     */
    public int adWidth;
    public int adHeight;

    /**
     * Created once per successful load in onNativeExpressAdLoad and kept here so that showAd can
     * attach the same listener to expressAd again.
     */
    public TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    /**
     * First ad of the loaded list. It is null before a load succeeds and after destroy, and
     * fetchSourceObject, destroy, showAd and the dislike callback all check for null before using
     * it.
     */
    public TTNativeExpressAd expressAd;

    public NativeExpressAd(Context context,
                           BaseAdListener requestParams,
                           PositionConfigBean.PositionConfigItem positionConfig,
                           AdListener2 listener,
                           ViewStateStore viewStateStore, String tag) {
        // Every argument goes unchanged to AdBase; nothing is loaded until onFinish runs.
        super(context, requestParams, positionConfig, listener, viewStateStore, tag);
    }

    /**
     * Marks the ad finished after a render failure. It has the same effect as destroyAfterError
     * and destroyOnEmpty, which cover the load-error and empty-result paths.
     */
    public static void destroyQuietly(NativeExpressAd ad) {
        long startTime = System.currentTimeMillis();
        ad.setFinished(true);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847199L) {
            System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards the combined code-and-message text to the inherited one-argument onLoadFailed when
     * rendering fails.
     */
    public static void reportRenderError(NativeExpressAd ad, String message) {
        long startTime = System.currentTimeMillis();
        ad.onLoadFailed(message);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847199L) {
            System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the shared listener field, which may be null; onAdShow checks the result before
     * calling through getViewCallback, which reads the same field.
     */
    public static AdListener2 getShowCallback(NativeExpressAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847199L) {
            System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Marks the ad finished after the SDK reports a load error, once the failure has already been
     * reported and logged.
     */
    public static void destroyAfterError(NativeExpressAd ad) {
        long startTime = System.currentTimeMillis();
        ad.setFinished(true);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847199L) {
            System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited logTag so the load-error callback can log under this ad's tag.
     */
    public static String getAdTag(NativeExpressAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847199L) {
            System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * This static two-argument method resolves ad.onLoadFailed(message) to the inherited
     * one-argument instance method, so it does not call itself.
     */
    public static void onLoadFailed(NativeExpressAd ad, String message) {
        long startTime = System.currentTimeMillis();
        ad.onLoadFailed(message);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847199L) {
            System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag for the render-failure log line.
     */
    public static String getFailAdTag(NativeExpressAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847199L) {
            System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the same listener field as the other callback getters; onAdClicked calls onAdClicked
     * through it after a null check made with getRenderCallback.
     */
    public static AdListener2 getClickCallback(NativeExpressAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847199L) {
            System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns listener, which onAdShow uses to call onAdShowed.
     */
    public static AdListener2 getViewCallback(NativeExpressAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847199L) {
            System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns logTag for the render-success log line.
     */
    public static String getViewAdTag(NativeExpressAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847199L) {
            System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns listener, which the dislike callback uses to call onAdClosed.
     */
    public static AdListener2 getCloseCallback(NativeExpressAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847199L) {
            System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns listener, which the dislike callback uses for its null check before closing.
     */
    public static AdListener2 getDislikeCallback(NativeExpressAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847199L) {
            System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns listener, which onRenderSuccess uses to call onAdLoaded.
     */
    public static AdListener2 getLoadedCallback(NativeExpressAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847199L) {
            System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Marks the ad finished when the SDK returns a null or empty ad list.
     */
    public static void destroyOnEmpty(NativeExpressAd ad) {
        long startTime = System.currentTimeMillis();
        ad.setFinished(true);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847199L) {
            System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag for the log line written when an ad arrives.
     */
    public static String getLoadAdTag(NativeExpressAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847199L) {
            System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns listener, which onRenderSuccess null-checks before calling onAdLoaded.
     */
    public static AdListener2 getRenderFailCallback(NativeExpressAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847199L) {
            System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns listener, which onAdClicked null-checks before it calls through getClickCallback.
     */
    public static AdListener2 getRenderCallback(NativeExpressAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847199L) {
            System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    @Override
    public Object fetchSourceObject() throws Throwable {
        long startTime = System.currentTimeMillis();

        // Returns null when no ad is held. Otherwise it reads a named field of expressAd, then a
        // named field of that object, then calls a named method on the result through ReflectUtils
        // and casts the result to JSONObject. A failed lookup or a result of another type throws
        // out of this method, which declares Throwable.
        JSONObject jSONObject = expressAd == null ? null :
                (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd)
                        .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                        .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                        .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847199L) {
            System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return jSONObject;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();

        // The base class is torn down before the SDK ad is released.
        super.destroy();
        // Clearing expressAd after destroy makes a second call skip the release and makes showAd
        // and fetchSourceObject see no ad.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847199L) {
            System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFinish() {
        long startTime = System.currentTimeMillis();

        // The slot is rebuilt on every load, so it uses the container width at the moment the load
        // starts.
        final AdSlot build = buildAdSlot4();
        createTTAdNative().loadNativeExpressAd(build, new TTAdNative.NativeExpressAdListener() {
            @Override // com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();

                // A load error is reported first, then logged with its code and message, and only
                // then is the ad marked finished.
                onLoadFailed(NativeExpressAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                Logger2.logError(getAdTag(NativeExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                destroyAfterError(NativeExpressAd.this);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1708589847155L) {
                    System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long startTime = System.currentTimeMillis();

                // A null or empty list counts as a failure. Here the ad is marked finished before
                // the failure is reported, the reverse of the order used in onError.
                if (list == null || list.isEmpty()) {
                    destroyOnEmpty(NativeExpressAd.this);
                    onLoadFailed(NativeExpressAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1708589847155L) {
                        System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                // The ad has arrived but is not yet usable; onAdLoaded fires only after render
                // succeeds.
                Logger2.logInfo(getLoadAdTag(NativeExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is kept, which matches the count of one requested in
                // buildAdSlot4.
                NativeExpressAd.this.expressAd = list.get(0);
                // The ad's media extra info is handed to the inherited reportExtras as soon as the
                // ad is stored.
                reportExtras(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadListener());
                // The listener is stored in the field as well as set on the ad, so that showAd can
                // attach it again later.
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
                    public void onAdClicked(View view, int i) {
                        long startTime = System.currentTimeMillis();

                        // getRenderCallback and getClickCallback both return listener, so this
                        // check stops a null listener from being called.
                        if (getRenderCallback(NativeExpressAd.this) != null) {
                            getClickCallback(NativeExpressAd.this).onAdClicked();
                        }
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1708589847209L) {
                            System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
                    public void onAdShow(View view, int i) {
                        long startTime = System.currentTimeMillis();

                        // getShowCallback and getViewCallback read the same field, so onAdShowed
                        // is called only when a listener exists.
                        if (getShowCallback(NativeExpressAd.this) != null) {
                            getViewCallback(NativeExpressAd.this).onAdShowed();
                        }
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1708589847209L) {
                            System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
                    public void onRenderFail(View view, String message, int code) {
                        long startTime = System.currentTimeMillis();

                        // On render failure the ad logs the message, reports the code and message
                        // as a load failure, and marks itself finished. adView stays null, so
                        // showAd will add nothing.
                        Logger2.logError(getFailAdTag(NativeExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        reportRenderError(NativeExpressAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        destroyQuietly(NativeExpressAd.this);
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1708589847209L) {
                            System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
                    public void onRenderSuccess(View view, float width, float height) {
                        long startTime = System.currentTimeMillis();

                        // The rendered view and its converted size are stored before onAdLoaded is
                        // called, so a listener that calls showAd from onAdLoaded finds them
                        // ready.
                        adView = view;
                        adWidth = FloatTimer.convertLogged(width);
                        adHeight = FloatTimer.convertLogged(height);
                        Logger2.logInfo(getViewAdTag(NativeExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The null check uses getRenderFailCallback, which returns the same field
                        // as getLoadedCallback.
                        if (getRenderFailCallback(NativeExpressAd.this) != null) {
                            getLoadedCallback(NativeExpressAd.this).onAdLoaded();
                        }
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1708589847209L) {
                            System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is set before render is called, so the render outcome reaches
                // onRenderSuccess or onRenderFail.
                NativeExpressAd.this.expressAd.setExpressInteractionListener(interactionListener);
                NativeExpressAd.this.expressAd.render();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1708589847155L) {
                    System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847199L) {
            System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the request slot for one express ad. Width defaults to 320 and is replaced by
     * FloatTimer.convertTimed of the container's content width when that width is positive. For
     * example, a container 1080 wide with padding of 24 on each side gives 1032, which is then
     * converted. A container not yet laid out reports width 0, so 320 is kept.
     */
    public final AdSlot buildAdSlot4() {
        long startTime = System.currentTimeMillis();

        int expressWidth = 320;
        if (adContainer != null && adContainer.getContainer() != null) {
            ViewGroup container2 = adContainer.getContainer();
            int width = container2.getWidth();
            int paddingLeft = container2.getPaddingLeft();
            int paddingRight = container2.getPaddingRight();
            int contentWidth = (width - paddingLeft) - paddingRight;
            if (contentWidth > 0) {
                expressWidth = FloatTimer.convertTimed(contentWidth);
            }
        }
        // Height is passed as 0.0f with the computed width; the image size is fixed at 640 by 320
        // and one ad is requested.
        AdSlot.Builder adCount = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, 0.0f)
                .setImageAcceptedSize(640, 320);

        // A non-empty adMarkup turns the request into a bid load through withBid; when it is null
        // or empty the plain code id is used.
        if (!TextUtils.isEmpty(adMarkup)) {
            adCount.withBid(adMarkup);
        }
        // The base-class hook can adjust the builder after the defaults above and before build, so
        // values it sets take precedence.
        configureAdSlot(adCount);
        AdSlot build = adCount.build();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847199L) {
            System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();

        // Builds a fresh slot, so the token request reflects the current container width and any
        // adMarkup already set.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot4(), true, 5);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847199L) {
            System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Without an activity the call only logs under logTag and returns; the dislike callback
        // needs an activity, and so does the wrapper FrameLayout.
        if (activity == null) {
            Logger2.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1708589847199L) {
                System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The download and interaction listeners are set again here and the dislike callback is
        // bound to this activity. All of this is skipped when no ad is held or destroy has run.
        if (expressAd != null) {
            expressAd.setDownloadListener(new AppDownloadListener());
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    long startTime = System.currentTimeMillis();

                    // The dislike callback can fire after destroy has cleared expressAd, so the ad
                    // view is removed only while the ad is still held.
                    if (expressAd != null) {
                        ViewUtils2.removeView2(expressAd.getExpressAdView());
                    }
                    // After the ad view is removed, onAdClosed is called only when a listener is
                    // set.
                    if (getDislikeCallback(NativeExpressAd.this) != null) {
                        getCloseCallback(NativeExpressAd.this).onAdClosed();
                    }
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1708589847187L) {
                        System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onCancel() {
                    long startTime = System.currentTimeMillis();

                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1708589847187L) {
                        System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onShow() {
                    long startTime = System.currentTimeMillis();

                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1708589847187L) {
                        System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // A view can be shown only after render succeeded and while it has no parent; Android's
        // addView throws for a child that already has a parent. A container must also be present.
        if (adView != null && adView.getParent() == null && adContainer != null && adContainer.getContainer() != null) {
            ViewGroup container2 = adContainer.getContainer();
            // The wrapper fills the container's width and wraps its height, centred, and is added
            // to the container before adView goes inside it.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            FrameLayout frameLayout = new FrameLayout(activity);
            layoutParams.gravity = Gravity.CENTER;
            container2.addView(frameLayout, layoutParams);
            // With a render size of, say, 300 by 250, adView is laid out at exactly 300 by 250 and
            // centred in the wrapper. If either value is 0, it is added with the wrapper's default
            // params.
            if (adWidth > 0 && adHeight > 0) {
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(adWidth, adHeight);
                layoutParams2.gravity = Gravity.CENTER;
                frameLayout.addView(adView, layoutParams2);
            } else {
                frameLayout.addView(adView);
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847199L) {
            System.out.println((Object) Long.valueOf(endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
