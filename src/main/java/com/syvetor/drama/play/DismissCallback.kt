/*
 * Handles the movie-ticket dialog closing. OperateModeUtil calls a DismissActionHandler with the
 * current operate mode, and the handler is given the two on-screen positions, the shared
 * withdraw-guide flags and the success runnable.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.OperateModeUtil
import kotlin.jvm.internal.Ref

/**
 * 电影票弹窗关闭：记下两处位置，按运营模式处理关闭
 */
class DismissCallback(
    private val playActivity: DramaPlayActivity,
    private val isWithdrawGuideTest2: Ref.BooleanRef,
    private val isWithdrawGuideTest4: Ref.BooleanRef,
    private val isWithdrawGuideTest123: Ref.BooleanRef,
    private val successMovieTicketDramaDialogRunnable: (IntArray?, IntArray?) -> Unit,
) : (IntArray?, IntArray?) -> Unit {
    override fun invoke(ivMoveTickectLocation: IntArray?, ivRedPocketLocation: IntArray?) {
        // The BooleanRefs are passed as objects, not values, so anything the handler writes to
        // them is seen by every holder of the same refs.
        OperateModeUtil.getInstance().getOperateMode(
            DismissActionHandler(
                playActivity, isWithdrawGuideTest2, isWithdrawGuideTest4, isWithdrawGuideTest123,
                successMovieTicketDramaDialogRunnable, ivMoveTickectLocation, ivRedPocketLocation
            )
        )
    }
}
