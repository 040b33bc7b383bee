/*
 * Takes a balance result, loads play info for the drama, and reports whether adding a movie ticket
 * worked to the presenter's activity host. On success it first runs the withdraw-threshold checks
 * picked by the cached operate mode. It then attaches the drama to the returned user info and
 * passes on the position and the episode at unLockCurrent.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import unnamed.DramaItem
import unnamed.EventRecord
import unnamed.UserInfo2

class DramaPlayPresenterAddMovieTicket1(
    private val dramaProgress: DramaItem,
    private val unLockCurrent: Int,
    private val presenter: DramaPlayPresenter,
    private val current: Int,
) : Function1<UserInfo2.BalanceInfo, Unit> {
    override fun invoke(balanceInfo: UserInfo2.BalanceInfo) {
        // Read once here and used later inside the success lambda for the threshold checks.
        val curBalance = balanceInfo.balance
        DataCenter.getInstance().loadPlayInfo(
            dramaProgress,
            EventRecord().apply {
                heatNumText = dramaProgress.heatNum.toString() + ""
                this.unLockCurrent = this@DramaPlayPresenterAddMovieTicket1.unLockCurrent
                // Falls back to 0 when the drama has no episode list.
                episodeCount = dramaProgress.episodes?.size ?: 0
            },
            { userInfo ->
                if (OperateModeUtil.getInstance().isCachedBigCashbackTryOutMode() || OperateModeUtil.getInstance().isCachedWeakNetEarnMode()){
                    presenter.checkWithdrawThreshold(curBalance)
                    presenter.checkAllWithdrawThreshold(curBalance)
                }else if (OperateModeUtil.getInstance().isVipOperateModeActive()) {
                    presenter.checkWithdrawThreshold(curBalance = curBalance)
                }
                userInfo.accountInfo = dramaProgress
                val episode = dramaProgress.getEpisode(unLockCurrent)
                // activityHost may be null, in which case the result is dropped.
                presenter.activityHost?.addMovieTicketSuccess(userInfo, current, episode)
            },
            { msg ->
                val episode = dramaProgress.getEpisode(unLockCurrent)
                // On failure no threshold check runs and the user info is untouched.
                presenter.activityHost?.addMovieTicketError(msg, current, episode)
            })
    }
}
