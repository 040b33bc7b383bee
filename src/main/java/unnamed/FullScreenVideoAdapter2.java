/*
 * Wraps a TTAdSdk full-screen video ad in the AdBase contract. onFinish starts an asynchronous
 * load. On success, the callback stores the ad, reports its extras, builds an interaction listener
 * that relays show, click, close, complete and skip events to the shared listener, and then
 * signals onAdLoaded. showAd presents the stored ad on an activity, reattaching that same
 * listener. release drops the ad, so showAd must come after a successful load and before release.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

public class FullScreenVideoAdapter2 extends AdBase {
   /**
    * Null until a load succeeds. It is written only in the load callback, read by showAd and
    * fetchSourceObject, and set back to null by release.
    */
   public TTFullScreenVideoAd fullScreenVideoAd;
   /**
    * A new listener is built on each successful load. It is kept here so showAd can attach the
    * same instance again.
    */
   public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

   public FullScreenVideoAdapter2(Context context, BaseAdListener requestParams, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, ViewStateStore adContainer, String sceneId) {
      super(context, requestParams, positionConfigItem, adListener, adContainer, sceneId);
   }

   @Override
   public void onFinish() {
      // The load result arrives later through this anonymous listener, not as a return value. Each
      // callback reaches the adapter's state through FullScreenVideoAdapter2.this.
      this.createTTAdNative().loadFullScreenVideoAd(this.buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
   public void onError(int code, String message) {
      Logger2.logError(FullScreenVideoAdapter2.this.logTag, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdapter2.this.codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdapter2.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
      // The adapter is marked finished before onLoadFailed runs. The numeric code and the message
      // are joined into one failure string.
      FullScreenVideoAdapter2.this.setFinished(true);
      FullScreenVideoAdapter2.this.onLoadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
   }

   public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
      Logger2.logInfo(FullScreenVideoAdapter2.this.logTag, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdapter2.this.codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdapter2.this.positionId);
      // The ad is stored before anything else is wired up, so the fields below and showAd all
      // refer to this instance.
      FullScreenVideoAdapter2.this.fullScreenVideoAd = ad;
      FullScreenVideoAdapter2.this.reportExtras(ad.getMediaExtraInfo());
      FullScreenVideoAdapter2.this.fullScreenVideoAd.setDownloadListener(new AppDownloadListener());
      FullScreenVideoAdapter2.this.interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
         public void onAdShow() {
            Logger2.logInfo(FullScreenVideoAdapter2.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdapter2.this.codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdapter2.this.positionId);
            if (FullScreenVideoAdapter2.this.listener != null) {
               FullScreenVideoAdapter2.this.listener.onAdShowed();
            }

            // When there is no position config, an empty label is logged instead of failing on
            // null.
            AppCache.getInstance(FullScreenVideoAdapter2.this.context).logTimingLabel(FullScreenVideoAdapter2.this.getPositionConfig() != null ? getPositionConfig().getAdPosName() : "");
         }

         public void onAdVideoBarClick() {
            Logger2.logInfo(FullScreenVideoAdapter2.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (FullScreenVideoAdapter2.this.listener != null) {
               FullScreenVideoAdapter2.this.listener.onAdClicked();
            }

         }

         public void onAdClose() {
            Logger2.logInfo(FullScreenVideoAdapter2.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (FullScreenVideoAdapter2.this.listener != null) {
               // One close event from the SDK produces two calls, onAdClosing and then onAdClosed,
               // and only when a listener is set.
               FullScreenVideoAdapter2.this.listener.onAdClosing();
               FullScreenVideoAdapter2.this.listener.onAdClosed();
            }
         }

         public void onVideoComplete() {
            Logger2.logInfo(FullScreenVideoAdapter2.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (FullScreenVideoAdapter2.this.listener != null) {
               FullScreenVideoAdapter2.this.listener.onAdCompleted();
            }

            // This timing call takes no label, unlike the labelled one made when the ad is shown.
            AppCache.getInstance(FullScreenVideoAdapter2.this.context).logTiming();
         }

         public void onSkippedVideo() {
            Logger2.logInfo(FullScreenVideoAdapter2.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (FullScreenVideoAdapter2.this.listener != null) {
               FullScreenVideoAdapter2.this.listener.onSkippedVideo();
            }
         }
      };
      FullScreenVideoAdapter2.this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(FullScreenVideoAdapter2.this.interactionListener);
      // onAdLoaded fires only after both listeners are attached, so a caller that shows the ad
      // right away already gets events relayed.
      if (FullScreenVideoAdapter2.this.listener != null) {
         FullScreenVideoAdapter2.this.listener.onAdLoaded();
      }

   }

   // The cached callbacks only log. They change no adapter state.
   public void onFullScreenVideoCached() {
      Logger2.logInfo(FullScreenVideoAdapter2.this.logTag, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
   }

   public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
   }
});
   }

   @Override
   public String getBidToken() {
      // Builds the slot the same way the load does. The arguments true and 8 are passed straight
      // to the SDK's bidding-token call.
      return TTAdSdk.getAdManager().getBiddingToken(this.buildAdSlot(), true, 8);
   }

   @Override
   public AdSourceType getSourceType() {
      return AdSourceType.INTERACTION;
   }

   @Override
   public boolean isReady() {
      return false;
   }

   @Override
   public void showAd(Activity activity) {
      // With no loaded ad or no activity, the call returns without showing anything or firing any
      // callback.
      if (this.fullScreenVideoAd != null && activity != null) {
         this.fullScreenVideoAd.setDownloadListener(new AppDownloadListener());
         // The download and interaction listeners are attached again here, so the ad shown carries
         // the adapter's current listeners.
         this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(this.interactionListener);
         this.fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
      }
   }

   // Reads the media extra info from the SDK's internal ad object by reflection.
   @Override
   public Object fetchSourceObject() throws Throwable {
      // Walks two field reads and then one method call. A missing member throws, and the exception
      // propagates because the method declares Throwable.
      Object adObject = ReflectUtils.reflect(this.fullScreenVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
      Object adValue = ReflectUtils.reflect(adObject).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
      Object mediaExtraInfo = ReflectUtils.reflect(adValue).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
      // The cast throws ClassCastException if the reflected result is not a JSONObject.
      return (JSONObject) mediaExtraInfo;
   }

   @Override
   public void release() {
      // The base class is released first, then the ad reference is cleared, after which showAd
      // does nothing.
      super.release();
      if (this.fullScreenVideoAd != null) {
         this.fullScreenVideoAd = null;
      }

   }
}
