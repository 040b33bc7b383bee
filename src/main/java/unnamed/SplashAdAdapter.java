/*
 * Loads a splash ad through the SDK's SplashAD and maps its callbacks onto the inherited listener
 * and bidding hooks. onFinish builds the SDK listener and only fetches the ad. showAd later
 * renders it into the adapter's container. The loaded flag, set when the fetch succeeds, decides
 * how a later onNoAD failure is reported. After bidding, handleBidResult or onBidFinished sends
 * the outcome back to the SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * 开屏广告
 */
public class SplashAdAdapter extends BiddingRewardVideoAd {
    /**
     * Set only in onADLoaded; onNoAD reads it to tell a failure after a successful load from a
     * failed fetch.
     */
    private boolean loaded;
    private SplashAD splashAd;
    /**
     * Keeps onAdCompleted to a single call per adapter, however many countdown ticks arrive below
     * the threshold.
     */
    private boolean tickFired;


    public SplashAdAdapter(Context context, BaseAdListener listener, PositionConfigBean.PositionConfigItem adPositionConfig, AdListener2 adListener, ViewStateStore stateStore, String logTag) {
        super(context, listener, adPositionConfig, adListener, stateStore, logTag);
    }

    @Override
    public void onFinish() {

        // Anonymous SDK listener; each callback forwards to the outer listener only when that
        // listener is non-null.
        SplashADListener splashADListener = new SplashADListener() {
            // 曝光
            @Override
            public void onADExposure() {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // 展示
            @Override
            public void onADPresent() {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (SplashAdAdapter.this.listener != null) {
                    SplashAdAdapter.this.listener.onAdShowed();
                }
            }

            // 点击
            @Override
            public void onADClicked() {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (SplashAdAdapter.this.listener != null) {
                    SplashAdAdapter.this.listener.onAdClicked();
                }
            }

            // 倒计时
            @Override
            public void onADTick(long millisUntilFinished) {
                // 剩余不足900毫秒时只回调一次
                if (millisUntilFinished <= 0.9 * 1000 && SplashAdAdapter.this.listener != null && !tickFired) {
                    // The threshold is 900 ms. Ticks of 1500 and 1000 pass by, 850 fires
                    // onAdCompleted, and a later 400 is skipped because tickFired is already true.
                    Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + millisUntilFinished);
                    SplashAdAdapter.this.listener.onAdCompleted();
                    tickFired = true;
                }
            }

            // 广告关闭
            @Override
            public void onADDismissed() {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (SplashAdAdapter.this.listener != null) {
                    SplashAdAdapter.this.listener.onAdClosed();
                }
            }

            // 广告拉取失败（包括没拉到，拉到了渲染失败）
            @Override
            public void onNoAD(AdError adError) {
                // A null adError falls back to code 500 and an empty message.
                int code = 500;
                String msg = "";
                if (adError != null) {
                    code = adError.getErrorCode();
                    msg = adError.getErrorMsg();
                }
                Logger2.logError(SplashAdAdapter.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // The adapter is marked finished before either branch runs, so both failure paths
                // leave it finished.
                setFinished(true);
                // When loaded is true, the failure came after the ad was fetched, so
                // notifyCallback gets the SDK code before onLoadFailed. Otherwise the fetch itself
                // failed, so fillAndSendRequest("", 0, 3) is sent first.
                if (SplashAdAdapter.this.loaded) {
                    // 已加载但展示失败
                    SplashAdAdapter.this.notifyCallback(code, msg);
                    // 其他错误
                    SplashAdAdapter.this.onLoadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                } else {
                    // 发送最终失败请求
                    SplashAdAdapter.this.fillAndSendRequest("", 0, 3);
                    // 广告分发平台失败回调
                    SplashAdAdapter.this.onLoadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                    // 没有广告，去下一家缓存
                    SplashAdAdapter.this.setFinished(true);
                }
            }

            // 缓存成功
            @Override
            public void onADLoaded(long expireTimestamp) {
                // The price is reported before loaded is set and before onAdLoaded, so listeners
                // see a priced ad.
                SplashAdAdapter.this.reportPrice(splashAd.getECPM(), splashAd.getECPMLevel());
                SplashAdAdapter.this.loaded = true;
                // The SDK's extra info is applied to the adapter's configuration on every
                // successful load.
                SplashAdAdapter.this.setConfigFromMap(SplashAdAdapter.this.splashAd.getExtraInfo());
                if (SplashAdAdapter.this.listener != null) {
                    // 通知加载成功
                    SplashAdAdapter.this.listener.onAdLoaded();
                }
            }
        };

        // 开屏广告不显示，只处理 load
        if (TextUtils.isEmpty(this.requestId)) {
            // The constructor that takes requestId is used only when requestId is non-empty. Both
            // constructors get the same 5000 argument.
            this.splashAd = new SplashAD(this.getActivity(), this.codeId, splashADListener, 5000);
        } else {
            this.splashAd = new SplashAD(this.getActivity(), this.codeId, splashADListener, 5000, this.requestId);
        }
        // 只获取广告流，不展示，需要主动调用 showAd 方法展示
        this.splashAd.fetchAdOnly();
    }

    @Override
    public boolean isCacheValid() {
        // Both this check and hasActivity always return true, whatever the state of the fetch.
        return true;
    }

    @Override
    public boolean hasActivity() {
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        // The activity is only used for the visibility check in showSplash; the ad renders into
        // adContainer's view.
        this.showSplash(activity);
    }

    private void showSplash(Activity activity) {
        // Showing needs a non-null container view that is attached to a window and a live,
        // non-finishing activity. Otherwise the failure goes through notifyCallback with -500 and
        // then onLoadFailed.
        boolean show = this.adContainer != null && this.adContainer.getContainer() != null && this.adContainer.getContainer().isAttachedToWindow() && activity != null && !activity.isFinishing();
        Logger2.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + show);
        if (show) {
            this.splashAd.showAd(this.adContainer.getContainer());
        } else {
            // 展示校验错误
            Logger2.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

            this.notifyCallback(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 其他错误
            this.onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 通过反射逐层读取广告的 JSON 信息
    public JSONObject readAdJsonInfo() throws Throwable {
        // Walks a chain of private fields. The first is read from the class two levels above
        // splashAd's, each later one from the current object's own class, and the last from objO's
        // superclass. A null link throws at getClass, and any reflection error propagates to the
        // caller.
        Object splashADFetchAd = ReflectionUtil.getFieldValue(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object objBook = ReflectionUtil.getFieldValue(splashADFetchAd, splashADFetchAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object objCoi = ReflectionUtil.getFieldValue(objBook, objBook.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object objV = ReflectionUtil.getFieldValue(objCoi, objCoi.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object objO = ReflectionUtil.getFieldValue(objV, objV.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) ReflectionUtil.getFieldValue(objO, objO.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public Object fetchSourceObject() throws Throwable {
        // The bidding base class receives the reflected JSON as the source object.
        return readAdJsonInfo();
    }

    @Override
    public void handleBidResult(String sourceTag, int priceCents) {
        // Reports a lost bid to the SDK with the winning price, reason code 1 and the winner's
        // tag. It is skipped if onFinish never created the ad.
        if (this.splashAd != null) {
            Logger2.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPositionConfig().getAdPosName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceCents);
            this.splashAd.sendLossNotification(priceCents, 1, sourceTag);
        }
    }

    /* 向平台上报竞胜 */
    @Override
    public void onBidFinished() {
        if (this.splashAd != null) {
            // ownPriceCents is inherited and is sent as this ad's winning price.
            this.splashAd.sendWinNotification(ownPriceCents);
        }
    }
}
