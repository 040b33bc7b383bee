/*
 * Loads one native unified ad through the ad SDK, takes part in a bidding round, and hands the
 * loaded ad to a show task. onFinish builds a NativeUnifiedAD with a listener and asks for one ad.
 * On success, onADLoaded stores the first ad, reports its eCPM, applies its extra info, builds a
 * GdtNativeAd2 show task, flags success and tells the listener. On failure, onNoAD marks the ad
 * finished and reports the error. After bidding, onBidFinished sends a win notice or
 * handleBidResult sends a loss notice. showAd, resume and destroy then work on the stored ad and
 * show task, which the static accessors let the anonymous listener set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAd extends BiddingRewardVideoAd {
    /**
     * Set only in onADLoaded and null until an ad arrives. The bidding, resume and destroy paths
     * check it for null first, but extractAdJson needs it to be set.
     */
    private NativeUnifiedADData nativeAd;
    /**
     * Show wrapper built in onADLoaded. While it is null, showAd only calls markUsed.
     */
    private AdData2 showTask;

    public GdtNativeAd(Context context, BaseAdListener baseAdListener, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, ViewStateStore eventBus, String requestId) {
        super(context, baseAdListener, positionConfigItem, adListener, eventBus, requestId);
    }

    @Override
    public Object fetchSourceObject() throws Throwable {
        long j = System.currentTimeMillis();
        JSONObject result = extractAdJson();
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1708589847647L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void handleBidResult(String sourceTag, int priceCents) {
        long j = System.currentTimeMillis();
        if (this.nativeAd != null) {
            Logger2.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().resolveSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceCents);
            this.nativeAd.sendLossNotification(priceCents, 1, sourceTag);
        }
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1708589847647L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canBid() {
        long j = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1708589847647L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean hasActivity() {
        long j = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1708589847647L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void onBidFinished() {
        long j = System.currentTimeMillis();
        IBidding iBidding = this.nativeAd;
        if (iBidding != null) {
            iBidding.sendWinNotification(this.ownPriceCents);
        }
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1708589847647L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long j = System.currentTimeMillis();
        AdData2 adData2 = this.showTask;
        if (adData2 != null) {
            // The anonymous CompositeAdListener wraps this.listener and overrides onAdShowed only
            // to call the parent version.
            adData2.setListener(new CompositeAdListener(this.listener, null) {
                @Override
                public void onAdShowed() {
                    long j = System.currentTimeMillis();
                    super.onAdShowed();
                    long elapsed = System.currentTimeMillis() - j;
                    if (elapsed > 1708589847647L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Runs whether or not a show task exists, so the ad is marked used even when nothing was
        // attached.
        markUsed();
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1708589847647L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long j = System.currentTimeMillis();
        // Parent cleanup runs first, then the SDK ad is released if one was loaded.
        super.destroy();
        NativeUnifiedADData nativeUnifiedADData = this.nativeAd;
        if (nativeUnifiedADData != null) {
            nativeUnifiedADData.destroy();
        }
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1708589847647L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFinish() {
        long j = System.currentTimeMillis();
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty list counts as no fill: the ad is only marked finished, and no
                // failure message is reported.
                if (list == null || list.isEmpty()) {
                    GdtNativeAd.notifyNoAdLoaded(GdtNativeAd.this);
                } else {
                    // Only the first ad is kept; any further ads in the list are ignored.
                    GdtNativeAd.setNativeAd(GdtNativeAd.this, list.get(0));
                    GdtNativeAd gdtNativeAd = GdtNativeAd.this;
                    // Hands the loaded ad's eCPM and eCPM level to reportPrice for the bidding
                    // round.
                    gdtNativeAd.reportPrice(GdtNativeAd.getNativeAd(gdtNativeAd).getECPM(), GdtNativeAd.getNativeAd(GdtNativeAd.this).getECPMLevel());
                    GdtNativeAd gdtNativeAd2 = GdtNativeAd.this;
                    // Applies the ad's extra info map to this ad's configuration.
                    gdtNativeAd2.setConfigFromMap(GdtNativeAd.getNativeAd(gdtNativeAd2).getExtraInfo());
                    VideoOption videoOption = null;
                    // getVideoSetting and getVideoMode both return getMuted(). A value of 0 leaves
                    // videoOption null. Any other value builds one that is muted only when the
                    // value is 1: for example, 1 mutes both autoplay and the detail page, while 2
                    // leaves both unmuted.
                    if (GdtNativeAd.getVideoSetting(GdtNativeAd.this) != 0) {
                        boolean z = true;
                        if (GdtNativeAd.getVideoMode(GdtNativeAd.this) != 1) {
                            z = false;
                        }
                        videoOption = new VideoOption.Builder().setAutoPlayMuted(z).setDetailPageMuted(z).build();
                    }
                    // The show task receives the ad, the video option, the request id, the source
                    // name, the code id and the listener.
                    GdtNativeAd.setShowTask(GdtNativeAd.this, new GdtNativeAd2(GdtNativeAd.getNativeAd(GdtNativeAd.this), videoOption, GdtNativeAd.getSessionId(GdtNativeAd.this), GdtNativeAd.this.getAdSource().resolveSourceName(), GdtNativeAd.getPosId(GdtNativeAd.this), GdtNativeAd.getAdListener(GdtNativeAd.this)));
                    // Success is flagged only after the show task exists and before the listener
                    // hears onAdLoaded.
                    GdtNativeAd.setLoaded(GdtNativeAd.this, true);
                    // getAdListenerOrNull and getLoadListener read the same listener field, so
                    // this is a null check before the call.
                    if (GdtNativeAd.getAdListenerOrNull(GdtNativeAd.this) != null) {
                        GdtNativeAd.getLoadListener(GdtNativeAd.this).onAdLoaded();
                    }
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1708589847646L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long currentTimeMillis = System.currentTimeMillis();
                // Failure path. The request record goes out first, then the SDK error code and
                // message are logged, the ad is marked finished, and onLoadFailed receives the
                // code and message joined by a decoded separator.
                GdtNativeAd.this.fillAndSendRequest("", 0, 3);
                Logger2.logError(GdtNativeAd.getLogTag(GdtNativeAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                GdtNativeAd.notifyLoadFailed(GdtNativeAd.this);
                GdtNativeAd gdtNativeAd = GdtNativeAd.this;
                GdtNativeAd.onLoadFailed(gdtNativeAd, "" + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1708589847646L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        (TextUtils.isEmpty(this.requestId) ? new NativeUnifiedAD(this.context, this.codeId, nativeADUnifiedListener) : new NativeUnifiedAD(this.context, this.codeId, nativeADUnifiedListener, this.requestId)).loadData(1);
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1708589847647L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void resume() {
        // Parent resume runs first, then the SDK ad resumes if one was loaded.
        long j = System.currentTimeMillis();
        super.resume();
        NativeUnifiedADData nativeUnifiedADData = this.nativeAd;
        if (nativeUnifiedADData != null) {
            nativeUnifiedADData.resume();
        }
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1708589847647L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the ad's raw JSON through a chain of the SDK's private fields.
    public JSONObject extractAdJson() throws Throwable {
        long j = System.currentTimeMillis();
        NativeUnifiedADData nativeUnifiedADData = this.nativeAd;
        Object obj = nativeUnifiedADData;
        // Walks three private fields by name. The first two are looked up on the runtime class of
        // each object, and the third on the superclass of the second object's class. A null
        // intermediate value throws NullPointerException. A final value that is not a JSONObject
        // throws ClassCastException, while a null final value is returned as null.
        Object fieldValue = ReflectionUtil.getFieldValue(obj, obj.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue2 = ReflectionUtil.getFieldValue(fieldValue, fieldValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue3 = ReflectionUtil.getFieldValue(fieldValue2, fieldValue2.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jSONObject = (JSONObject) fieldValue3;
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1708589847647L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    /**
     * Gives the load listener access to the stored ad for eCPM, extra info and the show task.
     */
    public static NativeUnifiedADData getNativeAd(GdtNativeAd gdtNativeAd) {
        long j = System.currentTimeMillis();
        NativeUnifiedADData nativeUnifiedADData = gdtNativeAd.nativeAd;
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1708589847647L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeUnifiedADData;
    }

    /**
     * Lets the failure callback reach the instance's log tag.
     */
    public static String getLogTag(GdtNativeAd gdtNativeAd) {
        long j = System.currentTimeMillis();
        String str = gdtNativeAd.logTag;
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1708589847647L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Marks the ad finished without an error message; used when the SDK returns an empty list.
     */
    public static void notifyNoAdLoaded(GdtNativeAd gdtNativeAd) {
        long j = System.currentTimeMillis();
        gdtNativeAd.setFinished(true);
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1708589847647L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the SDK ad and returns it, so the call can be used as an expression.
     */
    public static NativeUnifiedADData setNativeAd(GdtNativeAd gdtNativeAd, NativeUnifiedADData nativeUnifiedADData) {
        long j = System.currentTimeMillis();
        gdtNativeAd.nativeAd = nativeUnifiedADData;
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1708589847647L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeUnifiedADData;
    }

    /**
     * Returns codeId, the id used to create NativeUnifiedAD, which is then passed to the show
     * task.
     */
    public static String getPosId(GdtNativeAd gdtNativeAd) {
        long j = System.currentTimeMillis();
        String str = gdtNativeAd.codeId;
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1708589847647L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Only marks the ad finished, like notifyNoAdLoaded; the failure message goes separately
     * through onLoadFailed.
     */
    public static void notifyLoadFailed(GdtNativeAd gdtNativeAd) {
        long j = System.currentTimeMillis();
        gdtNativeAd.setFinished(true);
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1708589847647L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes loadSucceeded and returns the same value.
     */
    public static boolean setLoaded(GdtNativeAd gdtNativeAd, boolean loaded) {
        long j = System.currentTimeMillis();
        gdtNativeAd.loadSucceeded = loaded;
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1708589847647L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaded;
    }

    /**
     * Reads the same listener field as getAdListenerOrNull and getAdListener; onADLoaded calls
     * onAdLoaded on it.
     */
    public static AdListener2 getLoadListener(GdtNativeAd gdtNativeAd) {
        long j = System.currentTimeMillis();
        AdListener2 adListener2 = gdtNativeAd.listener;
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1708589847647L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Returns getMuted(); onADLoaded compares it with 1 to choose muted playback.
     */
    public static int getVideoMode(GdtNativeAd gdtNativeAd) {
        long j = System.currentTimeMillis();
        int i = gdtNativeAd.getMuted();
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1708589847647L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Used only as the null check before getLoadListener.
     */
    public static AdListener2 getAdListenerOrNull(GdtNativeAd gdtNativeAd) {
        long j = System.currentTimeMillis();
        AdListener2 adListener2 = gdtNativeAd.listener;
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1708589847647L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Returns getRequestId(), which goes to the show task as its session id.
     */
    public static String getSessionId(GdtNativeAd gdtNativeAd) {
        long j = System.currentTimeMillis();
        String str = gdtNativeAd.getRequestId();
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1708589847647L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Stores the show task that showAd later gives a listener.
     */
    public static AdData2 setShowTask(GdtNativeAd gdtNativeAd, AdData2 adData2) {
        long j = System.currentTimeMillis();
        gdtNativeAd.showTask = adData2;
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1708589847647L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adData2;
    }

    /**
     * Lets the SDK failure callback pass its message to the inherited onLoadFailed.
     */
    public static void onLoadFailed(GdtNativeAd gdtNativeAd, String message) {
        long j = System.currentTimeMillis();
        gdtNativeAd.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1708589847647L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the same getMuted() value as getVideoMode; zero means no video option is built.
     */
    public static int getVideoSetting(GdtNativeAd gdtNativeAd) {
        long j = System.currentTimeMillis();
        int i = gdtNativeAd.getMuted();
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1708589847647L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Supplies the listener handed to the show task.
     */
    public static AdListener2 getAdListener(GdtNativeAd gdtNativeAd) {
        long j = System.currentTimeMillis();
        AdListener2 adListener2 = gdtNativeAd.listener;
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1708589847647L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }
}
