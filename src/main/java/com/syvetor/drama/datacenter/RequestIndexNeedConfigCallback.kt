/*
 * Decides, once config is ready, whether the caller can use cached data or must wait for a fresh
 * request. A valid cache yields true at once on the main thread. Otherwise cachedFlag works as a
 * single-flight lock so only one request starts, and other callers join center.callbacks until
 * RequestIndexNeedConfigSuccess drains it.
 */
package com.syvetor.drama.datacenter

import unnamed.ConfigCallback
import unnamed.UserInfo2.ConfigInfo
import unnamed.ThreadUtils2

class RequestIndexNeedConfigCallback(private val cacheTime: Long,
                                     private val center: DataCenter,
                                     private val callback: (Boolean) -> Unit)
    : ConfigCallback {

    override fun onSuccess(configInfo: ConfigInfo?) {
        if (DataCenter.isCacheValid(center, cacheTime)) {
            ThreadUtils2.runOnMainThreadNow { deliverCachedResult(callback) }
            return
        }

        // Only the first caller starts the request; later callers wait for its result.
        if (center.cachedFlag.compareAndSet(false, true)) {
            center.callbacks.add(callback)
            // RequestIndexNeedConfigSuccess later passes the outcome to every queued callback,
            // including this one, then clears the queue and resets cachedFlag.
            DataCenter.requestWithFlag(center, true, RequestIndexNeedConfigSuccess(center))
        } else {
            // The queue drain also runs as a main-thread task, so this check and the drain cannot
            // interleave.
            ThreadUtils2.runOnMainThread({ waitOrDeliver(center, callback) }, true)
        }
    }

    override fun onFailure(message: String?) {
    }

    private fun deliverCachedResult(cb: (Boolean) -> Unit) {
        cb.invoke(true)
    }

    private fun deliverCachedResultLater(cb: (Boolean) -> Unit) {
        cb.invoke(true)
    }

    // Queues the callback while a request is running, unless the cache has become valid meanwhile.
    private fun waitOrDeliver(center: DataCenter, cb: (Boolean) -> Unit) {
        if (center.cachedFlag.get() || !DataCenter.isCacheValid(center, java.lang.Long.MAX_VALUE)) {
            center.callbacks.add(cb)
        } else {
            ThreadUtils2.runOnMainThreadNow { deliverCachedResultLater(cb) }
        }
    }
}
