/*
 * Failure callback for adding a movie ticket: reports false to the caller's callback, then passes
 * the error message, position and the episode at unLockCurrent to the presenter's activity host,
 * if any.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

class DramaPlayPresenterAddMovieTicket53(
    private val dramaProgress: DramaItem,
    private val unLockCurrent: Int,
    private val addMovieTicketCallBack: (Boolean) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val current: Int
) : Function1<String, Unit> {
    override fun invoke(msg: String) {
        val episode = dramaProgress.getEpisode(unLockCurrent)
        addMovieTicketCallBack(false)
        presenter.activityHost?.addMovieTicketError(msg, current, episode)
    }
}
