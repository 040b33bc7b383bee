/*
 * Loads one native ad from the com.qq.e SDK and reports its price, its success or its failure back
 * to the inherited bidding machinery. onFinish builds a NativeUnifiedAD with an anonymous listener
 * and asks for one ad. The listener's callbacks reach this instance's fields only through the
 * static accessors, which read or write nativeAdData, adData, the inherited loadSucceeded flag and
 * inherited identifiers. After a successful load, nativeAdData is the state shared by bid
 * notifications, showing, lifecycle calls, style filling and raw JSON extraction. Each of those
 * checks it for null, except parseRawAdJson and fetchSourceObject through it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.pack.view.style.NativeAdStyle29;

import java.util.List;

import org.json.JSONObject;

/**
 * Bidding ad source for which canBid and hasActivity both return true. Most of its behaviour is
 * driven by the load callback installed in onFinish.
 */
public class BaseSplashAd extends BiddingRewardVideoAd {

    /**
     * First ad from the SDK load callback. It stays null until onADLoaded receives a non-empty
     * list, and it is never set after an empty or failed load.
     */
    private NativeUnifiedADData nativeAdData;
    /**
     * Wrapper built around nativeAdData in onADLoaded. showAd attaches a listener only when this
     * is non-null.
     */
    private AdData2 adData;

    /**
     * Passes every argument to the superclass and sets nothing of its own, so both fields start
     * null.
     */
    public BaseSplashAd(Context context, BaseAdListener baseAdListener, PositionConfigBean.PositionConfigItem configItem, AdListener2 adListener, ViewStateStore viewStateStore, String extra) {
        super(context, baseAdListener, configItem, adListener, viewStateStore, extra);
    }

    /**
     * Stores adData on the given instance and returns the same object so the call can be used
     * inline. Despite its name, it installs no callback.
     */
    public static AdData2 setCallback(BaseSplashAd ad, AdData2 adData) {
        final long startTime = System.currentTimeMillis();
        ad.adData = adData;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847652L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adData;
    }

    /**
     * Returns the inherited listener field, the same value that getAdListener and getAdItem
     * return. onADLoaded uses this one as the null check before calling onAdLoaded on
     * getAdListener's result.
     */
    public static AdListener2 getAdConfig(BaseSplashAd ad) {
        final long startTime = System.currentTimeMillis();
        AdListener2 config = ad.listener;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847652L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    /**
     * Plain read of nativeAdData. The load callback calls it again after setNativeAdData rather
     * than holding a local copy.
     */
    public static NativeUnifiedADData getNativeAdData(BaseSplashAd ad) {
        final long startTime = System.currentTimeMillis();
        NativeUnifiedADData data = ad.nativeAdData;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847652L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    /**
     * Writes the inherited loadSucceeded flag and returns the value passed in.
     */
    public static boolean setAdLoaded(BaseSplashAd ad, boolean adLoaded) {
        final long startTime = System.currentTimeMillis();
        ad.loadSucceeded = adLoaded;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847652L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoaded;
    }

    public static AdListener2 getAdListener(BaseSplashAd ad) {
        final long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847652L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Forwards the message to the inherited onLoadFailed. onNoAD calls it only after the ad has
     * been marked finished.
     */
    public static void failWithMessage(BaseSplashAd ad, String message) {
        final long startTime = System.currentTimeMillis();
        ad.onLoadFailed(message);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847652L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls setFinished(true) and nothing else. It is identical to finishEmptyLoad and differs
     * only in which callback path uses it.
     */
    public static void finishLoadFailure(BaseSplashAd ad) {
        final long startTime = System.currentTimeMillis();
        ad.setFinished(true);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847652L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static NativeUnifiedADData setNativeAdData(BaseSplashAd ad, NativeUnifiedADData data) {
        final long startTime = System.currentTimeMillis();
        ad.nativeAdData = data;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847652L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    /**
     * Used when the SDK reports a load with a null or empty list. It marks the ad finished without
     * sending any failure message.
     */
    public static void finishEmptyLoad(BaseSplashAd ad) {
        final long startTime = System.currentTimeMillis();
        ad.setFinished(true);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847652L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns positionId. getPosId returns codeId instead, and both are passed to GdtNativeAd2 in
     * that order.
     */
    public static String getPlacementId(BaseSplashAd ad) {
        final long startTime = System.currentTimeMillis();
        String id = ad.positionId;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847652L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    public static String getLogTag(BaseSplashAd ad) {
        final long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847652L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the same listener field as getAdConfig and getAdListener. It is passed as the last
     * argument of the GdtNativeAd2 wrapper.
     */
    public static AdListener2 getAdItem(BaseSplashAd ad) {
        final long startTime = System.currentTimeMillis();
        AdListener2 item = ad.listener;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847652L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }

    /**
     * Returns codeId, the same identifier onFinish passes to the NativeUnifiedAD constructor.
     */
    public static String getPosId(BaseSplashAd ad) {
        final long startTime = System.currentTimeMillis();
        String id = ad.codeId;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847652L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Starts the load. The result does not come back from this method but through onADLoaded or
     * onNoAD on the listener built here, and those callbacks fill in the fields.
     */
    @Override
    public void onFinish() {
        final long startTime = System.currentTimeMillis();
        NativeADUnifiedListener listener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<com.qq.e.ads.nativ.NativeUnifiedADData> list) {
                final long startTime = System.currentTimeMillis();
                // Only a non-null, non-empty list counts as a successful load. Otherwise the ad is
                // only marked finished, with no onLoadFailed call, unlike onNoAD.
                if (list != null && !list.isEmpty()) {
                    // Only the first element is kept, which matches the single ad requested by
                    // loadData(1).
                    setNativeAdData(BaseSplashAd.this, list.get(0));
                    // Has to follow setNativeAdData, because both price values are read back
                    // through getNativeAdData.
                    reportPrice(getNativeAdData(BaseSplashAd.this).getECPM(), getNativeAdData(BaseSplashAd.this).getECPMLevel());
                    setConfigFromMap(getNativeAdData(BaseSplashAd.this).getExtraInfo());
                    // The wrapper is built after price and config are applied. It receives the SDK
                    // ad, positionId, the resolved source name, codeId and the listener.
                    setCallback(BaseSplashAd.this, new GdtNativeAd2(getNativeAdData(BaseSplashAd.this), getPlacementId(BaseSplashAd.this), getAdSource().resolveSourceName(), getPosId(BaseSplashAd.this), getAdItem(BaseSplashAd.this)));
                    // The flag is set before onAdLoaded fires, so anything that callback reads
                    // from loadSucceeded is already true.
                    setAdLoaded(BaseSplashAd.this, true);
                    // If the listener is null, the load still counts as successful; it just goes
                    // unannounced.
                    if (getAdConfig(BaseSplashAd.this) != null) {
                        getAdListener(BaseSplashAd.this).onAdLoaded();
                    }
                    final long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847651L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    finishEmptyLoad(BaseSplashAd.this);
                    final long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847651L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                final long startTime = System.currentTimeMillis();
                // Runs first, with an empty string, 0 and 3, before the error is logged and the ad
                // is marked finished.
                fillAndSendRequest("", 0, 3);
                Logger2.logError(getLogTag(BaseSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                finishLoadFailure(BaseSplashAd.this);
                // The failure text is the SDK error code followed by its message, joined by a
                // separator from StringDecoder.decode.
                failWithMessage(BaseSplashAd.this, adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                final long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847651L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // TextUtils.isEmpty is true for both null and "". In either case the constructor without
        // requestId is used, so an empty requestId is never passed to the SDK.
        NativeUnifiedAD nativeUnifiedAD = TextUtils.isEmpty(requestId) ? new NativeUnifiedAD(context, codeId, listener) : new NativeUnifiedAD(context, codeId, listener, requestId);
        nativeUnifiedAD.loadData(1);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847652L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true unconditionally, without looking at load state.
     */
    @Override
    public boolean canBid() {
        final long startTime = System.currentTimeMillis();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847652L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns true unconditionally.
     */
    @Override
    public boolean hasActivity() {
        final long startTime = System.currentTimeMillis();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847652L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Only NativeAdStyle29 views get app information copied in before the superclass wraps them;
     * every other style goes straight to super.wrapAdResponse.
     */
    @Override
    public AdViewHolder wrapAdResponse(AdViewHolder style) {
        final long startTime = System.currentTimeMillis();
        if (style instanceof NativeAdStyle29) {
            fillStyleFromAppInfo((NativeAdStyle29) style);
        }
        AdViewHolder result = super.wrapAdResponse(style);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847652L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Loss path. If an ad was loaded, it logs the source name, codeId, winning source tag and
     * price, then passes that price, the constant 1 and sourceTag to sendLossNotification. With no
     * loaded ad it does nothing.
     */
    @Override
    public void handleBidResult(String sourceTag, int priceCents) {
        final long startTime = System.currentTimeMillis();
        if (nativeAdData != null) {
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().resolveSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceCents);
            nativeAdData.sendLossNotification(priceCents, 1, sourceTag);
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847652L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Win path. It reports this source's own ownPriceCents through sendWinNotification, and does
     * nothing if no ad was loaded.
     */
    @Override
    public void onBidFinished() {
        final long startTime = System.currentTimeMillis();
        if (nativeAdData != null) {
            nativeAdData.sendWinNotification(ownPriceCents);
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847652L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to parseRawAdJson, so any reflection failure propagates to the caller as a
     * Throwable.
     */
    @Override
    public Object fetchSourceObject() throws Throwable {
        final long startTime = System.currentTimeMillis();
        JSONObject json = parseRawAdJson();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847652L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    /**
     * Reads the raw ad JSON out of the SDK's internal objects by reflection.
     */
    public JSONObject parseRawAdJson() throws Throwable {
        final long startTime = System.currentTimeMillis();
        // First of three chained private-field reads, each using a field name produced by
        // StringDecoder.decode. A null nativeAdData, or a null result at either step, throws
        // NullPointerException on the getClass() call that follows.
        Object inner = ReflectionUtil.getFieldValue(nativeAdData, nativeAdData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object holder = ReflectionUtil.getFieldValue(inner, inner.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is looked up on the superclass of the holder's runtime class, not the
        // class itself. A value that is not a JSONObject fails here with ClassCastException.
        JSONObject json = (JSONObject) ReflectionUtil.getFieldValue(holder, holder.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847652L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    /**
     * Renders nothing itself. It gives the wrapper a CompositeAdListener built from the inherited
     * listener and null, then marks the ad used.
     */
    @Override
    public void showAd(Activity activity) {
        final long startTime = System.currentTimeMillis();
        if (adData != null) {
            adData.setListener(new CompositeAdListener(listener, null) {
                @Override
                public void onAdShowed() {
                    final long startTime = System.currentTimeMillis();
                    super.onAdShowed();
                    final long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847652L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Runs even when adData is null, so the ad is marked used whether or not a listener was
        // attached.
        markUsed();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847652L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The superclass is torn down first, then the SDK ad object, if one was loaded.
     */
    @Override
    public void destroy() {
        final long startTime = System.currentTimeMillis();
        super.destroy();
        if (nativeAdData != null) {
            nativeAdData.destroy();
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847652L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same order as destroy: superclass first, then the SDK ad if present.
     */
    @Override
    public void resume() {
        final long startTime = System.currentTimeMillis();
        super.resume();
        if (nativeAdData != null) {
            nativeAdData.resume();
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847652L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies version name, author name, privacy agreement and permissions URL from the SDK's app
     * info into the four labels of the style. If the ad or its app info is missing, the style is
     * left untouched.
     */
    public void fillStyleFromAppInfo(NativeAdStyle29 style) {
        final long startTime = System.currentTimeMillis();
        if (nativeAdData != null && nativeAdData.getAppMiitInfo() != null) {
            style.setVersionText(nativeAdData.getAppMiitInfo().getVersionName());
            style.setAuthorText(nativeAdData.getAppMiitInfo().getAuthorName());
            style.setPrivacyLabelText(nativeAdData.getAppMiitInfo().getPrivacyAgreement());
            style.setPermissionLabelText(nativeAdData.getAppMiitInfo().getPermissionsUrl());
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847652L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
