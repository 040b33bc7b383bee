/*
 * Turns a completion signal into a page callback, reporting the DataCenter's currentPage and limit
 * on the main thread whatever the success value.
 */
package com.syvetor.drama.datacenter

import unnamed.Callback2
import unnamed.ThreadUtils2

class RequestUserMovieTicketCallback(private val callback: Callback2<Int, Int, Unit>,
                                     private val center: DataCenter)
    : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        ThreadUtils2.runOnMainThreadNow({ deliverPageInfo(callback, center) })
    }

    private fun deliverPageInfo(cb: Callback2<Int, Int, Unit>, center: DataCenter) {
        cb(center.currentPage, center.limit)
    }
}
