/*
 * Handles a click from the unlock dialog, with the same two-location signature as the other ticket
 * callbacks. Both branches record the same popup-button event, and isWithdrawGuideTest3, read when
 * the click happens, decides what follows. When the flag is set, the click is reported, the
 * episode and balance bean are stored on the activity, and DramaCommonWebView opens for the
 * current dramaId. Otherwise the success runnable receives the locations.
 */
package com.syvetor.drama.play

import com.syvetor.drama.web.DramaCommonWebView
import kotlin.jvm.internal.Ref
import unnamed.DramaEventReporter
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.StringDecoder
import unnamed.UserInfo3

class WithdrawGuideMovieTicketCallback(
    private val isWithdrawGuideTest3: Ref.BooleanRef,
    private val activity: DramaPlayActivity,
    private val unLockDramaDialogOptimizeGroup: Boolean,
    private val episode: DramaItem.Episode,
    private val movieTicketBalanceBean: UserInfo3,
    private val successMovieTicketDramaDialogRunnable: Function2<IntArray?, IntArray?, Unit>
) :
    Function2<IntArray?, IntArray?, Unit>
{
    override fun invoke(first: IntArray?, second: IntArray?) {
        if (isWithdrawGuideTest3.element) {
            DramaTracker.trackPopupButton(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                if (unLockDramaDialogOptimizeGroup) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )

            DramaEventReporter.reportPopupClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
            // These activity fields are overwritten on every click that takes this branch, and
            // they are set before the web view opens.
            activity.isWithdrawGuideTest3CurrentEpisode = episode
            activity.isWithdrawGuideTest3CurrentMovieTicketBalanceBean =
                movieTicketBalanceBean
            // The locations are not used on this path. Only the given integers and dramaId are
            // passed.
            DramaCommonWebView.getInstance().open(3, 0, activity.dramaId)

        } else {
            DramaTracker.trackPopupButton(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                if (unLockDramaDialogOptimizeGroup) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // The locations are forwarded unchanged and may be null.
            successMovieTicketDramaDialogRunnable.invoke(first, second)
        }
    }

}
