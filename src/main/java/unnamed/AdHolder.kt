package unnamed

import android.app.Activity
import android.view.View

/**
 * One ad request the pages show through the ad service (ComponentManager.getAdProvider().createAdHolder), as
 * AdHelper drives it: load, start, show, pause, resume, destroy. The ad engine's slot (AdSlot2) does the work in
 * the members it overrides.
 */
abstract class AdHolder(val request: AdRequest) {

    fun getAdRequest(): AdRequest = request

    fun setAdListener(listener: AdListener4?) {
        request.setListener(listener)
    }

    /**
     * Called before a load (AdLoader2): takes the position's turn in DeferredTaskGate, so other positions' loads wait
     * (AdSlot2.scheduleLoad) until the slot reports this one loaded or failed, or the holder is destroyed.
     */
    fun prepare() {
        DeferredTaskGate.getInstance().acquireTagDeferred(request.placementId)
    }

    fun load() {
        scheduleLoad()
    }

    fun startTimeout() {
        scheduleRetryLoad()
    }

    fun loadAd() {
        loadAd(request.activity, request)
    }

    fun show(activity: Activity?) {
        showAd(activity)
    }

    /** Shows once the slot has its ad, on the page's activity (AdManager's deferred show). */
    fun showDeferred(activity: Activity?) {
        restartAd(activity)
    }

    /**
     * Called before a show (AdLoader2): a holder started by load() has its ad shown on its request's activity, as
     * AdManager shows such a holder's ad (showDeferred).
     */
    fun prepareShow() {
        restartAd(request.activity)
    }

    /** A shown ad that never reported itself in time: the listener is told it failed and the slot is let go. */
    fun expire() {
        request.listener?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        dispose()
    }

    fun dismiss() {
        release()
    }

    fun hide() {
        request.container?.visibility = View.GONE
    }

    fun isReady(): Boolean = isAdReady()

    /** Lets the slot go, and the position's turn (prepare) with it: a load left unfinished holds no other loads. */
    fun destroy() {
        dispose()
        DeferredTaskGate.getInstance().releaseTagDeferred(request.placementId)
    }

    /** Told when the page shows or hides the ad's container (FeedAdController); a slot that tracks it overrides this. */
    open fun onVisibilityChanged() {
    }

    abstract fun scheduleLoad()

    abstract fun scheduleRetryLoad()

    abstract fun pause()

    abstract fun resume()

    abstract fun loadAd(activity: Activity?, adRequest: AdRequest)

    abstract fun showAd(activity: Activity?)

    abstract fun dispose()

    abstract fun release()

    abstract fun restartAd(activity: Activity?)

    abstract fun getAdInfo(): AdInfo2

    abstract fun isAdReady(): Boolean
}
