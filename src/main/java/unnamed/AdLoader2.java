/*
 * Loads a primary ad and an optional secondary ad in parallel through the component ad service,
 * and reports one outcome to a LoadCallback: loaded, timed out, or fallback. Both requests'
 * AdLoadListeners feed one shared AdListener, which reads shared atomic flags to decide what to
 * report. A lock-guarded pair of flags keeps success and timeout from both being reported. Callers
 * set the callback, call load, and call startTimers, which arms a delay runnable and a timeout
 * runnable on the main looper. show then picks the ready ad, preferring the secondary only when
 * its eCPM is higher, and arms an expiry timer; destroy releases both requests.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 广告加载器 - 支持主备广告并行加载
 */
public class AdLoader2 {
    public final String decodedTag = StringDecoder.decode(new byte[]{}, new byte[]{});


    // 主备广告请求
    private AdHolder primaryRequest;
    /**
     * Stays null when no secondary unit id was given, and becomes null again after destroy.
     */
    private AdHolder secondaryRequest;
    /**
     * Chosen by show; onRequestExpired reads it when the expiry runnable fires, so it expires
     * whichever ad is active at that moment.
     */
    private AdHolder activeRequest;
    // 超时配置
    private int timeoutSeconds = -1;           // 总超时时间（秒）

    // 状态标志
    private final AtomicInteger elapsedSeconds = new AtomicInteger(-1);    // 已等待时间（秒）
    /**
     * Set right after callback.onAdLoaded is delivered; onLoadTimeout checks it under the same
     * lock, so a timeout is not reported after a success.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean(false);         // 已回调加载成功标志
    /**
     * Set by the primary listener's onAdReady; read by onAdFailed to decide between waiting and
     * success, and by show to pick the primary.
     */
    private final AtomicBoolean primaryLoaded = new AtomicBoolean(false);     // 主广告加载成功标志
    /**
     * Set only by the secondary listener's onAdReady; show, onAdFailed and onDelayElapsed read it
     * as "secondary is ready".
     */
    private final AtomicBoolean primaryEnabled = new AtomicBoolean(false);    // 备广告加载成功标志

    /**
     * Set by the primary onAdError before onAdFailed runs, so onAdFailed always sees the current
     * failure.
     */
    private final AtomicBoolean primaryFailed = new AtomicBoolean(false);     // 主广告加载失败标志
    private final AtomicBoolean secondaryFailed = new AtomicBoolean(false);    // 备广告加载失败标志

    /**
     * Set by onLoadTimeout when no success was delivered yet; after that, onAdLoaded returns
     * immediately.
     */
    private final AtomicBoolean loaded = new AtomicBoolean(false);          // 已超时标志
    /**
     * Guards the check-then-set of cancelled and loaded in onAdLoaded and onLoadTimeout, so only
     * the first of success and timeout wins.
     */
    private final Object lock = new Object();
    /**
     * Decides in onAdFailed whether one failure is enough for fallback or both requests must fail.
     */
    private final AtomicBoolean hasSecondary = new AtomicBoolean(false);

    // 定时器
    private Handler timeoutHandler;
    /**
     * Kept apart from timeoutHandler so clearTimeout, which empties timeoutHandler, never drops a
     * pending expiry runnable, and the reverse.
     */
    private final Handler expiryHandler;

    // 回调
    private LoadCallback callback;
    /**
     * One instance shared by both request listeners and by onDelayElapsed; all ready, failure and
     * display events funnel through it.
     */
    private AdListener adListener;

    public AdLoader2() {
        // Both handlers use the main looper, so every posted timer runnable runs on the main
        // thread.
        timeoutHandler = new Handler(Looper.getMainLooper());
        expiryHandler = new Handler(Looper.getMainLooper());
    }

    private AdHolder getPrimaryRequest() {
        return this.primaryRequest;
    }

    private AtomicBoolean getPrimaryFailed() {
        return this.primaryFailed;
    }


    /**
     * 加载广告
     *
     * @param ctx              上下文
     * @param primaryAdUnitId  主广告单元ID
     * @param secondaryAdUnitId 备广告单元ID（可为null）
     * @param contentView     内容视图容器
     */
    public void load(@NonNull final Context ctx, @NonNull final String primaryAdUnitId, @Nullable final String secondaryAdUnitId,
                     @NonNull final ViewGroup contentView) {

        // 设置广告监听器
        this.adListener = new AdListener() {
            // Only recorded here; clicks are not forwarded to the LoadCallback.
            private boolean clicked = false;

            @Override
            public void onStateChanged(boolean bShowing) {
                final String decodedTag1 = StringDecoder.decode(new byte[]{}, new byte[]{});
                final String decodedTag2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (callback != null) {
                    callback.onStateChanged(bShowing);
                }
            }

            @Override
            public void onAdClosed() {
                final String decodedTag5 = StringDecoder.decode(new byte[]{}, new byte[]{});
                final String decodedTag6 = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (callback != null) {
                    callback.onAdClosed();
                }
            }

            @Override
            public void onVisibilityChanged(boolean bValid) {
                // Shown events go to onStateChanged, as do rewarded events below, so the callback
                // gets all three kinds through one method.
                onStateChanged(bValid);
            }

            @Override
            public void onRewardChanged(boolean bReward) {
                onStateChanged(bReward);
            }

            @Override
            public void onAdCompleted() {
                if (callback != null) {
                    callback.onAdCompleted();
                }

            }

            @Override
            public void onAdClicked() {
                this.clicked = true;
            }

            @Override
            public void onAdFailed(String msg) {
                // With a secondary, one failure alone does not end the load: it either waits for
                // the other request, or reports success if the other one is already ready.
                if (hasSecondary.get()) {
                    // 有备用广告的情况
                    if (getPrimaryFailed().get() && secondaryFailed.get()) {
                        // 主备都失败，触发兜底
                        final String decodedTag4 = StringDecoder.decode(new byte[]{}, new byte[]{});
                        final String decodedTag5 = StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                        clearTimeout();
                        if (callback != null) {
                            callback.onFallback();
                        }
                    } else if (primaryLoaded.get() || primaryEnabled.get()) {
                        // 已有广告加载成功，回调加载成功
                        clearTimeout();

                        if (callback != null) {
                            // Calls the listener's own onAdLoaded, so the lock and the
                            // loaded/cancelled guards still apply.
                            onAdLoaded();
                        }

                    }
                    // 否则继续等待另一个广告的结果
                } else {
                    // 没有备用广告，主广告失败就触发兜底
                    if (getPrimaryFailed().get()) {
                        final String decodedTag4 = StringDecoder.decode(new byte[]{}, new byte[]{});
                        final String decodedTag5 = StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                        clearTimeout();
                        if (callback != null) {
                            callback.onFallback();
                        }
                    }
                }
            }

            @Override
            public void onAdLoaded() {
                // 加载成功，取消超时
                synchronized (lock) {
                    // The timeout already won the race, so success is not reported.
                    if (loaded.get()) return;
                    // Removes both pending timer runnables, the delay check and the timeout.
                    clearTimeout();

                    if (callback != null && !cancelled.get()) {
                        final String decodedTag7 = StringDecoder.decode(new byte[]{}, new byte[]{});
                        final String decodedTag8 = StringDecoder.decode(new byte[]{}, new byte[]{});
                        callback.onAdLoaded();
                        // Set only after delivery; a later onLoadTimeout then sees it and stays
                        // silent.
                        cancelled.set(true);
                    }
                }
            }
        };


        // TextUtils.isEmpty treats null and "" alike, so either one means primary-only loading.
        if (!TextUtils.isEmpty(secondaryAdUnitId)) {
            hasSecondary.set(true);
        }

        // The primary starts first; the secondary starts right after it and does not wait for its
        // result.
        loadPrimary(ctx, primaryAdUnitId, contentView, this.adListener);

        if (hasSecondary.get()) {
            loadSecondary(ctx, secondaryAdUnitId, contentView, this.adListener);
        }
    }

    /**
     * 销毁广告
     */
    public void destroy() {
        // Each request is destroyed at most once because its field is set to null after the call.
        if (primaryRequest != null) {
            primaryRequest.destroy();
            primaryRequest = null;
        }
        if (secondaryRequest != null) {
            secondaryRequest.destroy();
            secondaryRequest = null;
        }
    }

    /**
     * 设置加载回调
     */
    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    /**
     * 清除超时
     */
    public void clearTimeout() {
        // A null token removes every callback and message posted to this handler, meaning both
        // runnables armed by startTimers.
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    private AdHolder getSecondaryRequest() {
        return this.secondaryRequest;
    }

    private AtomicBoolean getPrimaryLoaded() {
        return this.primaryLoaded;
    }

    private Object getLock() {
        return this.lock;
    }

    private AtomicBoolean getCancelled() {
        return this.cancelled;
    }

    private LoadCallback getCallback() {
        return this.callback;
    }

    private int getTimeoutMillis() {
        // The configured seconds, capped at the cached interval. Example: 3 s and an interval of
        // 5000 ms give min(3000, 5000) = 3000 ms; 8 s gives 5000 ms.
        final int timeout = this.getTimeoutSeconds() * 1000;
        final int intervalMs = ConfigCache.getInstance().getIntervalMs();
        return (timeout >= intervalMs) ? intervalMs : timeout;
    }

    private Handler getExpiryHandler() {
        return this.expiryHandler;
    }

    private AtomicBoolean getLoaded() {
        return this.loaded;
    }

    private AtomicBoolean getPrimaryEnabled() {
        return this.primaryEnabled;
    }

    public void show(Activity activity) {
        this.activeRequest = null;

        // The primary is chosen first if it is ready; the secondary can still replace it below.
        if (getPrimaryLoaded().get()) {
            this.activeRequest = this.primaryRequest;
        }
        // A ready secondary is used directly when there is no primary; otherwise the two eCPMs are
        // compared.
        if (getPrimaryEnabled().get()) {
            if (this.activeRequest == null) {
                this.activeRequest = secondaryRequest;
                final String decodedTag4 = StringDecoder.decode(new byte[]{}, new byte[]{});
                final String decodedTag5 = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTimeoutMillis() + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                double ia_ecpm = this.activeRequest.getAdInfo().getEcpm();
                double ib_ecpm = secondaryRequest.getAdInfo().getEcpm();
                final String decodedTag6 = StringDecoder.decode(new byte[]{}, new byte[]{}) + ia_ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + ib_ecpm;
                // Only a strictly higher eCPM switches ads. Example: 12.0 against 12.0 keeps the
                // primary.
                if (ib_ecpm > ia_ecpm) {
                    this.activeRequest = secondaryRequest;
                    final String decodedTag7 = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        }

        if (this.activeRequest != null) {
            // prepareShow is called before show on the same holder.
            this.activeRequest.prepareShow();
            this.activeRequest.show(activity);
            String adIdInfo = this.activeRequest.getAdInfo() != null ? this.activeRequest.getAdInfo().getAdId() : "";
            final String decodedTag8 = StringDecoder.decode(new byte[]{}, new byte[]{}) + adIdInfo;
            int storedInterval = ConfigCache.getInstance().getStoredInterval();
            // -1 means no expiry is configured; any other value is in seconds, so 30 posts the
            // runnable after 30000 ms.
            if (storedInterval != -1) {
                // Drops any expiry left over from an earlier show, so only one expiry is pending.
                this.getExpiryHandler().removeCallbacksAndMessages(null);
                this.getExpiryHandler().postDelayed(() -> AdLoader2.this.onRequestExpired(storedInterval), storedInterval * 1000L);
            } else {
                final String decodedTag9 = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            // Nothing is ready to show, so a pending expiry from an earlier show is cancelled.
            this.getExpiryHandler().removeCallbacksAndMessages(null);
            final String decodedTag10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * 启动超时定时器
     */
    public void startTimers() {
        // Clearing first keeps repeated calls from stacking runnables. Without this call, no
        // timeout fires and a ready secondary is reported only through onAdFailed.
        clearTimeout();
        final String decodedTag11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        final int mTimeoutMs = ConfigCache.getInstance().getIntervalMs();
        int mTimeoutMs2 = this.getTimeoutMillis();

        // A zero or negative configured timeout skips the delay runnable; the load timeout is
        // still armed.
        if (mTimeoutMs2 > 0) {
            // Fires 10 ms early, so when the capped value equals the interval (for example 5000
            // and 5000) the secondary check runs before the timeout.
            timeoutHandler.postDelayed(() -> AdLoader2.this.onDelayElapsed(mTimeoutMs2)
                    , mTimeoutMs2 - 10);
        }
        // Uses the uncapped interval, so it never fires before the delay runnable armed above.
        timeoutHandler.postDelayed(() -> AdLoader2.this.onLoadTimeout(mTimeoutMs), mTimeoutMs);
    }


    private void onLoadTimeout(int mTimeoutMs) {
        // Integer division by 1000, so 5000 ms gives 5.
        elapsedSeconds.set(mTimeoutMs / 1000);
        final String decodedTag12 = StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedSeconds.get() + StringDecoder.decode(new byte[]{}, new byte[]{});
        synchronized (this.getLock()) {
            // Reports a timeout only if no success was delivered, and sets loaded so a later
            // success is ignored.
            if (!this.getCancelled().get()) {
                this.getLoaded().set(true);
                final String decodedTag13 = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (this.getCallback() != null) {
                    this.getCallback().onTimeout();
                }
            }
        }
    }

    /**
     * 获取配置的超时时间（秒）
     */
    public int getTimeoutSeconds() {
        // -1 marks "not read yet"; the config value is fetched once and cached.
        if (timeoutSeconds == -1) {
            timeoutSeconds = SplashTimeoutConfig.getInstance().getTimeout();
        }
        return timeoutSeconds;
    }

    private void onDelayElapsed(int mTimeoutMs2) {
        final String decodedTag14 = StringDecoder.decode(new byte[]{}, new byte[]{}) + mTimeoutMs2 + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Integer division truncates, so 2500 ms gives 2; the secondary onAdReady check then
        // compares 2000 with 2500 and does not pass.
        elapsedSeconds.set(mTimeoutMs2 / 1000);

        // A secondary that became ready during the delay window is reported now; a ready primary
        // was already reported in its own onAdReady.
        if (primaryEnabled.get()) {
            adListener.onAdLoaded();
        }
    }

    // ========== 主备广告加载 ==========

    private void loadPrimary(Context ctx, String primaryId, ViewGroup contentView, @NonNull AdListener listener) {


        AdRequest request = new AdRequest();
        request.setContext(ctx);
        request.setAdUnitId(primaryId);
        request.setContainer(contentView);
        request.setEnabled(true);
        request.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // loadAd returns the holder that is stored here; the load itself starts only in
        // startRequest below, after the field is assigned, so the validity checks in the listener
        // can see it.
        this.primaryRequest = ComponentManager.Companion.getInstance().getAdService().loadAd(request, new AdLoadListener() {
            private boolean isPrimaryAdValid() {
                // False when there is no request or no ad info; otherwise the ad service decides
                // from the ad id.
                return AdLoader2.this.getPrimaryRequest() != null && AdLoader2.this.getPrimaryRequest().getAdInfo() != null && ComponentManager.Companion.getInstance().getAdService().isAdValid(AdLoader2.this.getPrimaryRequest().getAdInfo().getAdId());
            }

            @Override
            public void onAdShown() {
                // Shown, dismissed, error, rewarded and load-error events from the primary all
                // cancel the pending expiry runnable.
                AdLoader2.this.getExpiryHandler().removeCallbacksAndMessages(null);
                listener.onVisibilityChanged(this.isPrimaryAdValid());
            }

            @Override
            public void onAdReady() {
                final String decodedTag15 = StringDecoder.decode(new byte[]{}, new byte[]{});
                final String decodedTag16 = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Set before onAdLoaded so that show can pick the primary as soon as success is
                // reported.
                AdLoader2.this.getPrimaryLoaded().set(true);
                listener.onAdLoaded();
            }

            @Override
            public void onAdDismissed() {
                AdLoader2.this.getExpiryHandler().removeCallbacksAndMessages(null);
                listener.onStateChanged(this.isPrimaryAdValid());
            }

            @Override
            public void onAdError(String msg) {
                final String decodedTag17 = StringDecoder.decode(new byte[]{}, new byte[]{});
                final String decodedTag18 = StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                AdLoader2.this.getExpiryHandler().removeCallbacksAndMessages(null);
                // Set before onAdFailed, which reads it to decide between fallback and waiting.
                AdLoader2.this.getPrimaryFailed().set(true);
                listener.onAdFailed(msg);
            }

            @Override
            public void onAdRewarded() {
                AdLoader2.this.getExpiryHandler().removeCallbacksAndMessages(null);
                listener.onRewardChanged(this.isPrimaryAdValid());
            }

            @Override
            public void onAdExposed() {
                super.onAdExposed();

                final String decodedTag19 = StringDecoder.decode(new byte[]{}, new byte[]{});
                final String decodedTag20 = StringDecoder.decode(new byte[]{}, new byte[]{});
                listener.onAdCompleted();
            }

            @Override
            public void onAdClick() {
                listener.onAdClicked();
            }

            @Override
            public void onAdLoadError(ApiResult apiResult) {
                // A load error from the primary is reported to the callback as onAdClosed, not as
                // a failure, so it does not trigger fallback.
                super.onAdLoadError(apiResult);
                AdLoader2.this.getExpiryHandler().removeCallbacksAndMessages(null);
                final String decodedTag21 = StringDecoder.decode(new byte[]{}, new byte[]{});
                final String decodedTag22 = StringDecoder.decode(new byte[]{}, new byte[]{}) + apiResult.getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{});
                listener.onAdClosed();
            }
        });

        String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + primaryId + StringDecoder.decode(new byte[]{}, new byte[]{});

        startRequest(this.primaryRequest);
    }

    /**
     * prepare is called before load on each holder.
     */
    private void startRequest(AdHolder request) {
        request.prepare();
        request.load();
    }

    private void loadSecondary(Context ctx, String secondaryId, ViewGroup contentView, AdListener listener) {
        AdRequest request = new AdRequest();
        request.setContext(ctx);
        request.setAdUnitId(secondaryId);
        request.setContainer(contentView);
        request.setEnabled(true);
        request.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}));

        this.secondaryRequest = ComponentManager.Companion.getInstance().getAdService().loadAd(request, new AdLoadListener() {
            private boolean isSecondaryAdValid() {
                return AdLoader2.this.getSecondaryRequest() != null && AdLoader2.this.getSecondaryRequest().getAdInfo() != null && ComponentManager.Companion.getInstance().getAdService().isAdValid(AdLoader2.this.getSecondaryRequest().getAdInfo().getAdId());
            }

            @Override
            public void onAdShown() {
                // Unlike the primary listener, secondary events leave the expiry runnable pending.
                listener.onVisibilityChanged(this.isSecondaryAdValid());
            }

            @Override
            public void onAdReady() {
                final String decodedTag23 = StringDecoder.decode(new byte[]{}, new byte[]{});
                final String decodedTag24 = StringDecoder.decode(new byte[]{}, new byte[]{});
                AdLoader2.this.getPrimaryEnabled().set(true);
                // elapsedSeconds is -1 until a timer runnable sets it, so a secondary that is
                // ready early is not reported here; onDelayElapsed reports it later. Example: with
                // 3000 ms, readiness after the delay has fired gives 3000 >= 3000 and success is
                // reported at once.
                if (AdLoader2.this.getElapsedSeconds().get() * 1000 >= AdLoader2.this.getTimeoutMillis()) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdDismissed() {
                listener.onStateChanged(this.isSecondaryAdValid());
            }

            @Override
            public void onAdError(String msg) {
                final String decodedTag25 = StringDecoder.decode(new byte[]{}, new byte[]{});
                final String decodedTag26 = StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                // Set before onAdFailed, which needs both failure flags to choose fallback.
                AdLoader2.this.getSecondaryFailed().set(true);
                listener.onAdFailed(msg);
            }

            @Override
            public void onAdRewarded() {
                listener.onRewardChanged(this.isSecondaryAdValid());
            }

            @Override
            public void onAdExposed() {
                super.onAdExposed();

                final String decodedTag27 = StringDecoder.decode(new byte[]{}, new byte[]{});
                final String decodedTag28 = StringDecoder.decode(new byte[]{}, new byte[]{});
                listener.onAdCompleted();
            }

            @Override
            public void onAdClick() {
                listener.onAdClicked();
            }
        });

        String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + secondaryId;

        startRequest(this.secondaryRequest);
    }

    private AtomicInteger getElapsedSeconds() {
        return this.elapsedSeconds;
    }

    /**
     * Runs storedInterval seconds after show, unless a primary event or a later show removed it
     * first.
     */
    private void onRequestExpired(int storedInterval) {
        final String decodedTag29 = StringDecoder.decode(new byte[]{}, new byte[]{}) + storedInterval + StringDecoder.decode(new byte[]{}, new byte[]{});
        if (this.activeRequest != null) {
            this.activeRequest.expire();
        }
    }

    /**
     * Null before show, and null after a show that found no ready ad.
     */
    public AdHolder getActiveRequest() {
        return this.activeRequest;
    }

    private AtomicBoolean getSecondaryFailed() {
        return this.secondaryFailed;
    }

    /**
     * 广告回调接口
     */
    public interface LoadCallback {
        /**
         * Receives the flags from the shown, dismissed and rewarded events, because the AdListener
         * routes all three here.
         */
        void onStateChanged(final boolean bShowing);

        /**
         * 广告加载成功
         */
        void onAdLoaded();

        /**
         * 超时，需要兜底
         */
        void onTimeout();

        /**
         * 触发兜底策略
         */
        void onFallback();

        void onAdClosed();

        void onAdCompleted();
    }

    /**
     * Internal bridge between the per-request AdLoadListeners and the public LoadCallback; load
     * creates the only implementation.
     */
    public interface AdListener {
        // 广告是否有效
        void onStateChanged(final boolean bValid);

        void onAdClosed();

        void onVisibilityChanged(final boolean bValid);

        void onRewardChanged(final boolean bValid);

        void onAdCompleted();

        void onAdClicked();

        void onAdFailed(String msg);

        void onAdLoaded();
    }

    /**
     * 广告配置信息
     */
    public static class AdConfig {
        @JSONField(name = "timeout")
        public int timeout;

        @JSONField(name = "userGroup")
        public String userGroup;

        /**
         * Returns null when userGroup is absent; String.split drops trailing empty entries.
         */
        public String[] getUserGroups() {
            if (this.userGroup != null) {
                return this.userGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }
}
