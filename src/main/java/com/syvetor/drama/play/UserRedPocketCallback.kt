/*
 * Fetches the withdraw-guide test group, then lets NeedShowRedPocketCallback use it and needShow
 * to decide the ticket-success dialog. userType is not passed on.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.PermissionDialog
import unnamed.UserInfo3

class UserRedPocketCallback(
    val movieTicketBalanceBean: UserInfo3,
    val successMovieTicketDialog: PermissionDialog,
    val playActivity: DramaPlayActivity
) : (Boolean, Int) -> Unit {
    override fun invoke(needShow: Boolean, userType: Int) {
        // A new NeedShowRedPocketCallback is built for each fetched group.
        DataCenter.getInstance().getWithdrawGuideTest {
            NeedShowRedPocketCallback(movieTicketBalanceBean, it, successMovieTicketDialog, playActivity).invoke(needShow)
        }
    }
}
