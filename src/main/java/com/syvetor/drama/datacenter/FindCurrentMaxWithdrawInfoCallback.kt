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

        if (withdrawInfoList.isNullOrEmpty() || movieTicketBalanceBean.rewardCount >= counts) {
            withdrawInfo.invoke(null)
            return
        }

        withdrawInfoList.forEach {
            if (it.state == 0 && it.type == 3) {
                if (it.conditions.isNullOrEmpty()) {
                    return@forEach
                }
                val condition = it.conditions[0]

                if (condition.type == 4 && condition.threshold >= counts) {
                    withdrawInfo.invoke(it)
                    return
                }

            }
        }
        withdrawInfo.invoke(null)
    }
}
