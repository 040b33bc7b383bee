package com.syvetor.drama.datacenter

import android.os.SystemClock
import unnamed.HandlerScheduler

/**
 * Called when the config request finishes: hands the result to every queued callback,
 * then empties the queue and releases the in-flight flag.
 */
class RequestIndexNeedConfigSuccess(private val center: DataCenter) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            center.syncTime = SystemClock.elapsedRealtime()
        }
        HandlerScheduler.execute({
            for (cb in center.callbacks) {
                cb?.let { waiter -> HandlerScheduler.post { notifyWaiter(waiter, success) } }
            }
            center.callbacks.clear()
            center.cachedFlag.set(false)
        }, true)
    }

    private fun notifyWaiter(waiter: (Boolean) -> Unit, success: Boolean) {
        waiter.invoke(success)
    }
}
