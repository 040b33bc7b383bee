/*
 * Success callback for adding a movie ticket: attaches the drama to the returned user info,
 * reports true to the caller's callback, then notifies the presenter's activity host, if present,
 * with the position and the episode at unLockCurrent.
 */
package com.syvetor.drama.play

import unnamed.DramaItem
import unnamed.UserInfo3

class DramaPlayPresenterAddMovieTicket3(
    private val dramaProgress: DramaItem,
    private val unLockCurrent: Int,
    private val addMovieTicketCallBack: (Boolean) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val current: Int
) : Function1<UserInfo3, Unit> {
    override fun invoke(userInfo: UserInfo3) {
        userInfo.accountInfo = dramaProgress
        val episode = dramaProgress.getEpisode(unLockCurrent)
        addMovieTicketCallBack(true)
        presenter.activityHost?.addMovieTicketSuccess(userInfo, current, episode)
    }
}
