/*
 * Takes the dialog from the award step and wraps it, together with the balance bean and the
 * activity, in a UserRedPocketCallback passed to UserUtil.needShowNewUserRedPocket.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.PermissionDialog
import unnamed.UserInfo3

class ReceiveAward1SuccessCallback(
    val movieTicketBalanceBean: UserInfo3,
    val playActivity: DramaPlayActivity
) :
    Function1<PermissionDialog, Unit> {
    override fun invoke(dialog: PermissionDialog) {
        UserUtil.needShowNewUserRedPocket(
            UserRedPocketCallback(
                movieTicketBalanceBean,
                dialog,
                playActivity
            )
        )
    }
}
