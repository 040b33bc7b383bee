package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem
import unnamed.PlayEventHandler
import unnamed.UserInfo3

/** The level-up dialog closed: play goes on and the ticket is used; asked to, the withdraw page opens once the ticket is in. */
internal class UpLevelCloseCallback(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: UserInfo3,
    private val episode: DramaItem.Episode
) : (Boolean) -> Unit {
    override fun invoke(gotoWithdrawPage: Boolean) {
        if (gotoWithdrawPage) {
            activity.whenCanUserMovieTicketGotoWithdrawPage = true
        }
        EventBus.getDefault().post(PlayEventHandler(1))
        activity.presenter.requestUserMovieTicket(episode, movieTicketBalanceBean)
    }
}
