/*
 * Requests the drama price once the balance info arrives. The balance read here, before the award,
 * goes to ReceiveAwardCallback for the withdraw-threshold checks.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaItem
import unnamed.UserInfo2

class ReceiveAwardListener(
    private val dramaItem: DramaItem,
    private val ecpm: Double?,
    private val presenter: DramaPlayPresenter,
    private val episodeIndex: Int,
) : (UserInfo2.BalanceInfo) -> Unit {

    override fun invoke(info: UserInfo2.BalanceInfo) {
        val beforeAwardBalance = info.balance
        // Errors go to ReceiveAwardErrorCallback, which ignores them.
        DataCenter.instance.requestDramaPrice(
            dramaItem,
            ecpm,
            ReceiveAwardCallback(presenter, beforeAwardBalance, dramaItem, episodeIndex),
            ReceiveAwardErrorCallback,
        )
    }
}
