package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem
import unnamed.PlayEventHandler
import unnamed.UserInfo3

/** The level-up dialog's I-see button: play goes on and the ticket is used; asked to, the withdraw page opens once the ticket is in. */
internal class UpLevelISeeCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val movieTicketBalanceBean: UserInfo3
) : (Boolean) -> Unit {
    override fun invoke(gotoWithdrawPage: Boolean) {
        if (gotoWithdrawPage) {
            activity.whenCanUserMovieTicketGotoWithdrawPage = true
        }
        EventBus.getDefault().post(PlayEventHandler(1))
        activity.presenter.requestUserMovieTicket(episode, movieTicketBalanceBean)
    }
}
