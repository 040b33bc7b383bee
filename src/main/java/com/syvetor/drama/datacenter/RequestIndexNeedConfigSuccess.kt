package com.syvetor.drama.datacenter

import android.os.SystemClock
import unnamed.ThreadUtils2

/**
 * Called when the config request finishes: hands the result to every queued callback,
 * then empties the queue and releases the in-flight flag.
 */
class RequestIndexNeedConfigSuccess(private val center: DataCenter) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            center.syncTime = SystemClock.elapsedRealtime()
        }
        ThreadUtils2.runOnMainThread({
            for (cb in center.callbacks) {
                cb?.let { waiter -> ThreadUtils2.runOnMainThreadNow { notifyWaiter(waiter, success) } }
            }
            center.callbacks.clear()
            center.cachedFlag.set(false)
        }, true)
    }

    private fun notifyWaiter(waiter: (Boolean) -> Unit, success: Boolean) {
        waiter.invoke(success)
    }
}
