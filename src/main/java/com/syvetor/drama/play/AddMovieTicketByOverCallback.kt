/*
 * Builds a UserInfo3 for the ticket awarded when a whole drama is finished, then hands it and the
 * awarded count to the presenter's activity host.
 */
package com.syvetor.drama.play

import unnamed.DramaItem
import unnamed.UserInfo3

/**
 * 看完整部剧后追加电影票成功
 */
class AddMovieTicketByOverCallback(
    private val episodeInfo: DramaItem,
    private val presenter: DramaPlayPresenter,
    private val episodeId: Int,
) : (Int) -> Unit {
    override fun invoke(count: Int) {
        val bean = UserInfo3().apply {
            accountInfo = episodeInfo
            vipInfo = episodeInfo.getEpisode(episodeId)
            awardMovieTicket = count
            isOver = true
        }
        // activityHost is nullable, so with no host attached the bean is built and then dropped.
        presenter.activityHost?.addMovieTicketByOverSuccess(bean, count)
    }
}
