/*
 * Wraps an ad holder created by the component manager's ad provider and routes the holder's
 * callbacks through ListenerWrapper to the caller's AdListener4. startTimeoutTimer posts onTimeout
 * on a Handler; onTimeout reports a failure and sets timedOut, so the holder's next close or
 * failure is dropped once. The show methods cancel that pending timeout and may store a tip text
 * or dialog config, which ListenerWrapper.onAdPresent shows on the top activity and then clears.
 * Under debug settings, timing and show calls return early and post simulated callbacks instead. A
 * listener must be set before the timer starts, or the timeout reports nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.widget.AdTipView;
import com.syvetor.drama.debug.DramaDebug;
import com.syvetor.web.view.webdialog.Dialog2;

public class AdHelper {
    private final AdHolder adProvider;
    /**
     * The no-argument Handler binds to the looper of the thread that builds this AdHelper, so
     * onTimeout runs there; every removeCallbacksAndMessages(null) in this class cancels any
     * pending timeout.
     */
    private Handler handler = new Handler();
    /**
     * True only between onTimeout and the holder's next close or failure, which the wrapper then
     * swallows; startTimeoutTimer resets it to false.
     */
    private boolean timedOut = false;
    /**
     * Consumed by ListenerWrapper.onAdPresent: shown once as an AdTipView, then set back to null.
     */
    private String tipText;
    /**
     * Consumed by ListenerWrapper.onAdPresent: shown once as a Dialog2, then set back to null.
     */
    private Dialog2.Config dialogConfig = null;
    /**
     * Stays null after the single-argument constructor until setAdListener is called, so onTimeout
     * and the simulated callbacks do nothing in that state.
     */
    private ListenerWrapper listener;


    /**
     * No listener is attached here, so holder callbacks do not pass through ListenerWrapper.
     */
    public AdHelper(AdRequest adParam){
        adProvider = ComponentManager.Companion.getInstance().getAdProvider().createAdHolder(adParam);
    }

    /**
     * 满足条件时才加载广告
     */
    public void tryLoad(){
        // When the feature check fails, nothing is loaded and no callback is raised.
        if (AppSettings.getInstance().canUseFeature()) {
            adProvider.load();
        }
    }


    /**
     * Builds the request from the context and position id, then registers the wrapper on the
     * holder, so every holder callback goes through the timeout checks before reaching the
     * caller's listener.
     */
    public AdHelper(Context context, String positionId, AdListener4 l){
        AdRequest adParam = new AdRequest();
        adParam.setContext(context);
        adParam.setPositionId(positionId);
        adProvider = ComponentManager.Companion.getInstance().getAdProvider().createAdHolder(adParam);
        listener = new ListenerWrapper(adProvider,l);
        adProvider.setAdListener(listener);
    }


    /**
     * Same as the two-parameter form, but the request also carries the container the ad is placed
     * in.
     */
    public AdHelper(Context context, String positionId, ViewGroup adContainer, AdListener4 l){
        AdRequest adParam = new AdRequest();
        adParam.setContext(context);
        adParam.setPositionId(positionId);
        adParam.setBannerContainer(adContainer);
        adProvider = ComponentManager.Companion.getInstance().getAdProvider().createAdHolder(adParam);
        listener = new ListenerWrapper(adProvider,l);
        adProvider.setAdListener(listener);
    }

    public AdHelper(AdRequest adParam, AdListener4 l){
        adProvider = ComponentManager.Companion.getInstance().getAdProvider().createAdHolder(adParam);
        listener = new ListenerWrapper(adProvider,l);
        adProvider.setAdListener(listener);
    }

    public AdInfo2 getAdInfo(){
        return adProvider.getAdInfo();
    }

    /**
     * 启动超时定时器
     * @param totalTime 超时时长，毫秒
     */
    public void startTimeoutTimer(final long totalTime){
        // Clears any earlier timeout so at most one onTimeout is pending per AdHelper.
        handler.removeCallbacksAndMessages(null);
        // 调试模式下模拟广告回调
        if(DebugConfig.isEnabled() && SettingsStore2.getInstance().getProperty(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{})).equals(StringDecoder.decode(new byte[]{},new byte[]{}))){
            ThreadUtils2.postMainDelayed(AdHelper.this::showAdNow,2000);
            return;
        }
        // With the debug switch on, a simulated load failure is reported after 2000 ms instead of
        // starting the timer.
        if(DebugConfig.isEnabled() && DramaDebug.isSwitchEnabled()){
            ThreadUtils2.postMainDelayed(AdHelper.this::notifyLoadError,2*1000);
            return;
        }
        adProvider.startTimeout();
        // Reset before posting, so a close or failure that arrives after a restart is not
        // swallowed by an earlier timeout.
        timedOut = false;
        handler.postDelayed(this::onTimeout,totalTime);
    }

    /**
     * 使用默认时长启动超时定时器
     */
    public void startDefaultTimeout(){
        // For example, a fixed 5 * 1000 = 5000 ms timeout.
        startTimeoutTimer(5*1000);
    }

    /**
     * The failure is reported before timedOut is set; if the flag were set first, the wrapper
     * would swallow this timeout failure itself. The flag then drops the holder's late close or
     * failure once.
     */
    private void onTimeout(){
        if(listener != null){
            listener.onAdFailed(StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        timedOut = true;
    }

    /**
     * Debug-only failure; unlike onTimeout it leaves timedOut unchanged.
     */
    private void notifyLoadError(){
        if(listener != null){
            listener.onAdFailed(StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Debug-only: reports the ad as closed through the wrapper, which also clears the handler.
     */
    private void showAdNow(){
        if(listener != null){
            listener.onAdClosed();
        }
    }

    public AdRequest getAdParams() {
        return adProvider.getAdRequest();
    }

    public void resumeAd(){
        adProvider.resume();
    }



    /**
     * Replaces the listener field and registers the new wrapper on the holder's request rather
     * than through the holder's setAdListener.
     */
    public void setAdListener(AdListener4 l){
        listener = new ListenerWrapper(adProvider, l);
        adProvider.getAdRequest().setAdListener(listener);
    }

    public void showDialog(Activity activity,String tipText,Dialog2.Config config) {
        // Cancels the timeout so it cannot fire once showing has been requested.
        handler.removeCallbacksAndMessages(null);
        // Under the debug setting the holder is not shown; present and exposed callbacks are
        // simulated 1 ms later.
        if(DebugConfig.isEnabled() && SettingsStore2.getInstance().getProperty(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{})).equals(StringDecoder.decode(new byte[]{},new byte[]{}))){
            ThreadUtils2.postMainDelayed(AdHelper.this::refreshAd,1);
            return;
        }
        // Both values wait for onAdPresent; if the ad is never presented they stay set for a later
        // show.
        this.tipText = tipText;
        this.dialogConfig = config;
        adProvider.show(activity);
    }
    private void refreshAd(){
        if(listener!=null){
            listener.onAdPresent();
            listener.onAdExposed();
        }
    }

    public void showTipDialog(Activity activity,String tipText) {
        handler.removeCallbacksAndMessages(null);
        if(DebugConfig.isEnabled() && SettingsStore2.getInstance().getProperty(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{})).equals(StringDecoder.decode(new byte[]{},new byte[]{}))){
            ThreadUtils2.postMainDelayed(AdHelper.this::refreshAdOnDialog,1);
            return;
        }
        // The tip goes into a new dialog config, not into tipText, so onAdPresent shows a Dialog2
        // rather than an AdTipView; closeDelay is set to -1.
        dialogConfig = new Dialog2.Config();
        dialogConfig.closeDelay = -1;
        dialogConfig.tip = tipText;
        adProvider.show(activity);
    }
    private void refreshAdOnDialog(){
        if(listener!=null){
            listener.onAdPresent();
            listener.onAdExposed();
        }
    }


    public void show(Activity activity){
        // A null tip makes onAdPresent skip the tip view, because TextUtils.isEmpty is true for
        // null.
        showWithTip( activity, null);
    }

    public void showWithTip(Activity activity,String tipText){
        handler.removeCallbacksAndMessages(null);
        if(DebugConfig.isEnabled() && SettingsStore2.getInstance().getProperty(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{})).equals(StringDecoder.decode(new byte[]{},new byte[]{}))){
            ThreadUtils2.postMainDelayed(AdHelper.this::refreshAdOnBanner,1);
            return;
        }
        this.tipText = tipText;
        adProvider.show(activity);
    }
    private void refreshAdOnBanner(){
        if(listener!=null){
            listener.onAdPresent();
            listener.onAdExposed();
        }
    }

    public boolean isReady(){
        return adProvider.isReady();
    }





    /**
     * 广告暂停
     */
    public void pauseAd(){
        adProvider.pause();
    }

    public void loadAd(){
        adProvider.loadAd();
    }


    /**
     * Releases the holder through destroy; this helper's handler is not touched.
     */
    public void cancelAd(){
        adProvider.destroy();
    }

    /**
     * An inner, non-static class, so it reads and changes the enclosing AdHelper's handler,
     * timedOut, tipText and dialogConfig. Each callback calls the superclass first and then the
     * delegate.
     */
    public class ListenerWrapper extends AdListener4 {

        private final AdHolder ad;
        private final AdListener4 delegate;

        public ListenerWrapper(AdHolder a,AdListener4 l){
            ad = a;
            delegate = l;
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            delegate.onAdLoaded();
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            delegate.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            // A close ends the show, so any pending timeout is cancelled; if the timeout already
            // fired, this close is dropped once and the flag cleared.
            handler.removeCallbacksAndMessages(null);
            if(timedOut){
                timedOut = false;
                return;
            }

            delegate.onAdClosed();
        }

        @Override
        public void onAdExposed() {
            super.onAdExposed();
            delegate.onAdExposed();
        }

        @Override
        public void onAdShowed() {
            super.onAdShowed();
            delegate.onAdShowed();
        }

        @Override
        public void onAdFailed(String msg) {
            super.onAdFailed(msg);
            // Same rule as onAdClosed: cancel the timeout, and drop this failure once if the
            // timeout already reported one.
            handler.removeCallbacksAndMessages(null);
            if(timedOut){
                timedOut = false;
                return;
            }
            delegate.onAdFailed(msg);
        }

        @Override
        public void onAdStart() {
            super.onAdStart();
            delegate.onAdStart();
        }

        @Override
        public void onAdPause() {
            super.onAdPause();
            delegate.onAdPause();
        }

        @Override
        public void onAdComplete() {
            super.onAdComplete();
            delegate.onAdComplete();
        }

        @Override
        public void onAdPresent() {
            super.onAdPresent();
            // Counts each presentation per position id in UsageCacheStore; skipped when the
            // request or its id is null.
            if(ad.getAdRequest()!=null && ad.getAdRequest().getPositionId() != null){
                UsageCacheStore.INSTANCE.incrementCountFor(ad.getAdRequest().getPositionId());
            }

            if(!TextUtils.isEmpty(tipText)) {
                // If there is no top activity, the tip is not shown but is still cleared below, so
                // it will not appear on a later presentation.
                Activity activity = ActivityUtils.getTopActivity();
                if (activity != null) {
                    AdTipView tv = new AdTipView(activity);
                    tv.bind(getAdParams().getPositionId(), tipText, null);
                    tv.show(getAdParams().getPositionId());
                }

                // Cleared so the tip appears only on the first presentation after it was set.
                tipText = null;
            }

            if(dialogConfig != null){
                Activity activity = ActivityUtils.getTopActivity();
                if (activity != null) {
                    new Dialog2(activity).show(dialogConfig);
                }

                // Cleared whether or not the dialog was shown, so one config yields at most one
                // dialog.
                dialogConfig = null;
            }
            delegate.onAdPresent();
        }

        @Override
        public void onSkippedVideo() {
            super.onSkippedVideo();
            delegate.onSkippedVideo();
        }

        @Override
        public void onRewarded() {
            super.onRewarded();
            delegate.onRewarded();
        }

        @Override
        public void onAdError(ApiResult object) {
            super.onAdError(object);
            delegate.onAdError(object);
        }
    }

    /**
     * Each call builds a separate holder that no AdHelper or listener tracks; a delay of 0 or less
     * loads at once, otherwise loading is posted delayedTime ms later.
     */
    public static void loadWithDelay(AdRequest request, int delayedTime) {
        if(delayedTime <= 0){
            ComponentManager.Companion.getInstance().getAdProvider().createAdHolder(request).load();
            return;
        }

        ThreadUtils2.postMainDelayed(() -> {
            ComponentManager.Companion.getInstance().getAdProvider().createAdHolder(request).load();
        },delayedTime);
    }
}
