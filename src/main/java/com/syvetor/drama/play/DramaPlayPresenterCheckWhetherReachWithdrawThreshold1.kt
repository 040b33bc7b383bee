/*
 * Handles the result of the minimum withdraw threshold check. When it is reached, it raises the
 * recorded minimum-withdraw reach count by one, tracks it along with the config id, updates
 * progress in the data center and posts the count over the network. Otherwise it does nothing.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.util.WithdrawUtil
import unnamed.AnalyticsTracker
import unnamed.StringDecoder
import unnamed.UserInfo2

object DramaPlayPresenterCheckWhetherReachWithdrawThreshold1 :
    Function3<Boolean, Double, UserInfo2.BalanceInfo.UserWithdrawInfo?, Unit> {

    override fun invoke(reached: Boolean, curBalance: Double, withdrawInfo: UserInfo2.BalanceInfo.UserWithdrawInfo?) {
        WithdrawUtil.logTag
        val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + reached
        if (reached) {
            // Null info counts from 0, so a stored 4 becomes 5 before it is tracked, saved and
            // sent.
            var withdrawTimes = withdrawInfo?.reachMinWithdrawTimes ?: 0
            withdrawTimes++
            AnalyticsTracker.trackWithdrawThreshold(
                withdrawTimes,
                curBalance,
                withdrawInfo?.configId ?: 0
            )
            DataCenter.getInstance().updateProgress(withdrawTimes)
            DramaNetModel.instance.postTypeRequest(withdrawTimes)
        }
    }
}
