/*
 * Wraps the ad SDK's unified interstitial ad so it can take part in the bidding flow inherited
 * from BiddingRewardVideoAd. onFinish creates the SDK ad with a callback listener and starts the
 * load. The listener passes click, exposure, close, receive and no-ad events on to the base
 * listener and base-class state. After a load the host can send a win or loss price, show the ad
 * and finally destroy it. The shared interstitialAd field stays null until onFinish gets as far as
 * creating it, so the other null-checking methods do nothing before then.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class GdtInterstitialAd3 extends BiddingRewardVideoAd {

    /**
     * Created anew on each onFinish call that finds an activity, replacing any earlier instance.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAd3(Context context, BaseAdListener listener, PositionConfigBean.PositionConfigItem positionConfig, AdListener2 adListener, ViewStateStore viewStateStore, String logTag) {
        super(context, listener, positionConfig, adListener, viewStateStore, logTag);
    }

    // Mute mode 0 leaves the SDK default; 1 mutes, anything else plays with sound
    private void applyVideoOption() {
        if (interstitialAd != null) {
            if (getMuted() != 0) {
                boolean muted = getMuted() == 1;
                VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayMuted(muted)
                        .setDetailPageMuted(muted)
                        .build();
                // Runs both before loading and again just before showing, so a mute setting
                // changed in between still takes effect.
                interstitialAd.setVideoOption(videoOption);
            }

        }
    }

    @Override
    public Object fetchSourceObject() throws Throwable {
        // Hands back the SDK's internal JSON ad data and rethrows anything the reflection chain
        // throws.
        return extractAdInfo();
    }

    @Override
    public void handleBidResult(String sourceTag, int priceCents) {
        if (interstitialAd != null) {
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionConfig().getAdPosName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceCents);
            // Tells the SDK this ad lost, with the caller's price and source tag and the fixed
            // value 1 as the reason argument.
            interstitialAd.sendLossNotification(priceCents, 1, sourceTag);
        }
    }

    @Override
    public boolean isAvailable() {
        // Returns true whether or not the ad has loaded.
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        if (interstitialAd != null) {
            applyVideoOption();
            interstitialAd.show(activity);
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad is destroyed. The field keeps its reference
        // afterwards.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public void onBidFinished() {
        if (interstitialAd != null) {
            // Sends the inherited ownPriceCents as the winning price, not the price given to
            // handleBidResult.
            interstitialAd.sendWinNotification(ownPriceCents);
        }
    }

    @Override
    public void onFinish() {
        // With no activity the SDK ad can't be created, so the load fails at once. The ad is
        // marked finished and the failure goes through onLoadFailed, with a toast only in debug
        // mode.
        if (getActivity() == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger2.logInfo(logTag, msg);
            setFinished(true);
            onLoadFailed(msg);
            if (AppContextHolder2.getInstance().isDebug()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() + " " + msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {

            @Override
            public void onADClicked() {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtInterstitialAd3.this.listener != null) {
                    GdtInterstitialAd3.this.listener.onAdClicked();
                }
            }

            @Override
            public void onADClosed() {
                Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtInterstitialAd3.this.listener != null) {
                    GdtInterstitialAd3.this.listener.onAdClosed();
                }
            }

            @Override
            public void onADExposure() {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtInterstitialAd3.this.listener != null) {
                    GdtInterstitialAd3.this.listener.onAdShowed();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADReceive() {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is reported from the SDK's eCPM before loadSucceeded is set and
                // listeners hear of the load, so a bid value already exists by then.
                reportPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                setConfigFromMap(interstitialAd.getExtraInfo());
                loadSucceeded = true;
                if (GdtInterstitialAd3.this.listener != null) {
                    GdtInterstitialAd3.this.listener.onAdLoaded();
                }
            }

            @Override
            public void onNoAD(AdError error) {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                // Before the ad is marked finished, a request record goes out with an empty tag, a
                // price of 0 and a code of 3. The failure text is then the error code followed by
                // the message.
                fillAndSendRequest("", 0, 3);
                setFinished(true);
                onLoadFailed(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
            }

            @Override
            public void onRenderFail() {
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onVideoCached() {
            }
        };
        Activity activity = getActivity();
        // A null or empty requestId uses the plain constructor. Otherwise the five-argument form
        // passes null as its fourth argument along with the requestId.
        if (TextUtils.isEmpty(requestId)) {
            interstitialAd = new UnifiedInterstitialAD(activity, codeId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, codeId, listener, null, requestId);
        }
        // The mute option has to be on the ad before loadAD starts.
        applyVideoOption();
        interstitialAd.loadAD();
    }

    // Walks a chain of private SDK fields by reflection down to the ad's JSON data
    public JSONObject extractAdInfo()throws Throwable{
        // Each step reads one named private field. The first field is declared two classes above
        // the ad's own class, and the last two steps look in superclasses. A missing field or a
        // null link at any step throws, as does calling this before onFinish has created the ad.
        Object delegate = ReflectionUtil.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));

        Object delegateInner = ReflectionUtil.getFieldValue(delegate, delegate.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object holder = ReflectionUtil.getFieldValue(delegateInner, delegateInner.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object holderInner = ReflectionUtil.getFieldValue(holder, holder.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));

        Object payload = ReflectionUtil.getFieldValue(holderInner, holderInner.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object payloadInner = ReflectionUtil.getFieldValue(payload, payload.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object extraHolder = ReflectionUtil.getFieldValue(payloadInner, payloadInner.getClass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        return (JSONObject) ReflectionUtil.getFieldValue(extraHolder, extraHolder.getClass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}
