/*
 * Handles a movie-ticket result for DramaPlayActivity as a (Boolean) -> Unit callback. When
 * withdrawGuide is true, it sets up the activity's dramaOverDramaDialog: closing it posts
 * PlayEventHandler(1) on EventBus, and opening it routes through ARouter and finishes the
 * activity. Otherwise, if the balance is not zero, it marks the balance bean as shown and opens
 * the success dialog, whose grant and deny handlers take over from there.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus
import unnamed.ThreadUtils2
import unnamed.PlayEventHandler
import unnamed.StringDecoder
import unnamed.UserInfo3

class MovieTicketByOverSuccessCallback(private val activity: DramaPlayActivity,private val movieTicketBalanceBean: UserInfo3):(Boolean) -> Unit{
    override fun invoke(withdrawGuide: Boolean) {
        if (withdrawGuide) {
            // Both runnables are assigned before show(), so they are in place by the time the
            // dialog can call them.
            activity.dramaOverDramaDialog.closeRunnable = (Runnable { EventBus.getDefault().post(PlayEventHandler(1)) })
            activity.dramaOverDramaDialog.openRunnable = ( Runnable {
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())).navigation()
                activity.finish()
            })
            activity.dramaOverDramaDialog.show()
        } else {
            // Nothing to show without a ticket
            if (movieTicketBalanceBean.currMovieTicket == 0) {
                return
            }
            // The flag is set before the dialog is built, so the bean reads as shown even if the
            // dialog never appears.
            movieTicketBalanceBean.successShown = true
            // The balance bean serves as the dialog listener, and a grant is handed to
            // MovieTicketGrantedCallback with the same activity and bean.
            activity.successMovieTicketDramaDialog { d -> d.listener = movieTicketBalanceBean
                d.onGranted = MovieTicketGrantedCallback(activity,movieTicketBalanceBean)
                // On deny, the balance view animates between the two locations, which may be null,
                // and 1000 ms later the activity routes away and finishes.
                d.onDenied = { closeLocation: IntArray?, openLocation: IntArray? ->
                    activity.dramaBalanceView.show(activity.flAni, closeLocation, openLocation, movieTicketBalanceBean)
                    ThreadUtils2.postMainDelayed({
                        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())).navigation()
                        activity.finish()
                    }, 1000L)
                }
                d.show()
            }
        }
    }
}
