/*
 * Once the operate mode arrives, whatever it is, asks DataCenter for the user's movie-ticket count
 * and tells the activity host whether a ticket can unlock the episode.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaItem
import unnamed.UserInfo3

/**
 * 有电影票时用票解锁，没有时走解锁弹窗
 */
class RequestUserMovieTicketCallback(
    private val episode: DramaItem.Episode,
    private val presenter: DramaPlayPresenter,
    private val movieTicketBalanceBean: UserInfo3?,
) : (Int) -> Unit {
    override fun invoke(mode: Int) {
        DataCenter.getInstance().requestUserMovieTicket { count ->
            if (count > 0) {
                // Any count above zero, such as 1, lands here. Zero or a negative count goes to
                // canNotUserMovieTicket. With no host attached, the answer is dropped.
                presenter.activityHost?.canUserMovieTicket(episode, movieTicketBalanceBean)
            } else {
                presenter.activityHost?.canNotUserMovieTicket(episode)
            }
        }
    }
}
