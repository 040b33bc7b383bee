package unnamed

import android.app.Activity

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
