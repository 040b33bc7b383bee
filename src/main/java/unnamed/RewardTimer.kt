/*
 * Singleton that loads an ad for a placement and publishes one Double: the loaded eCPM, a debug
 * override, or 0.0 when the load fails. start builds an AdRequest and an AdHelper with a listener,
 * and its callbacks pass the value to updateProgress. updateProgress and setCallback share one
 * lock and the ready flag, so a callback gets the value whether it is registered before or after
 * the result arrives. hasAccess is a separate check that only calls UserUtil.
 */
package unnamed

import android.content.Context
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.drama.util.UserUtil
import java.util.concurrent.atomic.AtomicBoolean

class RewardTimer private constructor() {
    private val lock = Any()
    private val ready = AtomicBoolean(false)
    private var progress = 0.0
    private var callback: ((Double) -> Unit)? = null
    /**
     * The single RewardTimer is created when SharedHolder is first initialized.
     */
    object SharedHolder {
        val instance = RewardTimer()
    }
    private var loader: AdHelper? = null

    companion object {
        private val instance = SharedHolder.instance
        fun getInstance(): RewardTimer {
            return instance
        }
    }

    /**
     * Returns true if any of the four UserUtil checks accepts accessCode.
     */
    fun hasAccess(accessCode: Int): Boolean {
        return UserUtil.isCode4(accessCode) ||
                UserUtil.isCode9(accessCode) ||
                UserUtil.isCode11(accessCode) ||
                UserUtil.isCode10(accessCode)
    }

    fun start(context: Context, placementId: String) {
        val request = AdRequest().apply {
            setContext(context)
            setPlacementId(placementId)
        }
        loader = AdHelper(request).apply {
            setAdListener(object : AdListener4() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // In debug mode a configured value takes precedence over the loaded one
                    if (DebugConfig.isDebugEnabled()) {
                        val ecpm = DramaDebug.getEcpm()
                        if (ecpm.length > 0) {
                            updateProgress(ecpm.toDouble())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            val debugMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpm.toDouble()
                            return
                        }
                    }
                    // Gives 0.0 if loader or its ad info is null.
                    updateProgress(loader?.getAdInfo()?.getEcpm() ?: 0.0)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val currentProgress = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + progress
                }

                override fun onAdFailed(errorMessage: String?) {
                    super.onAdFailed(errorMessage)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val errorProgress = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + errorMessage
                    // A failed load still marks the result as ready, so a waiting callback
                    // receives 0.0.
                    updateProgress(0.0)
                }
            })
        }
        // loader was assigned just above, so the non-null assertion holds here.
        loader!!.startTimeoutTimer(20000L)
    }

    // Delivers the value at once if it is already known, otherwise keeps the callback for later
    fun setCallback(callback: (Double) -> Unit) {
        synchronized(lock) {
            if (ready.get()) {
                callback(progress)
            } else {
                this.callback = callback
            }
        }
    }

    /**
     * Only one callback is stored, and setCallback replaces it; each update calls it again while
     * the lock is held.
     */
    fun updateProgress(value: Double) {
        synchronized(lock) {
            progress = value
            ready.set(true)
            callback?.invoke(progress)
        }
    }
}
