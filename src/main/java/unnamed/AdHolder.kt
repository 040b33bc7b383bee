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
     * Called before a load and before a show (AdLoader2). The slot's own load and show set up what they need; the
     * position's turn (DeferredTaskGate.acquireTagDeferred) is not taken here: a load left unfinished would hold it.
     */
    fun prepare() {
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

    /** Called before a show (AdLoader2): the slot's show sets up what it needs. */
    fun prepareShow() {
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

    fun destroy() {
        dispose()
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
