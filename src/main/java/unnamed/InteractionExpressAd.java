/*
 * Loads and shows one interaction express ad from the ad SDK on top of the AdBase lifecycle.
 * onFinish builds a request with buildAdSlot3, keeps the first returned ad in expressAd, attaches
 * an interaction listener and renders it. Render success or failure reaches listener as loaded or
 * failed. showAd then displays the stored ad in an Activity, and destroy releases it. getBidToken
 * builds the same slot to get a bidding token, and fetchSourceObject reads the loaded ad's raw
 * data by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class InteractionExpressAd extends AdBase {
    /**
     * Set only when the SDK returns ads, and null before loading and after destroy; showAd checks
     * this before showing.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Copied from the position config at construction and used by buildAdSlot3 to choose the view
     * height.
     */
    public int adStyle;
    /**
     * Created on load and set again in showAd, so user interaction keeps reaching listener.
     */
    public TTNativeExpressAd.AdInteractionListener interactionListener;

    public InteractionExpressAd(Context context,
                         BaseAdListener params, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener,
                         ViewStateStore adContainer, String tag) {
        super(context, params, positionConfigItem, adListener, adContainer, tag);
        adStyle = positionConfigItem.getAdStyle();
    }

    /**
     * Requests a single ad with deep links allowed. The width is fixed at 350 and the height comes
     * from adStyle: style 53 gives 350x525, and any unlisted style leaves the height at 0.
     */
    public final AdSlot buildAdSlot3() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1);

        // The express view height depends on the configured ad style
        int width = 350;
        int height = 0;
        switch (adStyle) {
            case 52:
                height = 350;
                break;
            case 53:
                height = 525;
                break;
            case 54:
                height = 232;
                break;
            default:
                break;
        }

        builder.setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(640, 320);

        // Null or empty markup skips withBid, so the request is an ordinary load and not a
        // bid-based one.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }

        // Lets AdBase add its own settings after the local ones and before build.
        configureAdSlot(builder);

        return builder.build();
    }

    // Reads the ad's raw data through a private field of the SDK object
    @Override
    public Object fetchSourceObject() throws Throwable {
        // Fails at getClass when no ad has loaded, and throws NoSuchFieldException when the SDK
        // object has no such field; the throws clause passes both to the caller.
        Field f2 = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        f2.setAccessible(true);
        Object demands = f2.get(expressAd);
        Method get = demands.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The invoked method's result is cast to JSONObject, so any other return type throws
        // ClassCastException.
        return (JSONObject) get.invoke(demands);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clearing the field after the first call makes a repeated destroy skip the SDK call.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    public String getBidToken() {
        // Builds the same slot that onFinish would load, then asks the SDK's ad manager for a
        // token for it.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot3(), true,2);
    }

    @Override
    public void onFinish() {
        AdSlot slot = buildAdSlot3();

        createTTAdNative().loadInteractionExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger2.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Stores the code and message as one string before reporting the failure.
                setError(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                onLoadFailed();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list counts as a failed load and leaves expressAd unchanged.
                if (ads == null || ads.size() == 0) {
                    onLoadFailed();
                    return;
                }
                // Only the first ad is kept, which matches setAdCount(1) in the slot.
                expressAd = ads.get(0);

                // Passes the SDK's media extra info to AdBase before any listener is attached.
                reportExtras(expressAd.getMediaExtraInfo());

                expressAd.setDownloadListener(new AppDownloadListener());
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, final int type) {
                        Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, final int type) {
                        Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (listener != null) {
                            listener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(final View view, final String msg, final int code) {
                        Logger2.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // A render failure is reported through the same path as a failed load.
                        onLoadFailed();
                    }

                    @Override
                    public void onRenderSuccess(View view, final float width, final float height) {
                        // Loaded is signalled only after rendering succeeds, not when the SDK
                        // returns the ad.
                        if (listener != null) {
                            listener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                // The result arrives later through onRenderSuccess or onRenderFail.
                expressAd.render();
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // Does nothing if no ad has loaded, if destroy has run, or if there is no Activity.
        if (expressAd != null && activity != null) {
            expressAd.setDownloadListener(new AppDownloadListener());
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.showInteractionExpressAd(activity);
        }
    }
}
