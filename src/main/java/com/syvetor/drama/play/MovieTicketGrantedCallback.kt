package com.syvetor.drama.play

import com.syvetor.drama.constant.DramaRouterPath
import unnamed.ThreadUtils2
import unnamed.UserInfo3

/** The drama-end ticket dialog's go button: the ticket flies to the balance, then the withdraw page opens. */
internal class MovieTicketGrantedCallback(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: UserInfo3
) : (IntArray?, IntArray?) -> Unit {
    override fun invoke(closeLocation: IntArray?, openLocation: IntArray?) {
        activity.dramaBalanceView.show(activity.flAni, closeLocation, openLocation, movieTicketBalanceBean)
        ThreadUtils2.postMainDelayed({
            DramaRouterPath.jumpToWithDrawPage(activity)
            activity.finish()
        }, 1000L)
    }
}
