/*
 * Handles a yes/no outcome for an episode's movie ticket. When `show` is true it records a popup
 * button click, sets a flag on the activity and asks the presenter for the user's movie ticket.
 * When `show` is false it asks the activity's `withdrawGuideTest8ShowGuide` which of two paths to
 * take. One path shows the balance view with the bean. The other records the click, posts
 * `PlayEventHandler(1)` on the default EventBus and then makes the same presenter request.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.PlayEventHandler
import unnamed.StringDecoder
import unnamed.UserInfo3

    internal class MovieTicketConditionalCallback(
        private val activity: DramaPlayActivity,
        private val episode: DramaItem.Episode,
        private val movieTicketBalanceBean: UserInfo3
    ) :
        (Boolean) -> Unit {
        override fun invoke(show: Boolean) {
            if (show) {
                DramaTracker.trackPopupButton(
                    activity.dramaItem,
                    activity.moduleName,
                    activity.moduleOrder,
                    activity.searchKeywords,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                )
                // The flag is set before `requestUserMovieTicket`, so it is already true on the
                // activity when that request runs.
                activity.whenCanUserMovieTicketGotoWithdrawPage = true
                activity.presenter.requestUserMovieTicket(
                    episode,
                    movieTicketBalanceBean
                )
            } else {
                val withdrawGuideTest8ShowGuide = activity.withdrawGuideTest8ShowGuide()
                if (withdrawGuideTest8ShowGuide) {
                    // The bean is marked and given the episode before it is stored. The activity
                    // then keeps the same object that is passed to `show` below.
                    movieTicketBalanceBean.loggedIn = true
                    movieTicketBalanceBean.vipInfo = episode
                    activity.lastLockMovieTicketBalanceBean = movieTicketBalanceBean
                    // Only the fourth argument is passed and the other three are null. This branch
                    // neither records a popup button nor requests a ticket.
                    activity.dramaBalanceView.show(null,null,null,movieTicketBalanceBean)
                } else {
                    DramaTracker.trackPopupButton(
                        activity.dramaItem,
                        activity.moduleName,
                        activity.moduleOrder,
                        activity.searchKeywords,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    )
                    // The event is posted before the presenter request, so subscribers receive it
                    // ahead of anything the request triggers.
                    EventBus.getDefault().post(PlayEventHandler(1))
                    activity.presenter.requestUserMovieTicket(
                        episode,
                        movieTicketBalanceBean
                    )
                }
            }

        }
    }
