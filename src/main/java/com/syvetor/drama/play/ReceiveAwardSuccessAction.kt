/*
 * Handles a popup button press given a mode code. It always tracks the press first, then takes
 * exactly one branch. In VIP mode it reports the click, opens the withdraw page and posts event 1.
 * If guide test 2 or 4 is set, it reports the click and posts event 1. Otherwise it reports the
 * click only when guide test 123 is set, then runs the success dialog callback with the two icon
 * locations. The flags are BooleanRef holders, so values changed after construction are read at
 * invoke time.
 */
package com.syvetor.drama.play

import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.util.OperateModeUtil
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventReporter
import unnamed.DramaTracker
import unnamed.PlayEventHandler
import unnamed.StringDecoder

class ReceiveAwardSuccessAction(private val activity: DramaPlayActivity, private val isWithdrawGuideTest2: Ref.BooleanRef, private val isWithdrawGuideTest4: Ref.BooleanRef, private val isWithdrawGuideTest123: Ref.BooleanRef, private val successMovieTicketDramaDialogRunnable: (IntArray?, IntArray?) -> Unit, private val ivMoveTickectLocation: IntArray?, private val ivRedPocketLocation: IntArray?
) : (Int) -> Unit {
    override fun invoke(pCode: Int) {
        DramaTracker.trackPopupButton(activity.dramaItem, activity.moduleName, activity.moduleOrder,
            activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // The VIP check comes first, so it wins even when a guide flag is also set.
        if (pCode == OperateModeUtil.MODE_VIP) {
            DramaEventReporter.reportPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
            val topActivity = ActivityUtils.getActivityByContext(activity)
            // The withdraw page opens only when an activity can be resolved from the context;
            // event 1 is posted either way.
            topActivity?.let { DramaRouterPath.jumpToWithDrawPage(it) }
            EventBus.getDefault().post(PlayEventHandler(1))
        } else if (isWithdrawGuideTest2.element) {
            DramaEventReporter.reportPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
            EventBus.getDefault().post(PlayEventHandler(1))
        } else if (isWithdrawGuideTest4.element) {
            DramaEventReporter.reportPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
            EventBus.getDefault().post(PlayEventHandler(1))
        } else {
            if (isWithdrawGuideTest123.element) {
                DramaEventReporter.reportPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
            }

            // Both location arrays may be null and are passed through unchanged.
            successMovieTicketDramaDialogRunnable.invoke(ivMoveTickectLocation, ivRedPocketLocation)
        }
    }
}
