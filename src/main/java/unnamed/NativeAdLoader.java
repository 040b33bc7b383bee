/*
 * Loads one native ad through the TTAdSdk and exposes it to the AdBase framework. buildAdSlot
 * describes the request, and both getBidToken and onFinish use it, so the bid token and the actual
 * load share the same slot settings. onFinish starts an asynchronous loadNativeAd call. On
 * success, the anonymous listener keeps the first ad, wraps it in a CsjNativeAdWrapper and tells
 * the listener. On error or an empty result, it marks the loader finished and reports through
 * onLoadFailed. The static helpers give that anonymous listener access to inherited members, and
 * destroy releases the SDK ad before the base class cleans up.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class NativeAdLoader extends AdBase {
    
    /**
     * Passes every argument unchanged to AdBase, which supplies codeId, adMarkup, listener and the
     * other inherited members used below.
     */
    public NativeAdLoader(Context context, BaseAdListener eventListener, PositionConfigBean.PositionConfigItem item, AdListener2 listener, ViewStateStore store, String ecpm8) { super(context, eventListener, item, listener, store, ecpm8); }
    
    /**
     * First ad from the latest successful load; stays null until onNativeAdLoad receives a
     * non-empty list.
     */
    public TTNativeAd nativeAd;
    /**
     * Set only through setAdWrapper in the success callback; it bundles the ad, the listener and
     * this loader.
     */
    private AdData2 nativeAdWrapper;

    // 以下静态方法供匿名回调访问父类成员
    public static AdListener2 getListener(NativeAdLoader loader) {
        long millis = System.currentTimeMillis();
        AdListener2 adListener = loader.listener;
        long cost = System.currentTimeMillis() - millis;
        if (cost > 1708589847182L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    public static void resetOnEmpty(NativeAdLoader loader) {
        long millis = System.currentTimeMillis();
        // Same effect as resetOnError; the two helpers differ only in the callback path that calls
        // them (empty result versus SDK error).
        loader.setFinished(true);
        long cost = System.currentTimeMillis() - millis;
        if (cost > 1708589847182L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static AdData2 setAdWrapper(NativeAdLoader loader, AdData2 wrapper) {
        long millis = System.currentTimeMillis();
        // Returns the wrapper it stored, so a caller can use the result directly.
        loader.nativeAdWrapper = wrapper;
        long cost = System.currentTimeMillis() - millis;
        if (cost > 1708589847182L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return wrapper;
    }

    public static void resetOnError(NativeAdLoader loader) {
        long millis = System.currentTimeMillis();
        loader.setFinished(true);
        long cost = System.currentTimeMillis() - millis;
        if (cost > 1708589847182L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void failWithMessage(NativeAdLoader loader, String message) {
        long millis = System.currentTimeMillis();
        // failWithMessage and failWithError both forward the message unchanged to onLoadFailed.
        loader.onLoadFailed(message);
        long cost = System.currentTimeMillis() - millis;
        if (cost > 1708589847182L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void failWithError(NativeAdLoader loader, String message) {
        long millis = System.currentTimeMillis();
        loader.onLoadFailed(message);
        long cost = System.currentTimeMillis() - millis;
        if (cost > 1708589847182L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getSlotId(NativeAdLoader loader) {
        long millis = System.currentTimeMillis();
        // codeId is the slot id sent in the request, and the success callback also uses it as the
        // log tag.
        String slotId = loader.codeId;
        long cost = System.currentTimeMillis() - millis;
        if (cost > 1708589847182L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return slotId;
    }

    public static AdListener2 getListenerForNotify(NativeAdLoader loader) {
        long millis = System.currentTimeMillis();
        // Reads the same listener field as getListener; the success path calls getListenerForCheck
        // to test it for null and this one to notify.
        AdListener2 adListener = loader.listener;
        long cost = System.currentTimeMillis() - millis;
        if (cost > 1708589847182L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    public static AdListener2 getListenerForCheck(NativeAdLoader loader) {
        long millis = System.currentTimeMillis();
        AdListener2 adListener = loader.listener;
        long cost = System.currentTimeMillis() - millis;
        if (cost > 1708589847182L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Requests one native ad (type 1) with deep links allowed and an accepted image size of
     * 600x257, for the slot in codeId.
     */
    public final AdSlot buildAdSlot() {
        long millis = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                // 原生广告类型
                .setNativeAdType(1)
                .setAdCount(1);
        // TextUtils.isEmpty is true for both null and "", so withBid is attached only when an
        // actual bid markup is present.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Runs after the defaults above, so any setting the hook changes overrides them before
        // build().
        configureAdSlot(builder);
        AdSlot slot = builder.build();
        long cost = System.currentTimeMillis() - millis;

        if (cost > 1708589847182L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return slot;
    }
    
    /**
     * Reaches two nested fields of nativeAd by reflection, then calls a method on the inner object
     * that yields a JSONObject. The field and method names are produced at runtime by
     * StringDecoder. Any reflection failure propagates to the caller as a Throwable.
     */
    @Override
    public Object fetchSourceObject() throws Throwable {
        long millis = System.currentTimeMillis();
        Object tmp = ReflectUtils.reflect(nativeAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        tmp = ReflectUtils.reflect(tmp).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        JSONObject reflectedJson = ReflectUtils.reflect(tmp).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long cost = System.currentTimeMillis() - millis;
        if (cost > 1708589847182L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return reflectedJson;
    }
    
    @Override
    public void destroy() {
        long millis = System.currentTimeMillis();
        // nativeAd is null when no load succeeded, so the check lets destroy run safely before or
        // after a failed load.
        if (nativeAd != null) nativeAd.destroy();
        super.destroy();
        long cost = System.currentTimeMillis() - millis;
        if (cost > 1708589847182L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    @Override
    public String getBidToken() {
        long millis = System.currentTimeMillis();
        // Builds the token from the same AdSlot that onFinish loads with, so the bid matches the
        // later request.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 1);
        long cost = System.currentTimeMillis() - millis;
        if (cost > 1708589847182L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return biddingToken;
    }
    
    @Override
    public void onFinish() {
        long millis = System.currentTimeMillis();
        // The slot is built synchronously here; the result comes back later through the listener
        // below.
        AdSlot slot = buildAdSlot();

        // 请求广告
        createTTAdNative().loadNativeAd(slot, new TTAdNative.NativeAdListener() {
            //请求失败回调
            @Override
            public void onError(int code, String message) {
                long millis = System.currentTimeMillis();
                // The loader is marked finished before the failure is reported; the message is the
                // numeric code, a separator and the SDK text joined together.
                resetOnError(NativeAdLoader.this);
                failWithError(NativeAdLoader.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long cost = System.currentTimeMillis() - millis;
                if (cost > 1708589847141L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            //请求广告成功回调
            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                long millis = System.currentTimeMillis();
                // A null list and an empty list are both treated as failure: the loader is marked
                // finished and then failWithMessage reports it.
                if (ads != null && !ads.isEmpty()) {
                    // Only index 0 is used; the slot asks for exactly one ad through
                    // setAdCount(1).
                    nativeAd = ads.get(0);
                    // Media extra info is reported before the wrapper is built and before the
                    // listener hears of the load.
                    reportExtras(nativeAd.getMediaExtraInfo());
                    setAdWrapper(NativeAdLoader.this, new CsjNativeAdWrapper(nativeAd, getListener(NativeAdLoader.this), NativeAdLoader.this));
                    Logger2.logInfo(getSlotId(NativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The listener may be null; onAdLoaded is called only when one is set.
                    if (getListenerForCheck(NativeAdLoader.this) != null) {
                        getListenerForNotify(NativeAdLoader.this).onAdLoaded();
                    }
                } else {
                    resetOnEmpty(NativeAdLoader.this);
                    failWithMessage(NativeAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long cost = System.currentTimeMillis() - millis;
                if (cost > 1708589847141L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
        });
        long cost = System.currentTimeMillis() - millis;
        if (cost > 1708589847182L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void showAd(Activity activity) {
        long millis = System.currentTimeMillis();
        // Showing only records the ad as used via markUsed; the activity parameter is not read
        // here.
        markUsed();
        long cost = System.currentTimeMillis() - millis;
        if (cost > 1708589847182L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
