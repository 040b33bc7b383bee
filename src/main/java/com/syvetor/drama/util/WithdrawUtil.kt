/*
 * Decides, from freshly fetched balance info, whether an award has just carried the balance across
 * a withdraw threshold, and reports the answer with the threshold and withdraw info through a
 * callback. Both methods call DataCenter.getBalanceInfo and compare the balance before the award
 * with the current one. A threshold counts as reached only on the crossing, not when the old
 * balance was already at or above it. The two methods differ in which threshold they read and in
 * how they obtain the balances.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DataCenter
import unnamed.StringDecoder
import unnamed.UserInfo2

object WithdrawUtil {
    val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())



    /**
     * Uses configMinAllWithdrawMoney as the threshold, or 0.0 when it or the withdraw info is
     * missing. A 0.0 threshold gives false for any non-negative previous balance. For example,
     * before 9.5, threshold 10 and balance 10.2 gives true, while before 10 gives false.
     */
    fun isReachAllMoneyWithdrawThreshold(beforeAwardBalance:Double,callback: (Boolean, Double, UserInfo2.BalanceInfo.UserWithdrawInfo?) -> Unit) {
        DataCenter.instance.getBalanceInfo { balanceInfo ->
            val withdrawInfo = balanceInfo.userWithdrawInfo
            val currThreshold = withdrawInfo?.configMinAllWithdrawMoney?.toDouble()?:0.0
            val callbackFilter: (Boolean) -> Unit = {reachThreshold->
                callback(reachThreshold, currThreshold, withdrawInfo)
            }
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + beforeAwardBalance +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currThreshold +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceInfo.balance
            if (beforeAwardBalance < currThreshold && balanceInfo.balance >= currThreshold) {
                callbackFilter(true)
            }  else {
                callbackFilter(false)
            }
        }
    }
    fun isReachWithdrawThreshold(beforeAwardBalance:Double,callback: (Boolean, Double, UserInfo2.BalanceInfo.UserWithdrawInfo?) -> Unit) {
        DataCenter.instance.getBalanceInfo { balanceInfo ->
            val preBalance = DataCenter.instance.buildAuthSign(balanceInfo, beforeAwardBalance.toString())
            val currBalance = DataCenter.instance.buildAuthSign(balanceInfo, "${balanceInfo.balance}")
            val callbackFilter: (Boolean) -> Unit = {reachThreshold->
                callback(reachThreshold, balanceInfo.withdrawMinMoney, balanceInfo.userWithdrawInfo)
            }
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + preBalance +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceInfo.withdrawMinMoney +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currBalance
            // Uses the same crossing rule as the other method: the previous value must be strictly
            // below the threshold and the current value at or above it.
            if (preBalance.toDouble() < balanceInfo.withdrawMinMoney && currBalance.toDouble() >= balanceInfo.withdrawMinMoney) {
                callbackFilter(true)
            }  else {
                callbackFilter(false)
            }
        }
    }

}
