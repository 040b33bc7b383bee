/*
 * Adapts a Tencent GDT reward video ad to the bidding reward-video base class. onFinish builds the
 * SDK ad with an anonymous listener and starts loading, and SDK callbacks then update the shared
 * loaded flag, the record data and AdActivityTracker before forwarding to this.listener. showAd
 * registers this instance's cacheKey and extraKeys with the tracker, and onADShow or a post-load
 * onError removes that key again. Bid outcomes go back to the SDK as win or loss notifications,
 * and fetchSourceObject reads the ad's JSON payload by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class GdtRewardVideoAd extends BiddingRewardVideoAd {
    /**
     * Null until onFinish runs, and every method that touches the SDK ad checks for null except
     * readEcpmJson.
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * Set on the first onADLoad, so repeated load callbacks report the price only once; onError
     * also uses it to tell a load failure from a later failure.
     */
    private boolean loaded = false;
    /**
     * Set before showAD is called and never cleared, so each instance shows at most once.
     */
    private boolean showRequested = false;
    /**
     * Key built from a decoded prefix, the position type and this object's hashCode; for example,
     * type 2 and hash 1234 give the prefix followed by "21234", so two instances on one position
     * get different keys.
     */
    private String cacheKey;
    /**
     * Four decoded entries, registered with the tracker under cacheKey when the ad is shown.
     */
    private ArrayList<String> extraKeys;

    public GdtRewardVideoAd(Context context, BaseAdListener adRequestParams, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener2, ViewStateStore viewStateStore, String adUnitId) {
        super(context, adRequestParams, positionConfigItem, adListener2, viewStateStore, adUnitId);
        this.cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + hashCode();
        ArrayList<String> arrayList = new ArrayList<>();
        this.extraKeys = arrayList;
        arrayList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.extraKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.extraKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.extraKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    @Override
    public void onFinish() {
        // The listener is created before loadAD so that no callback is missed, and requestId goes
        // to the SDK with the request.
        this.rewardVideoAd = createRewardVideoAd(this.context, this.codeId, new RewardVideoADListener() {
            @Override
            public void onReward(Map<String, Object> map) {
                Logger2.logDebug(GdtRewardVideoAd.this.logTag, GdtRewardVideoAd.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The value read from the reward map is only logged, and the listener is rewarded
                // with null whatever the map holds.
                Object obj = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger2.logDebug(GdtRewardVideoAd.this.logTag, GdtRewardVideoAd.this.toString() + obj);
                if (GdtRewardVideoAd.this.listener != null) {
                    GdtRewardVideoAd.this.listener.onAdRewarded(null);
                }
            }

            @Override
            public void onADLoad() {

                Logger2.logDebug(GdtRewardVideoAd.this.logTag, GdtRewardVideoAd.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + GdtRewardVideoAd.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + GdtRewardVideoAd.this.codeId);
                if (GdtRewardVideoAd.this.loaded) {
                    return;
                }
                GdtRewardVideoAd.this.loaded = true;
                // Price is taken from the SDK ad after load, when its eCPM is available, and
                // setConfigFromMap then applies the SDK's extra info.
                GdtRewardVideoAd.this.reportPrice(GdtRewardVideoAd.this.rewardVideoAd.getECPM(), GdtRewardVideoAd.this.rewardVideoAd.getECPMLevel());
                GdtRewardVideoAd.this.setConfigFromMap(GdtRewardVideoAd.this.rewardVideoAd.getExtraInfo());
                GdtRewardVideoAd.this.loadSucceeded = true;
                if (GdtRewardVideoAd.this.listener != null) {
                    GdtRewardVideoAd.this.listener.onAdLoaded();
                }
            }

            @Override
            public void onVideoComplete() {

                Logger2.logDebug(GdtRewardVideoAd.this.logTag, GdtRewardVideoAd.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtRewardVideoAd.this.listener != null) {
                    GdtRewardVideoAd.this.listener.onAdCompleted();
                }
            }

            @Override
            public void onVideoCached() {

                Logger2.logDebug(GdtRewardVideoAd.this.logTag, GdtRewardVideoAd.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADShow() {

                Logger2.logDebug(GdtRewardVideoAd.this.logTag, GdtRewardVideoAd.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + GdtRewardVideoAd.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + GdtRewardVideoAd.this.codeId);
                // Removing the key registered in showAd returns whether it was still present, and
                // that result is stored on the record.
                boolean removeKey = AdActivityTracker.getInstance().removeKey(GdtRewardVideoAd.this.cacheKey);
                GdtRewardVideoAd.this.getRecordData().setMarked(removeKey);
                // Stores the record's legacy value in the tracker under a fixed decoded key and
                // records whether the store succeeded.
                boolean addKeyValue = AdActivityTracker.getInstance().addKeyValue(StringDecoder.decode(new byte[]{}, new byte[]{}), GdtRewardVideoAd.this.getRecordData().getLegacyValue());
                GdtRewardVideoAd.this.getRecordData().setFlag2(addKeyValue);
                if (GdtRewardVideoAd.this.listener != null) {
                    GdtRewardVideoAd.this.listener.onAdShowed();
                }
            }

            @Override
            public void onADExpose() {

                Logger2.logDebug(GdtRewardVideoAd.this.logTag, GdtRewardVideoAd.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + GdtRewardVideoAd.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + GdtRewardVideoAd.this.codeId);
            }

            @Override
            public void onADClose() {

                Logger2.logDebug(GdtRewardVideoAd.this.logTag, GdtRewardVideoAd.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtRewardVideoAd.this.listener != null) {
                    // The record's click state is set between onAdClosing and onAdClosed, so code
                    // handling the close sees it; with no listener nothing is recorded.
                    GdtRewardVideoAd.this.listener.onAdClosing();
                    GdtRewardVideoAd.this.getRecordData().setAvailable(AdActivityTracker.getInstance().isClicked());
                    GdtRewardVideoAd.this.listener.onAdClosed();
                }
            }

            @Override
            public void onADClick() {

                Logger2.logDebug(GdtRewardVideoAd.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtRewardVideoAd.this.listener != null) {
                    // The click state is recorded before onAdClicked is forwarded, and only when a
                    // listener is set.
                    GdtRewardVideoAd.this.getRecordData().setAvailable(AdActivityTracker.getInstance().isClicked());
                    GdtRewardVideoAd.this.listener.onAdClicked();
                }
            }

            @Override
            public void onError(AdError adError) {

                int i;
                String str;
                // When adError is null, the defaults are only computed and nothing beyond the log
                // line runs.
                if (adError != null) {
                    i = adError.getErrorCode();
                    str = adError.getErrorMsg();
                } else {
                    i = 500;
                    str = "";
                }
                Logger2.logDebug(GdtRewardVideoAd.this.logTag, GdtRewardVideoAd.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + GdtRewardVideoAd.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + GdtRewardVideoAd.this.codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? adError.getErrorMsg() : ""));
                if (adError != null) {
                    // After a load has succeeded, an error means a later stage failed, so the key
                    // registered for showing is removed and the callback is notified with the
                    // SDK's code and message.
                    if (GdtRewardVideoAd.this.loaded) {
                        AdActivityTracker.getInstance().removeKey(GdtRewardVideoAd.this.cacheKey);
                        GdtRewardVideoAd.this.setError(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        GdtRewardVideoAd.this.notifyCallback(i, str);
                    } else {
                        // Before any load, the failure is sent through fillAndSendRequest, stored
                        // with setError and reported through onLoadFailed.
                        GdtRewardVideoAd.this.fillAndSendRequest("", 0, 3);
                        GdtRewardVideoAd.this.setError(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        GdtRewardVideoAd.this.onLoadFailed();
                    }
                }
            }
        }, this.requestId);
        this.rewardVideoAd.loadAD();
    }


    /**
     * Always true, so this adapter never reports a stale cache.
     */
    @Override
    public boolean isCacheValid() {
        return true;
    }

    @Override
    public boolean canBid() {
        return true;
    }

    @Override
    public boolean hasActivity() {
        return true;
    }

    /**
     * Returns the JSON reached by readEcpmJson, and any reflection failure propagates as a
     * Throwable.
     */
    @Override
    public Object fetchSourceObject() throws Throwable {
        return readEcpmJson();
    }


    @Override
    public void showAd(Activity activity) {
        // A second call after a show request only logs a warning, and a call before onFinish has
        // created the ad does nothing.
        if (this.showRequested) {
            Logger2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (this.rewardVideoAd != null) {
            if (!this.rewardVideoAd.hasShown()) {
                this.showRequested = true;
                // Rules are registered under cacheKey before showAD so that onADShow can find and
                // remove them.
                AdActivityTracker.getInstance().putRules(this.cacheKey, this.extraKeys);
                this.rewardVideoAd.showAD();
                return;
            }
            Logger2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isShown() {
        // True as soon as a show has been requested, even before the SDK reports the ad as shown.
        return this.showRequested || (this.rewardVideoAd != null && this.rewardVideoAd.hasShown());
    }

    // Walks the SDK's internal object chain by reflection to reach its JSON payload.
    public JSONObject readEcpmJson() throws Throwable {
        // The first lookup uses the SDK ad's grandparent class, the next two use each value's own
        // class and the last uses a superclass; a null link throws on getClass, and onFinish must
        // have run first.
        Object fieldValue = ReflectionUtil.getFieldValue(this.rewardVideoAd, this.rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue2 = ReflectionUtil.getFieldValue(fieldValue, fieldValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue3 = ReflectionUtil.getFieldValue(fieldValue2, fieldValue2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) ReflectionUtil.getFieldValue(fieldValue3, fieldValue3.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void handleBidResult(String sourceTag, int priceCents) {
        if (this.rewardVideoAd != null) {
            Logger2.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionConfig().getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceCents);
            this.rewardVideoAd.sendLossNotification(priceCents, 1, sourceTag);
        }
    }

    @Override
    public void onBidFinished() {
        if (this.rewardVideoAd != null) {
            // The win notification passes this adapter's own price in cents back to the SDK.
            this.rewardVideoAd.sendWinNotification(this.ownPriceCents);
        }
    }

}
