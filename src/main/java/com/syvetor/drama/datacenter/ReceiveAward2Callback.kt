package com.syvetor.drama.datacenter

import unnamed.BackgroundExecutor2
import com.syvetor.drama.datacenter.DramaPage

/**
 * ClassName :ReceiveAward2Callback
 */

class ReceiveAward2Callback(
    val receiveAwardBean: DramaPage,
    val successCallback: ((DramaPage) -> Unit)?
) : (String) -> Unit {
    override fun invoke(response: String) {
        receiveAwardBean.awardResult = response
        BackgroundExecutor2.execute {
            successCallback?.invoke(receiveAwardBean)
        }
    }
}
