/*
 * Handles the result of the all-withdraw threshold check. When the threshold is reached, it raises
 * the recorded reach count by one, tracks it with the configured count, stores it in the data
 * center and sends it in a network request. When the threshold is not reached it does nothing.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.util.WithdrawUtil
import unnamed.AnalyticsTracker
import unnamed.StringDecoder
import unnamed.UserInfo2

object DramaPlayPresenterCheckWhetherReachAllWithdrawThreshold1 :
    Function3<Boolean, Double, UserInfo2.BalanceInfo.UserWithdrawInfo?, Unit> {

    override fun invoke(reached: Boolean, curBalance: Double, withdrawInfo: UserInfo2.BalanceInfo.UserWithdrawInfo?) {
        WithdrawUtil.logTag
        val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + reached
        if (reached) {
            // Null info or a null count starts from 0, so a first reach records 1 and a stored 2
            // becomes 3.
            var withdrawTimes = withdrawInfo?.reachConfigAllWithdrawTimes ?: 0
            withdrawTimes++
            AnalyticsTracker.trackWithdrawThreshold(
                withdrawTimes,
                curBalance,
                withdrawInfo?.configAllWithdrawTimes ?: 0
            )
            DataCenter.getInstance().setWithdrawTimes(withdrawTimes)
            DramaNetModel.instance
                .sendCodeRequest(withdrawTimes)
        }
    }
}
