/*
 * Records a popup button click each time it is invoked and ignores its boolean argument. It then
 * follows one of two paths. If the activity's new8 guide check passes, it marks the bean, stores
 * it on the activity and shows the balance view. Otherwise it posts `PlayEventHandler(1)` and asks
 * the presenter for the user's movie ticket.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.PlayEventHandler
import unnamed.StringDecoder
import unnamed.UserInfo3

    internal class MovieTicketGuideCallback(
        private val activity: DramaPlayActivity,
        private val movieTicketBalanceBean: UserInfo3,
        private val episode: DramaItem.Episode
    ) : (Boolean) -> Unit {
        override fun invoke(show: Boolean) {
            // Tracking comes before the branch, so a click is recorded whichever path follows.
            DramaTracker.trackPopupButton(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            )
            //是否new8弹窗测试 true：需要展示浮窗
            val new8 = activity.withdrawGuideTest8ShowGuide()
            if (new8) {
                // The bean is stored on the activity as the same object that is handed to the
                // balance view.
                movieTicketBalanceBean.loggedIn = true
                movieTicketBalanceBean.vipInfo = episode
                activity.lastLockMovieTicketBalanceBean = movieTicketBalanceBean
                activity.dramaBalanceView.show(null,null,null,movieTicketBalanceBean)
            } else {
                // The event is posted before the presenter request.
                EventBus.getDefault().post(PlayEventHandler(1))
                activity.presenter.requestUserMovieTicket(
                    episode,
                    movieTicketBalanceBean
                )
            }
        }
    }
