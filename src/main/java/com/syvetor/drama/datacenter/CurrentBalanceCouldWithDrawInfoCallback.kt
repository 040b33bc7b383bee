package com.syvetor.drama.datacenter

import unnamed.ThreadUtils2
import unnamed.UserInfo2

class CurrentBalanceCouldWithDrawInfoCallback(
    val dataCenter: DataCenter,
    val withdrawInfoFun: (UserInfo2.WithdrawInfo?) -> Unit
) : (Long, Int) -> Unit {
    override fun invoke(time: Long, counts: Int) {

        val withdrawInfoList =
            DataCenter.Companion.getTags(dataCenter)

        if (withdrawInfoList.isNullOrEmpty()) {
            ThreadUtils2.runOnMainThreadNow { withdrawInfoFun.invoke(null) }
            return
        }
        withdrawInfoList.forEach {
            if (it.state == 0 && it.type == 3) {
                if (it.conditions.isNullOrEmpty()) {
                    return@forEach
                }
                val condition = it.conditions[0]
                if (condition.type == 4 && counts >= condition.threshold) {
                    ThreadUtils2.runOnMainThreadNow { withdrawInfoFun.invoke(it) }
                    return
                }
            }
        }

        ThreadUtils2.runOnMainThreadNow { withdrawInfoFun.invoke(null) }
    }
}
