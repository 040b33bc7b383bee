/*
 * Handles closing the ticket-success dialog. It reports the popup button with the activity's
 * drama, module and search context. It then stores the episode on the shared balance bean,
 * switches off the balance-animation flag and hands both positions to successRunnable.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Ref
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.StringDecoder
import unnamed.UserInfo3

/** The ticket-success dialog's close: tracked by the user's group, then the ticket flies to the balance. */
internal class MovieTicketDeniedHandler(
    private val showBalanceAnimation: Ref.BooleanRef,
    private val activity: DramaPlayActivity,
    private val isTokenMatched: Boolean,
    private val episode: DramaItem.Episode,
    private val movieTicketBalanceBean: UserInfo3,
    private val successRunnable: (IntArray, IntArray) -> Unit
) : (IntArray?, IntArray?) -> Unit {
    override fun invoke(closeLocation: IntArray?, openLocation: IntArray?) {
        DramaTracker.trackPopupButton(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            if (isTokenMatched) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )
        movieTicketBalanceBean.vipInfo = episode
        // showBalanceAnimation is a shared BooleanRef, so every holder sees it cleared.
        showBalanceAnimation.element = false
        // A null position becomes a zero-filled array of four, because successRunnable takes only
        // non-null arrays.
        successRunnable(closeLocation ?: IntArray(4), openLocation ?: IntArray(4))
    }
}
