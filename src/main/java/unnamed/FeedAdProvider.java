/*
 * Wraps one feed ad from the bytedance open ad SDK inside the AdBase lifecycle. onFinish builds an
 * AdSlot through buildAdSlot2 and asks a TTAdNative for a feed ad; the listener keeps the first ad
 * in feedAd, wraps it in a CsjNativeAdWrapper held in adData, reports its media extras and
 * notifies the listener, or calls onLoadFailed. getBidToken builds the same kind of slot to get a
 * bidding token, fetchSourceObject reads the loaded ad's JSON by reflection, and destroy releases
 * feedAd. Each method times itself and prints the elapsed milliseconds only past a fixed constant.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class FeedAdProvider extends AdBase {

    /**
     * Set only by a non-empty load callback and cleared by destroy; fetchSourceObject reads
     * through it, so it needs a completed load first.
     */
    public TTFeedAd feedAd;
    /**
     * Wrapper around feedAd, the listener and this provider, replaced on each successful load.
     */
    private AdData2 adData;

    public FeedAdProvider(Context context, BaseAdListener callable, PositionConfigBean.PositionConfigItem configItem, AdListener2 listener, ViewStateStore viewStateStore, String pageFlag) {
        super(context, callable, configItem, listener, viewStateStore, pageFlag);
        // While this stays true, buildAdSlot2 calls supportRenderControl on every slot it builds.
        renderControlEnabled = true;
    }

    /**
     * Builds a fresh slot for one vertical ad with a 640x320 accepted image size, deep links on,
     * and the base class's user ID and media extra; loading and bid token requests both use it, so
     * a change here affects both.
     */
    public final AdSlot buildAdSlot2() {
        long start = System.currentTimeMillis();
        final AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(this.codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setUserID(getUserId())
                .setMediaExtra(getMediaExtra())
                .setOrientation(TTAdConstant.VERTICAL);

        // Runs after the defaults are set, so it can override any of them, and before the
        // render-control and bid steps.
        configureAdSlot(builder);

        if (renderControlEnabled) {
            builder.supportRenderControl();
        }
        // TextUtils.isEmpty is true for null as well as empty, so only real markup makes this a
        // bid load.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        AdSlot slot = builder.build();
        long elapsed = System.currentTimeMillis() - start;
        // Prints only when the elapsed milliseconds exceed this constant; the slot is returned
        // either way.
        if (elapsed > 1708589847206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    // Reads the ad's raw JSON content through private fields of the SDK objects.
    @Override
    public Object fetchSourceObject() throws Throwable {
        long start = System.currentTimeMillis();
        // Starts at feedAd, follows three nested fields, calls a no-argument method on the last
        // object and casts its result; a failed lookup or a result that is not a JSONObject throws
        // out of this method.
        JSONObject object = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(feedAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // Base cleanup runs first; the field is then nulled after the SDK destroy, so a second
        // call skips the SDK call.
        super.destroy();
        final TTNativeAd feedAd = this.feedAd;
        if (feedAd != null) {
            feedAd.destroy();
            this.feedAd = null;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBidToken() {
        long start = System.currentTimeMillis();
        // Builds a new slot just for the token, so configureAdSlot and adMarkup affect the token
        // as they affect loading.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot2(), false, 5);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public void onFinish() {
        long start = System.currentTimeMillis();
        // Results arrive through this listener; the timing in this method measures only issuing
        // the request, not the callbacks.
        createTTAdNative().loadFeedAd(buildAdSlot2(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                long start = System.currentTimeMillis();
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + logTag
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // The base hears of the failure first, then setError records the SDK code followed
                // by its message.
                onLoadFailed();
                setError(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1708589847146L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                long start = System.currentTimeMillis();
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + logTag
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId);
                // Only the first ad is kept; a null or empty list counts as failure like onError,
                // but without calling setError.
                if (ads != null && !ads.isEmpty()) {
                    feedAd = ads.get(0);
                    // The wrapper is built and extras reported before onAdLoaded is signalled.
                    adData = new CsjNativeAdWrapper(feedAd, listener, FeedAdProvider.this);
                    reportExtras(ads.get(0).getMediaExtraInfo());
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                } else {
                    onLoadFailed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1708589847146L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        // Showing here only marks the provider as used; no view is attached in this method.
        markUsed();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
