/*
 * Holds one ad slot, identified by its position id, in an AdHelper built once at construction with
 * a listener wired in. A load success reports this instance through the constructor callback. A
 * load failure schedules another loadAd on the main thread after a fixed delay, so a slot keeps
 * retrying until one load succeeds.
 */
package com.syvetor.drama.a

import android.app.Activity
import android.os.Handler
import android.os.Looper
import unnamed.AdHelper
import unnamed.AdInfo2
import unnamed.AdListener4
import unnamed.AdRequest
import unnamed.AppHelper

internal class AHighEcpmDramaA constructor(
    var positionId: String,
    var callback: ((AHighEcpmDramaA) -> Unit)
) {

    companion object {
        /**
         * Delay in milliseconds before a failed load is retried: 60000 ms is 60 seconds.
         */
        private const val TIMEOUT_MILLIS: Long = 60000
    }

    private var listenerAdapter: AdListener4? = null

    /**
     * Bound to the main looper, so the delayed retry runs on the UI thread whichever thread
     * reported the failure.
     */
    private val checkEcpmHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val drama: AdHelper = AdHelper(AdRequest().apply {
        setContext(AppHelper.getApplication())
        setPositionId(this@AHighEcpmDramaA.positionId)
        setCancelable(true)
        setListener(object : AdListener4() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // Hands back the wrapper rather than the helper, so the receiver can read
                // positionId and ecpmResult.
                callback(this@AHighEcpmDramaA)
            }

            override fun onAdFailed(error: String?) {
                super.onAdFailed(error)
                // 加载失败后延时重新加载
                checkEcpmHandler.postDelayed({
                    loadAd()
                }, TIMEOUT_MILLIS)
            }
        })
    })

    /**
     * The same call is made after each show, so show also restarts the slot.
     */
    fun loadAd() {
        drama.startDefaultTimeout()
    }

    val ecpmResult: AdInfo2?
        get() = drama.adInfo

    fun show(activity: Activity) {
        drama.show(activity)
        drama.startDefaultTimeout()
    }
}
