/*
 * Wraps one placement's request in an AdController and passes the controller's events back to the
 * request's listener through AdSlotListener. The constructor builds a ViewStateStore from the
 * request, so its container, tag, enabled flag, renderer callback and config are set once at
 * creation; loadAd builds a fresh store on each call. Scheduled loads and retries go through
 * DeferredTaskGate under the placementId, and the tag is released when the listener sees a load or
 * a failure. For reward-video ads the gate's enabled switch is turned on at impression and off on
 * close, completion and each load, show or restart.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.talratra.guang.adcore.global.AdSourceType

/**
 * 广告槽位实现类
 * 每个AdSlot对应一个广告位，负责广告的加载、展示和生命周期管理
 */
class AdSlot2(request: AdRequest) : AdHolder(request) {

    /**
     * 广告管理器，负责底层广告加载与控制
     */
    private val adManager: AdController =
        AdController(request.context, ValueHolder(request.placementId), ViewStateStore().apply {
            // The container is copied only when the request has one, so a null leaves the store's
            // own value in place.
            if (request.container != null) container = request.container
            title = request.tag
            enabled = request.isEnabled
            val sourceConfig = request.sourceConfig
            if (sourceConfig != null) {
                // The renderer callback is set only when the request carries a sourceConfig; the
                // captured config goes to createRenderer together with the context and container
                // supplied at render time.
                callback = ViewCallback { sourceType, context, container, ad ->
                    createRenderer(sourceConfig, sourceType, context, container, ad)
                }
            }
            // Reading request.config may throw; any Throwable is swallowed so the slot is still
            // built, with config left as the store had it.
            try {
                config = request.config
            } catch (_: Throwable) {
                // ignore
            }
        }, AdSlotListener(request, this))


    /**
     * The gate runs loadOrShow under the placementId tag; AdSlotListener releases that tag in
     * onAdLoaded and onAdFailed.
     */
    override fun scheduleLoad() {
        DeferredTaskGate.getInstance()
            .runWhenTagFree(request.placementId, this::loadOrShow)
    }

    /**
     * 加载或展示广告；被拦截时改为回调加载失败
     */
    private fun loadOrShow() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.placementId
        // isSensor is checked before isWithinLimit, and "== true" treats a missing main business
        // service as not blocked; adManager.resume() runs only when both checks come out false.
        if (ComponentManager.getInstance().getMainBusinessService()?.isSensor(request.placementId) == true) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val blockedMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.placementId
            // The failure is posted with runOnMainThreadNow so the listener is called on the main
            // thread.
            ThreadUtils2.runOnMainThreadNow(Runnable { notifyLoadFailed(this) })
        } else if (AdPlacementConfig.getInstance().isWithinLimit(request.placementId)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val limitedMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.placementId
            // When isWithinLimit returns true, the show-failed path runs instead of the load.
            ThreadUtils2.runOnMainThreadNow(Runnable { notifyShowFailed(this) })
        } else {
            adManager.resume()
        }
    }

    /**
     * The message goes to onAdFailed of the passed slot's listener; with no listener nothing is
     * reported.
     */
    private fun notifyShowFailed(adSlot: AdSlot2) {
        adSlot.request.listener?.apply {
            onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    private fun notifyLoadFailed(adSlot: AdSlot2) {
        adSlot.request.listener?.apply {
            onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

    }


    /**
     * Retries use the same gate and the same placementId tag as scheduleLoad.
     */
    override fun scheduleRetryLoad() {
        DeferredTaskGate.getInstance()
            .runWhenTagFree(request.placementId, this::loadOrShowRetry)
    }

    /**
     * 加载或展示广告的重试版本；被拦截时改为回调加载失败
     */
    private fun loadOrShowRetry() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.placementId
        // The checks and their order match loadOrShow; here the success path calls
        // adManager.pause() instead.
        if (ComponentManager.getInstance().getMainBusinessService()?.isSensor(request.placementId) == true) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val blockedMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.placementId
            ThreadUtils2.runOnMainThreadNow(Runnable { notifyRetryFailed(this) })
        } else if (AdPlacementConfig.getInstance().isWithinLimit(request.placementId)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val limitedMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.placementId
            ThreadUtils2.runOnMainThreadNow(Runnable { notifyFallbackFailed(this) })
        } else {
            adManager.pause()
        }
    }

    private fun notifyFallbackFailed(adSlot: AdSlot2) {
        adSlot.request.listener?.apply {
            onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    private fun notifyRetryFailed(adSlot: AdSlot2) {
        adSlot.request.listener?.apply {
            onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    /**
     * Delegates to adManager.reset().
     */
    override fun pause() {
        adManager.reset()
    }

    /**
     * Delegates to adManager.recycle().
     */
    override fun resume() {
        adManager.recycle()
    }

    /**
     * 主动加载广告，支持自定义容器和渲染配置
     */
    override fun loadAd(activity: Activity?, adRequest: AdRequest) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.placementId +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The reward check reads the ad currently held by adManager, so the gate switch is turned
        // off only if that ad is a reward video.
        clearRewardFlag()
        // The store is built from the adRequest argument, not the constructor's request, and
        // unlike the constructor it does not copy the tag or enabled flag.
        val state = ViewStateStore().apply {
            if (adRequest.container != null) container = adRequest.container
            val sourceConfig = adRequest.sourceConfig
            if (sourceConfig != null) {
                callback = ViewCallback { sourceType, context, container, ad ->
                    createRendererForActivity(sourceConfig, sourceType, context, container, ad)
                }
            }
            try {
                config = adRequest.config
            } catch (_: Throwable) {

            }
        }
        adManager.loadAd(activity, state)
    }

    override fun showAd(activity: Activity?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.placementId +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Clears the reward switch for a held reward video before handing off to adManager.showAd.
        clearRewardFlag()
        adManager.showAd(activity)
    }

    override fun dispose() {
        adManager.destroy()
    }


    override fun release() {
        adManager.release()
    }

    override fun restartAd(activity: Activity?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.placementId +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        clearRewardFlag()
        // Clears the reward switch, then gives the activity to adManager.attachActivity.
        adManager.attachActivity(activity)
    }


    /**
     * A new AdInfo2 is built on every call, and fields stay at their defaults for whichever source
     * is null; for example, with a loader but no adInfo, adId, source name, ecpm, priority and
     * bidding are filled while adUrl and sourceType are not.
     */
    override fun getAdInfo(): AdInfo2 {
        val adInfo = AdInfo2()
        val loader = adManager.adLoader
        if (loader != null) {
            adInfo.adId = loader.adId
            adInfo.adSourceName = loader.adSource?.resolveSourceName()
            adInfo.ecpm = loader.ecpm
            adInfo.priority = loader.priority
            adInfo.bidding = loader.isBidding
        }
        val adConfig = adManager.adInfo
        if (adConfig != null) {
            adInfo.adUrl = adConfig.url
            val sourceType = adConfig.sourceType
            if (sourceType != null) {
                // Each of the nine AdSourceType values maps to the AInfoAdSourceType of the same
                // name; a null sourceType leaves the field unset.
                adInfo.sourceType = when (sourceType) {
                    AdSourceType.ERROR -> AInfoAdSourceType.ERROR
                    AdSourceType.OTHER -> AInfoAdSourceType.OTHER
                    AdSourceType.REWARD_VIDEO -> AInfoAdSourceType.REWARD_VIDEO
                    AdSourceType.FULL_VIDEO -> AInfoAdSourceType.FULL_VIDEO
                    AdSourceType.FEED -> AInfoAdSourceType.FEED
                    AdSourceType.INTERACTION -> AInfoAdSourceType.INTERACTION
                    AdSourceType.SPLASH -> AInfoAdSourceType.SPLASH
                    AdSourceType.BANNER -> AInfoAdSourceType.BANNER
                    AdSourceType.NOTIFICATION -> AInfoAdSourceType.NOTIFICATION
                }
            }
        }
        return adInfo
    }

    override fun isAdReady(): Boolean {
        // Reports false when no loader exists yet.
        return adManager.adLoader?.isReady ?: false
    }

    /**
     * 广告管理器回调转发，转给请求中的监听器
     */
    internal class AdSlotListener(
        private val request: AdRequest,
        private val adSlot: AdSlot2,
    ) : AdListener {

        /**
         * Each callback forwards to request.listener only when it is non-null.
         */
        override fun onAdPreloaded() {
            request.listener?.onPreloadComplete()
        }

        override fun onAdLoaded() {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.placementId +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Releasing the tag lets the next deferred task queued for this placement run.
            DeferredTaskGate.getInstance().releaseTagDeferred(request.placementId)
            request.listener?.onAdLoaded()
        }

        override fun onAdFailed(msg: String?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.placementId +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // A failure releases the tag too, so a failed load does not keep later tasks for the
            // placement waiting.
            DeferredTaskGate.getInstance().releaseTagDeferred(request.placementId)
            request.listener?.onAdFailed(msg)
        }

        /**
         * The LabeledCount becomes an ApiResult with label as message and count as code; a null
         * error gives a null message and code 0.
         */
        override fun onError(error: LabeledCount?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.placementId +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                (if (error == null) "" else StringDecoder.decode(byteArrayOf(), byteArrayOf()) + error)
            request.listener?.let {
                val info = ApiResult().apply {
                    this.message = error?.label
                    code = error?.count ?: 0
                }
                it.onAdError(info)
            }
        }

        /**
         * Detail errors are not forwarded.
         */
        override fun onAdErrorDetail(detail: LabeledCount?) {
        }

        override fun onAdImpression() {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.placementId +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The reward switch is set before the listener hears of the exposure.
            adSlot.setRewardFlag()
            request.listener?.onAdExposed()
        }

        override fun onAdShowFailed() {
            request.listener?.onAdShowFailed()
        }

        override fun onAdShowed() {
            request.listener?.onAdShowed()
        }

        override fun onAdClicked() {
            request.listener?.onAdClicked()
        }

        override fun onAdClosed() {
            // Closing turns the reward switch off before notifying the listener.
            adSlot.clearRewardFlag()
            request.listener?.onAdClosed()
        }

        /**
         * The reward payload w is not passed on; the listener gets only onRewarded().
         */
        override fun onAdRewarded(w: Any?) {
            request.listener?.onRewarded()
        }

        override fun onSkippedVideo() {
            request.listener?.onSkippedVideo()
        }

        override fun onAdCompleted() {
            // Completion clears the reward switch without notifying the listener.
            adSlot.clearRewardFlag()
        }
    }

    /**
     * Both flag helpers build a full AdInfo2 through getAdInfo and change the gate only for
     * REWARD_VIDEO; any other type, or no type, leaves the switch as it was.
     */
    private fun setRewardFlag() {
        val adType = getAdInfo().sourceType
        if (adType != null && adType == AInfoAdSourceType.REWARD_VIDEO) {
            DeferredTaskGate.getInstance().setEnabled(true)
        }
    }

    private fun clearRewardFlag() {
        val adType = getAdInfo().sourceType
        if (adType != null && adType == AInfoAdSourceType.REWARD_VIDEO) {
            DeferredTaskGate.getInstance().setEnabled(false)
        }
    }

    companion object {


        /**
         * Both renderer helpers have the same body: they build an AdViewFactory2 from context,
         * container and sourceConfig, and sourceType and ad do not reach the factory.
         */
        private fun createRenderer(
            sourceConfig: AdSourceConfig,
            sourceType: Int,
            context: Context,
            container: ViewGroup?,
            ad: AdData2<*>?
        ): AdViewHolder {
            return AdViewFactory2(context, container, sourceConfig).create()
        }

        private fun createRendererForActivity(
            sourceConfig: AdSourceConfig,
            sourceType: Int,
            context: Context,
            container: ViewGroup?,
            ad: AdData2<*>?
        ): AdViewHolder {
            return AdViewFactory2(context, container, sourceConfig).create()
        }

    }


}
