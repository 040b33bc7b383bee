/*
 * Picks the first withdrawal option whose condition target is at least the given count, calling
 * withdrawInfo on the calling thread rather than posting to the main thread.
 */
package com.syvetor.drama.datacenter

import unnamed.UserInfo2
import unnamed.UserInfo3

class FindCurrentMaxWithdrawInfoCallback(
    val dataCenter: DataCenter,
    val withdrawInfo: (UserInfo2.WithdrawInfo?) -> Unit,
    val movieTicketBalanceBean: UserInfo3
) : (Long, Int) -> Unit {
    override fun invoke(white: Long, counts: Int) {

        val withdrawInfoList =
            DataCenter.Companion.getTags(dataCenter)

        // Null when there are no options or rewardCount already reaches counts, e.g. rewardCount 3
        // with counts 3.
        if (withdrawInfoList.isNullOrEmpty() || movieTicketBalanceBean.rewardCount >= counts) {
            withdrawInfo.invoke(null)
            return
        }

        withdrawInfoList.forEach {
            if (it.withdrawStatus == 0 && it.type == 3) {
                if (it.withdrawConditions.isNullOrEmpty()) {
                    return@forEach
                }
                val condition = it.withdrawConditions[0]

                // targetNum must be at least counts, so a target of 5 matches counts of 5 or less.
                if (condition.conditionType == 4 && condition.targetNum >= counts) {
                    withdrawInfo.invoke(it)
                    return
                }

            }
        }
        withdrawInfo.invoke(null)
    }
}
