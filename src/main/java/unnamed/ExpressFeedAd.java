/*
 * Requests one draw-feed express ad from the Pangle (穿山甲) SDK, renders it, and attaches its view
 * to the ad container, forwarding SDK events to the shared AdListener2. onFinish builds an AdSlot
 * with buildAdSlot5 and starts the load; the load callback stores the first ad in expressAd, wires
 * listeners, then calls render(). The app hears "loaded" only from onRenderSuccess, so showAd only
 * has a view to attach once a load has stored expressAd. Errors, empty results and render failures
 * all mark the instance finished and report a load failure, and destroy releases the ad and clears
 * the field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲信息流广告实现类。
 */
public class ExpressFeedAd extends AdBase {

    /**
     * Holds the ad chosen in onNativeExpressAdLoad; it stays null until a load returns at least
     * one ad and goes back to null in destroy, which is why showAd checks it before use.
     */
    public TTNativeExpressAd expressAd;

    /**
     * Passes every argument unchanged to AdBase, which owns the listener, log tag, code id, bid
     * markup and container that the rest of this class reads.
     */
    public ExpressFeedAd(
            Context context,
            BaseAdListener baseAdListener,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            AdListener2 adListener,
            ViewStateStore viewStateStore,
            String errorTag
    ) {
        super(context, baseAdListener, positionConfigItem, adListener, viewStateStore, errorTag);
    }

    /**
     * Builds the request slot shared by the load in onFinish and by getBidToken, so a bid token
     * and the later load describe the same size and code id.
     */
    public final AdSlot buildAdSlot5() {
        long startTime = System.currentTimeMillis();
        // Starts from the app's screen size and switches to the container's size only when the
        // container exists and has been laid out.
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        if (adContainer != null) {
            ViewGroup _container = adContainer.getContainer();
            if (_container != null) {
                // 容器已测量时使用容器的尺寸
                int tmpWidth = _container.getWidth();
                int tmpHeight = _container.getHeight();
                // Both sides must be positive; a container not yet measured reports 0, so with a
                // 1080x2340 screen and a 1080x0 container the slot keeps 1080x2340 rather than
                // requesting a zero-height ad.
                if (tmpWidth > 0 && tmpHeight > 0) {
                    width = tmpWidth;
                    height = tmpHeight;
                }
            }
        }

        // 创建参数对象
        AdSlot.Builder builder = new AdSlot.Builder()
                // 广告位Id
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(
                        FloatTimer.convertTimed(width), FloatTimer.convertTimed(height)
                )
                .setImageAcceptedSize(width, height)
                .setOrientation(TTAdConstant.VERTICAL);

        // TextUtils.isEmpty treats both null and an empty string as empty, so a bid markup is
        // attached only when AdBase holds a non-empty one; otherwise this is a plain request.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }

        // Runs before build() so whatever configureAdSlot sets on the builder is part of the
        // returned slot.
        configureAdSlot(builder);

        AdSlot slot = builder.build();
        // Measures how long the build took and prints it only above a fixed threshold; the same
        // timing wrapper repeats through the methods below and does not change their results.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    /**
     * Reaches into the loaded ad by reflection: it reads one field of expressAd, then a field of
     * that value, then calls a method on the result and casts what it returns to JSONObject. It
     * needs a stored ad, so it belongs after a successful load and before destroy. Field and
     * method names come from StringDecoder, and a missing member surfaces as an exception from
     * ReflectUtils, while a non-JSONObject result fails at the cast; both propagate through the
     * declared Throwable.
     */
    @Override
    public Object fetchSourceObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject object = (JSONObject) ReflectUtils.reflect(
                (Object) ReflectUtils.reflect(
                        (Object) ReflectUtils.reflect(
                                expressAd
                        ).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()
                ).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()
        ).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Starts a load; results arrive later on the SDK callbacks below, not in this call's return.
     */
    @Override
    public void onFinish() {
        long startTime = System.currentTimeMillis();

        // 创建参数对象
        AdSlot adSlot = buildAdSlot5();

        TTAdNative ttAdNative = createTTAdNative();
        // Uses the draw-feed express loader, matching AdSlot.TYPE_DRAW_FEED in getBidToken.
        ttAdNative.loadExpressDrawFeedAd(
                adSlot,
                new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        long startTime = System.currentTimeMillis();
                        // Logs the SDK code and message under the instance's log tag, then reports
                        // them joined into one failure string and marks the instance finished.
                        Logger2.logError(getErrorTag(ExpressFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        onLoadFailed(ExpressFeedAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        resetOnLoadError(ExpressFeedAd.this);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847137L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        long startTime = System.currentTimeMillis();
                        // The SDK may hand back null or an empty list; both count as a failure,
                        // after marking the instance finished, and return before anything touches
                        // expressAd.
                        if (ads == null || ads.size() == 0) {
                            resetOnEmptyLoad(ExpressFeedAd.this);
                            onLoadFailed(ExpressFeedAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1708589847137L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        // The slot asks for one ad, so only the first entry is kept; any extra
                        // entries are ignored.
                        expressAd = ads.get(0);
                        // Passes the ad's media extra info to reportExtras as soon as the ad
                        // arrives, before rendering.
                        reportExtras(expressAd.getMediaExtraInfo());
                        // Allows the ad's video playback to be interrupted.
                        expressAd.setCanInterruptVideoPlay(true);
                        expressAd.setDownloadListener(new AppDownloadListener());
                        // All listeners are attached before render() is called, so the render
                        // callbacks below cannot fire before there is a listener to receive them.
                        expressAd.setExpressInteractionListener(
                                new TTNativeExpressAd.ExpressAdInteractionListener() {
                                    @Override
                                    public void onAdShow(View view, int type) {
                                        long startTime = System.currentTimeMillis();
                                        // The check and the call read the same listener field
                                        // through two helpers, so the null check protects the
                                        // call.
                                        if (getAdListener(ExpressFeedAd.this) != null) {
                                            getShowAdListener(ExpressFeedAd.this).onAdShowed();
                                        }
                                        long elapsed = System.currentTimeMillis() - startTime;
                                        if (elapsed > 1708589847141L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }

                                    @Override
                                    public void onAdClicked(View view, int type) {
                                        long startTime = System.currentTimeMillis();
                                        // Same pattern as onAdShow: the checked helper and the
                                        // called helper return the same listener field.
                                        if (getClickCheckAdListener(ExpressFeedAd.this) != null) {
                                            getClickAdListener(ExpressFeedAd.this).onAdClicked();
                                        }
                                        long elapsed = System.currentTimeMillis() - startTime;
                                        if (elapsed > 1708589847141L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }

                                    @Override
                                    public void onRenderFail(View view, String msg, int code) {
                                        long startTime = System.currentTimeMillis();
                                        // A render failure is handled like a load failure: logged,
                                        // instance marked finished, and the code and message
                                        // reported through onLoadFailed.
                                        Logger2.logError(getRenderFailTag(ExpressFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                                        resetOnRenderFail(ExpressFeedAd.this);
                                        // notifyRenderFailed calls the same onLoadFailed as a
                                        // network error, so the app sees one failure path for load
                                        // and render problems.
                                        notifyRenderFailed(ExpressFeedAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                                        long elapsed = System.currentTimeMillis() - startTime;
                                        if (elapsed > 1708589847141L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }

                                    @Override
                                    public void onRenderSuccess(View view, float width, float height) {
                                        long startTime = System.currentTimeMillis();
                                        // Only here does the app receive onAdLoaded, which means
                                        // "loaded" in this class means rendered and ready to
                                        // attach.
                                        if (getRenderAdListener(ExpressFeedAd.this) != null) {
                                            getLoadAdListener(ExpressFeedAd.this).onAdLoaded();
                                        }
                                        long elapsed = System.currentTimeMillis() - startTime;
                                        if (elapsed > 1708589847141L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                }
                        );
                        // Triggers rendering; its outcome comes back through onRenderSuccess or
                        // onRenderFail above.
                        expressAd.render();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847137L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
        );
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Attaches the rendered ad view to the container; without a stored ad or a container the call
     * does nothing.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // A view that already has a parent is skipped, because Android throws when adding a view
        // that is attached elsewhere; calling showAd twice therefore adds it only once.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            // Both the holder and its ViewGroup must exist, as in buildAdSlot5.
            if (adContainer != null && adContainer.getContainer() != null) {
                this.adContainer.getContainer().addView(expressAd.getExpressAdView());
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs AdBase's destroy first, then releases the SDK ad and clears the field so later showAd
     * calls see null and do nothing.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asks the SDK for a bidding token for a draw-feed slot built the same way as the real
     * request.
     */
    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        // buildAdSlot5 reads the container size at call time, so a token taken before layout
        // carries the screen size instead.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot5(), true, AdSlot.TYPE_DRAW_FEED);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Marks the instance finished when the SDK returned no ads; onNativeExpressAdLoad calls it
     * before reporting the failure.
     */
    public static void resetOnEmptyLoad(ExpressFeedAd expressFeedAd) {
        long startTime = System.currentTimeMillis();
        expressFeedAd.setFinished(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getErrorTag(ExpressFeedAd expressFeedAd) {
        long startTime = System.currentTimeMillis();
        String tag = expressFeedAd.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847146L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Static bridge used by the anonymous callbacks to reach the instance's onLoadFailed with the
     * composed message.
     */
    public static void onLoadFailed(ExpressFeedAd expressFeedAd, String message) {
        long startTime = System.currentTimeMillis();
        expressFeedAd.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847146L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void resetOnLoadError(ExpressFeedAd expressFeedAd) {
        long startTime = System.currentTimeMillis();
        expressFeedAd.setFinished(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Routes a render failure into the same onLoadFailed as a load error; only the caller's
     * message text differs.
     */
    public static void notifyRenderFailed(ExpressFeedAd expressFeedAd, String message) {
        long startTime = System.currentTimeMillis();
        expressFeedAd.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each listener getter below returns the same listener field; they differ only in which
     * callback uses them, so any of them may be null-checked for another.
     */
    public static AdListener2 getAdListener(ExpressFeedAd expressFeedAd) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = expressFeedAd.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Used by onRenderSuccess as the null check before getLoadAdListener, which reads the same
     * field.
     */
    public static AdListener2 getRenderAdListener(ExpressFeedAd expressFeedAd) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = expressFeedAd.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getLoadAdListener(ExpressFeedAd expressFeedAd) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = expressFeedAd.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the same logTag as getErrorTag, so load and render errors are logged under one tag.
     */
    public static String getRenderFailTag(ExpressFeedAd expressFeedAd) {
        long startTime = System.currentTimeMillis();
        String tag = expressFeedAd.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Marks the instance finished after a render failure, before the failure is reported.
     */
    public static void resetOnRenderFail(ExpressFeedAd expressFeedAd) {
        long startTime = System.currentTimeMillis();
        expressFeedAd.setFinished(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getClickCheckAdListener(ExpressFeedAd expressFeedAd) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = expressFeedAd.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getShowAdListener(ExpressFeedAd expressFeedAd) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = expressFeedAd.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getClickAdListener(ExpressFeedAd expressFeedAd) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = expressFeedAd.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }
}
