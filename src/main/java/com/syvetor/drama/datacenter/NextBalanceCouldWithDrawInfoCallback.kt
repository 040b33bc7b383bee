/*
 * Finds the first withdrawal option not yet reached: one of type 3 with status 0 whose first
 * condition is type 4 and whose target lies above the count is posted to withdrawInfoFun on the
 * main thread, otherwise null is posted.
 */
package com.syvetor.drama.datacenter

import unnamed.ThreadUtils2
import unnamed.UserInfo2

/**
 * ClassName :NextBalanceCouldWithDrawInfoCallback
 */
class NextBalanceCouldWithDrawInfoCallback(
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
            if (it.withdrawStatus == 0 && it.type == 3) {
                if (it.withdrawConditions.isNullOrEmpty()) {
                    return@forEach
                }
                val condition = it.withdrawConditions[0]
                // Strictly greater, so with counts 5 a target of 5 is skipped and 6 matches; list
                // order decides which option wins.
                if (condition.conditionType == 4 && condition.targetNum > counts) {
                    ThreadUtils2.runOnMainThreadNow { withdrawInfoFun.invoke(it) }
                    return
                }

            }
        }

        ThreadUtils2.runOnMainThreadNow { withdrawInfoFun.invoke(null) }
    }
}
