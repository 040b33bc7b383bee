/*
 * Reacts to the outcome of a movie-ticket award on the drama play screen, and the path depends on
 * whether withdraw info arrived. Without withdraw info it does one of three things: shows loading
 * and runs an ad before SuccessMovieTicketDramaRunnable, marks the bean and shows the balance
 * animation when the withdraw guide applies, or shows the animation, posts a play event and
 * requests the ticket. With withdraw info it wires and refreshes the up-level dialog, then either
 * starts CPOnSPage or shows the animation and reschedules the dialog runnable. All shared state
 * (presenter, dialog, balance view and the pending runnable) lives on the activity.
 */
package com.syvetor.drama.play

import com.syvetor.drama.a.style.CPOnSPage
import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem
import unnamed.ThreadUtils2
import unnamed.UserInfo3
import unnamed.PlayEventHandler
import unnamed.StringDecoder
import unnamed.UserGroupStrings
import unnamed.UserInfo2

class MovieTicketSuccessDialogHandler(
    private val movieTicketBalanceBean: UserInfo3,
    private val dramaActivity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val ivMoveTickectLocation: IntArray?,
    private val ivRedPocketLocation: IntArray?
) : Function1<UserInfo2.WithdrawInfo?, Unit> {
    /**
     * A null withdrawInfo selects the three-way path without the dialog, and a non-null one
     * selects the up-level dialog path.
     */
    override fun invoke(withdrawInfo: UserInfo2.WithdrawInfo?) {
        if (withdrawInfo == null) {
            // The bean title is compared with a decoded constant; on a match the flow goes through
            // an ad instead of the balance animation.
            if (movieTicketBalanceBean.title == StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            ) {
                dramaActivity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                dramaActivity.presenter.showAdWithDefaultDelay(
                    dramaActivity,
                    SuccessMovieTicketDramaRunnable(
                        dramaActivity, episode, movieTicketBalanceBean
                    )
                )
            } else if (dramaActivity.withdrawGuideTest8ShowGuide()) {
                // The local value shadows the property but refers to the same bean, so loggedIn
                // and vipInfo are set on the shared object before it is stored on the activity and
                // shown.
                val movieTicketBalanceBean = this.movieTicketBalanceBean
                movieTicketBalanceBean.loggedIn = true
                movieTicketBalanceBean.vipInfo = episode
                dramaActivity.lastLockMovieTicketBalanceBean = movieTicketBalanceBean
                dramaActivity.dramaBalanceView.show(
                    dramaActivity.flAni,
                    ivMoveTickectLocation,
                    ivRedPocketLocation,
                    movieTicketBalanceBean
                )
            } else {
                dramaActivity.dramaBalanceView.show(
                    dramaActivity.flAni,
                    ivMoveTickectLocation,
                    ivRedPocketLocation,
                    movieTicketBalanceBean
                )
                // PlayEventHandler(1) is posted before the presenter is asked for the ticket for
                // this episode and bean.
                EventBus.getDefault().post(PlayEventHandler(1))
                dramaActivity.presenter.requestUserMovieTicket(episode, movieTicketBalanceBean)
            }
        } else {
            // The close and I-see callbacks are installed before refreshWithdrawInfo, and each
            // carries the same activity, bean and episode.
            val upLevelDramaDialog = dramaActivity.upLevelDramaDialog
            upLevelDramaDialog.setCloseRunnable(
                UpLevelCloseCallback(
                    dramaActivity, movieTicketBalanceBean, episode
                )
            )
            dramaActivity.upLevelDramaDialog.setISeeRunnable(
                UpLevelISeeCallback(
                    dramaActivity,
                    episode, movieTicketBalanceBean
                )
            )
            dramaActivity.upLevelDramaDialog.refreshWithdrawInfo(withdrawInfo)
            // This cancels any queued post of the dialog runnable, so an earlier scheduled show
            // cannot fire in the CPOnSPage branch.
            ThreadUtils2.removeMainCallbacks(dramaActivity.upLevelDramaDialogRunnable)
            if (movieTicketBalanceBean.title == StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            ) {
                CPOnSPage.start(
                    dramaActivity,
                    UserGroupStrings.promptText,
                    SuccessMovieTicketDramaRunnable(dramaActivity, episode, movieTicketBalanceBean)
                )
            } else {
                dramaActivity.dramaBalanceView.show(
                    dramaActivity.flAni,
                    ivMoveTickectLocation,
                    ivRedPocketLocation,
                    movieTicketBalanceBean
                )
                // Removing the runnable again right before posting leaves at most one pending
                // copy, and the dialog runnable then runs 800 ms after the balance animation
                // starts.
                ThreadUtils2.removeMainCallbacks(dramaActivity.upLevelDramaDialogRunnable)
                ThreadUtils2.postMainDelayed(
                    dramaActivity.upLevelDramaDialogRunnable,
                    800L
                )
            }
        }
    }
}
