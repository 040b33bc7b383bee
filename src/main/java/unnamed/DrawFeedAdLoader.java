/*
 * Loads a single draw-feed ad through TTAdSdk, keeps it for display and reports the outcome
 * through the listener held by AdBase. onFinish starts the request, and its callback either stores
 * the first returned ad, wraps it in a CsjNativeAdWrapper and calls onAdLoaded, or marks the load
 * finished and reports a failure. showAd, fetchSourceObject and destroy then work on the stored
 * drawFeedAd, so they depend on a load having succeeded first. The static helpers let the
 * anonymous callback reach the listener, log tag and failure hooks of the enclosing loader. Every
 * method but the constructor times itself and prints the elapsed milliseconds only when they
 * exceed a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class DrawFeedAdLoader extends AdBase {
    /**
     * Holds the ad chosen in onDrawFeedAdLoad and stays null until a load succeeds; destroy is the
     * only method here that checks it for null before use.
     */
    public TTDrawFeedAd drawFeedAd;
    /**
     * Wrapper built around drawFeedAd on a successful load, written only through setAdInfo.
     */
    private AdData2 adInfo;

    /**
     * Passes every argument unchanged to AdBase; no state of this class is set until a load
     * succeeds.
     */
    public DrawFeedAdLoader(Context context, BaseAdListener params, PositionConfigBean.PositionConfigItem positionItem, AdListener2 listener, ViewStateStore viewStateStore, String requestId) {
        super(context, params, positionItem, listener, viewStateStore, requestId);
    }

    @Override
    public Object fetchSourceObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Walks two fields down from drawFeedAd, invokes a method on the second object and casts
        // its result to JSONObject, with the field and method names supplied by StringDecoder. A
        // name that does not match makes ReflectUtils throw, and the Throwable reaches the caller,
        // so drawFeedAd must already be set by a successful load.
        Object obj = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(this.drawFeedAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        // Elapsed time is printed with a decoded suffix only above this constant; a call taking 4
        // ms gives j = 4, far below it, so nothing prints. The same check closes every method
        // below.
        if (j > 1708589847153L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        TTNativeAd tTNativeAd = this.drawFeedAd;
        // Null before any successful load, so the SDK ad is released only when one was stored;
        // AdBase cleanup runs in both cases and always after it.
        if (tTNativeAd != null) {
            tTNativeAd.destroy();
        }
        super.destroy();
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1708589847153L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // Asks the SDK for a bidding token for the slot built by buildAdSlot, the same call
        // onFinish uses for the load, passing false and 9 as given.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 9);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1708589847153L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public void onFinish() {
        long currentTimeMillis = System.currentTimeMillis();
        // Starts the request; this method returns after the call, and the outcome arrives in one
        // of the two callbacks below.
        createTTAdNative().loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty list counts as failure: the loader is marked finished first,
                // then onLoadFailed reports a decoded message, and the listener never gets
                // onAdLoaded.
                if (list == null || list.isEmpty()) {
                    DrawFeedAdLoader.onEmptyResult(DrawFeedAdLoader.this);
                    DrawFeedAdLoader.onLoadFailed(DrawFeedAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long currentTimeMillis2 = System.currentTimeMillis();
                    long j = currentTimeMillis2 - currentTimeMillis;
                    if (j > 1708589847181L) {
                        System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                // Only the first ad is kept; with three ads returned, list.get(0) is stored and
                // the other two are dropped.
                DrawFeedAdLoader.this.drawFeedAd = list.get(0);
                DrawFeedAdLoader drawFeedAdLoader = DrawFeedAdLoader.this;
                // Extras go to AdBase before the wrapper is built, so they are reported even when
                // no listener is set.
                drawFeedAdLoader.reportExtras(drawFeedAdLoader.drawFeedAd.getMediaExtraInfo());
                DrawFeedAdLoader.this.drawFeedAd.setCanInterruptVideoPlay(true);
                DrawFeedAdLoader drawFeedAdLoader2 = DrawFeedAdLoader.this;
                // The wrapper gets the ad, the current listener and this loader, and setAdInfo
                // stores it before any listener is told the ad loaded.
                DrawFeedAdLoader.setAdInfo(drawFeedAdLoader2, new CsjNativeAdWrapper(drawFeedAdLoader2.drawFeedAd, DrawFeedAdLoader.getListener(drawFeedAdLoader2), DrawFeedAdLoader.this));
                // getAdListener and getAdListenerNotified read the same listener field, so this
                // null check guards the onAdLoaded call.
                if (DrawFeedAdLoader.getAdListener(DrawFeedAdLoader.this) != null) {
                    DrawFeedAdLoader.getAdListenerNotified(DrawFeedAdLoader.this).onAdLoaded();
                }
                long currentTimeMillis3 = System.currentTimeMillis();
                long j2 = currentTimeMillis3 - currentTimeMillis;
                if (j2 > 1708589847181L) {
                    System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // An SDK error also marks the loader finished before reporting; the message passed
                // on joins the code, a decoded separator and the SDK text, so code 5 with message
                // m becomes 5, the separator, then m.
                DrawFeedAdLoader.onLoadFailedCleanup(DrawFeedAdLoader.this);
                DrawFeedAdLoader.onErrorReport(DrawFeedAdLoader.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Logged under the loader's logTag only after the failure has been reported.
                Logger2.logInfo(DrawFeedAdLoader.getLogTag(DrawFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis2 = System.currentTimeMillis();
                long j = currentTimeMillis2 - currentTimeMillis;
                if (j > 1708589847181L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1708589847153L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdViewHolder wrapAdView(AdViewHolder adContainer2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdViewHolder wrapAdView = super.wrapAdView(adContainer2);
        // An already-banner result from AdBase is returned as is, so the wrapping below never
        // nests.
        if (wrapAdView instanceof BannerAdView) {
            long currentTimeMillis2 = System.currentTimeMillis();
            long j = currentTimeMillis2 - currentTimeMillis;
            if (j > 1708589847153L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return wrapAdView;
        }
        // Without an adContainer or its container there is nothing to wrap, so the AdBase result
        // is returned instead.
        ViewGroup container = this.adContainer == null ? null : this.adContainer.getContainer();
        if (container == null) {
            long currentTimeMillis3 = System.currentTimeMillis();
            long j2 = currentTimeMillis3 - currentTimeMillis;
            if (j2 > 1708589847153L) {
                System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return wrapAdView;
        }
        // From here the AdBase result is dropped and a new BannerAdView around the container is
        // returned in its place.
        BannerAdView bannerAdView = new BannerAdView(this.context, container);
        // Gradient colours are applied only when dimensions are present, and text colour only when
        // position is non-zero, so a position of 0 leaves setTextColor uncalled.
        if (this.adContainer.getDimensions() != null) {
            bannerAdView.setGradientColors(this.adContainer.getDimensions());
        }
        if (this.adContainer.getPosition() != 0) {
            bannerAdView.setTextColor(this.adContainer.getPosition());
        }
        long currentTimeMillis4 = System.currentTimeMillis();
        long j3 = currentTimeMillis4 - currentTimeMillis;
        if (j3 > 1708589847153L) {
            System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerAdView;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null activity skips the download hook but still marks the ad used; a non-null one
        // needs drawFeedAd set, or this line throws NullPointerException.
        if (activity != null) {
            this.drawFeedAd.setActivityForDownloadApp(activity);
        }
        // Marked used whether or not an activity was given; no view is attached here.
        markUsed();
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1708589847153L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessors like this let the anonymous listener reach the enclosing loader's state;
     * getListener, getAdListener and getAdListenerNotified all return the same listener field.
     */
    public static AdListener2 getListener(DrawFeedAdLoader drawFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = drawFeedAdLoader.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1708589847152L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns its argument so the stored wrapper can be used in an expression.
     */
    public static AdData2 setAdInfo(DrawFeedAdLoader drawFeedAdLoader, AdData2 adData2) {
        long currentTimeMillis = System.currentTimeMillis();
        drawFeedAdLoader.adInfo = adData2;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1708589847152L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adData2;
    }

    /**
     * onLoadFailed and onErrorReport both forward the message to the instance onLoadFailed; the
     * empty-list path uses this one and the SDK-error path the other.
     */
    public static void onLoadFailed(DrawFeedAdLoader drawFeedAdLoader, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        drawFeedAdLoader.onLoadFailed(message);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1708589847152L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * onLoadFailedCleanup and onEmptyResult both only set finished to true; each failure path
     * calls one of them before reporting.
     */
    public static void onLoadFailedCleanup(DrawFeedAdLoader drawFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        drawFeedAdLoader.setFinished(true);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1708589847152L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void onErrorReport(DrawFeedAdLoader drawFeedAdLoader, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        drawFeedAdLoader.onLoadFailed(message);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1708589847152L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void onEmptyResult(DrawFeedAdLoader drawFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        drawFeedAdLoader.setFinished(true);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1708589847152L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the logTag field that onError passes to Logger2.
     */
    public static String getLogTag(DrawFeedAdLoader drawFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = drawFeedAdLoader.logTag;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1708589847152L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener2 getAdListener(DrawFeedAdLoader drawFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = drawFeedAdLoader.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1708589847152L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Read right after getAdListener's null check, so on that path it returns the same non-null
     * listener.
     */
    public static AdListener2 getAdListenerNotified(DrawFeedAdLoader drawFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = drawFeedAdLoader.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1708589847153L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }
}
