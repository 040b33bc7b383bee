/*
 * Loads one native ad through the ad SDK and adapts it to the AdBase lifecycle. onFinish builds a
 * request slot with buildAdSlot9 and asks the SDK for a native ad. On success it stores the first
 * returned ad in ttNativeAd, wraps it and notifies the listener; on an error or an empty result it
 * marks the loader finished and reports a failure. getBidToken reuses the same slot builder, so
 * bid tokens and loads describe the same placement. fetchSourceObject reads ttNativeAd, which is
 * set only after a successful load, while destroy checks it for null first.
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

@Deprecated
public class ToutiaoNativeLoader extends AdBase {

    /**
     * Set only in onNativeAdLoad, so it stays null while a load is pending or after it fails.
     */
    public TTNativeAd ttNativeAd;
    /**
     * Replaced on each successful load with a new wrapper around the loaded ad.
     */
    private AdData2 wrapper;

    /**
     * Passes every argument straight to AdBase; no request is made until onFinish runs.
     */
    public ToutiaoNativeLoader(Context context,
                               BaseAdListener originListener,
                               PositionConfigBean.PositionConfigItem item,
                               AdListener2 adCallback,
                               ViewStateStore associate,
                               String logTag) {
        super(context,originListener, item, adCallback, associate, logTag);
    }

    @Override
    public void onFinish() {
        long currentTimeMillis = System.currentTimeMillis();
        TTAdNative adNative = createTTAdNative();
        // The result arrives through the listener below rather than as a return value, so the code
        // after this call runs before any ad is available.
        adNative.loadNativeAd(buildAdSlot9(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                // setFinished runs before onLoadFailed, so the finished state is already set when
                // the failure is reported.
                setFinished(true);
                // The numeric error code is turned into text and joined with the SDK message into
                // a single failure string.
                onLoadFailed(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1708589847180L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty list takes the same failure steps as onError, so callers see a
                // single kind of failure.
                if (list == null || list.isEmpty()) {
                    setFinished(true);
                    onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1708589847180L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, which matches the slot asking for one ad with
                // setAdCount(1).
                TTNativeAd ttNativeAd = list.get(0);
                ToutiaoNativeLoader.this.ttNativeAd = ttNativeAd;
                // The extra media info is reported before the listener hears of the load.
                reportExtras(ttNativeAd.getMediaExtraInfo());
                // The wrapper is given both the listener and this loader, and it is built before
                // onAdLoaded so it already exists when listeners react.
                wrapper = new CsjNativeAdWrapper(ttNativeAd, listener, ToutiaoNativeLoader.this);
                Logger2.logInfo(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A missing listener does not stop the load; the ad and wrapper are still stored.
                if (listener != null) {
                    listener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1708589847180L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847194L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a field of ttNativeAd, then a field of that object, then calls a method on the result
     * and returns its value; any reflection failure propagates to the caller through the throws
     * clause.
     */
    @Override
    public Object fetchSourceObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK keeps the media info two objects deep, so it is read by reflection
        JSONObject mediaInfo = ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(ttNativeAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847194L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaInfo;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // Only an ad from a successful load is destroyed, and this happens before AdBase releases
        // its own state.
        if (ttNativeAd != null) {
            ttNativeAd.destroy();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847194L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds the same slot as a real load, so the token describes the same placement the ad is
        // later loaded for.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot9(), false, 2);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847194L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Showing only marks the ad as used here; this method renders no view.
        markUsed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847194L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public final AdSlot buildAdSlot9() {
        long currentTimeMillis = System.currentTimeMillis();
        // Despite its variable name this builds a native slot: one ad, a 600x257 image size, and
        // deep links allowed.
        AdSlot.Builder rewardVideoBuilder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);

        // With bid markup present the slot carries that bid; otherwise it is a plain request by
        // codeId.
        if (!TextUtils.isEmpty(adMarkup)) {
            rewardVideoBuilder.withBid(adMarkup);
        }
        // configureAdSlot runs last before build, so any setting it makes overrides the ones
        // above.
        configureAdSlot(rewardVideoBuilder);
        AdSlot slot = rewardVideoBuilder.build();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847194L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

}
