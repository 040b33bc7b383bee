package com.syvetor.drama.play

import com.syvetor.drama.a.style.CPOnSPage
import unnamed.DramaItem
import unnamed.UserInfo3

/** The ad shown after a ticket was granted: once it closes or fails, the ticket guide goes on (balance or ticket use). */
internal class SuccessMovieTicketDramaRunnable(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val movieTicketBalanceBean: UserInfo3
) : CPOnSPage.ListenerAdapter() {
    override fun onAdClosed() {
        super.onAdClosed()
        done(true)
    }

    override fun onAdFailed(errorMsg: String?) {
        super.onAdFailed(errorMsg)
        done(false)
    }

    private fun done(shown: Boolean) {
        activity.hideLoading()
        MovieTicketGuideCallback(activity, movieTicketBalanceBean, episode).invoke(shown)
    }
}
