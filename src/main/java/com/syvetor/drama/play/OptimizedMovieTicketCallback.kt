/*
 * Handles a click from the unlock dialog, which passes two nullable IntArray locations. It always
 * records a popup-button event with the activity's drama, module and search context, and picks the
 * label from unLockDramaDialogOptimizeGroup. The outcome then depends on isWithdrawGuideTest3: a
 * report, a PlayEventHandler(1) post and a presenter ticket request, or a hand-off to the success
 * runnable.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventReporter
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.PlayEventHandler
import unnamed.StringDecoder
import unnamed.UserInfo3

class OptimizedMovieTicketCallback(
    private val activity: DramaPlayActivity,
    private val unLockDramaDialogOptimizeGroup: Boolean,
    private val isWithdrawGuideTest3: Ref.BooleanRef,
    private val episode: DramaItem.Episode,
    private val movieTicketBalanceBean: UserInfo3,
    private val successMovieTicketDramaDialogRunnable: Function2<IntArray?, IntArray?, Unit>,
) : Function2<IntArray?, IntArray?, Unit> {
    override fun invoke(first: IntArray?, second: IntArray?) {
        DramaTracker.trackPopupButton(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            if (unLockDramaDialogOptimizeGroup) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        // The Ref.BooleanRef is read when the click happens, so a value set after construction
        // still takes effect.
        if (isWithdrawGuideTest3.element) {
            DramaEventReporter.reportPopupClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
            EventBus.getDefault().post(PlayEventHandler(1))
            activity.presenter
                .requestUserMovieTicket(episode, movieTicketBalanceBean)
        } else {
            // The locations are passed on unchanged, including nulls.
            successMovieTicketDramaDialogRunnable.invoke(first, second)
        }
    }

}
