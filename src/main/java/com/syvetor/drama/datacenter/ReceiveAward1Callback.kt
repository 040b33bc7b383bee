/*
 * Stores the award response on the DramaPage, then on the main thread hands that same page to the
 * optional success callback, skipping a null callback.
 */
package com.syvetor.drama.datacenter

import unnamed.ThreadUtils2
import com.syvetor.drama.datacenter.DramaPage

/**
 * ClassName :ReceiveAward1Callback
 */
class ReceiveAward1Callback(
    val receiveAwardBean: DramaPage,
    val successCallback: ((DramaPage) -> Unit)?
) : (String) -> Unit {
    override fun invoke(response: String) {
        receiveAwardBean.awardResult = response
        ThreadUtils2.runOnMainThreadNow {
            successCallback?.invoke(receiveAwardBean)
        }
    }
}
