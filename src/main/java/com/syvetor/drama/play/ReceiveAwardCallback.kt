/*
 * Handles a successful drama price response. It reports the red packet price, runs the
 * withdraw-threshold checks that the cached operate mode calls for, and then hands the result to
 * the activity host.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.OperateModeUtil
import unnamed.AwardResult
import unnamed.DramaEventReporter
import unnamed.DramaItem

class ReceiveAwardCallback(
    private val presenter: DramaPlayPresenter,
    private val beforeAwardBalance: Double,
    private val dramaItem: DramaItem,
    private val episodeIndex: Int,
) : (AwardResult) -> Unit {

    override fun invoke(result: AwardResult) {
        DramaEventReporter.reportRedpacketPrice(result.redpacketPrice.toString())
        // Try-out and weak-net modes run both checks, VIP runs only the single check, and any
        // other mode runs none.
        if (OperateModeUtil.instance.isCachedBigCashbackTryOutMode() || OperateModeUtil.instance.isCachedWeakNetEarnMode()) {
            presenter.checkWithdrawThreshold(beforeAwardBalance)
            presenter.checkAllWithdrawThreshold(beforeAwardBalance)
        } else if (OperateModeUtil.instance.isVipOperateModeActive()) {
            presenter.checkWithdrawThreshold(beforeAwardBalance)
        }
        // The drama item is attached before the host receives the result.
        result.dramaItem = dramaItem
        presenter.activityHost?.receiveAward1Success(episodeIndex, result)
    }
}
