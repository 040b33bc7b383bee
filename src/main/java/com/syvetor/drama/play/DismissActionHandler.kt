/*
 * Turns an operate-mode value into a popup-button track followed by one navigation route. In VIP
 * mode it reports an event, opens the withdraw page through the router and posts
 * PlayEventHandler(1) on the EventBus. In any other mode the three shared BooleanRef flags choose
 * the route, tried in the order test2, test4, then a fallback that hands the two stored screen
 * locations to the supplied two-argument callback. The flags are read when invoke runs, not at
 * construction, so any holder of the same Ref objects can still change the outcome before the mode
 * arrives.
 */
package com.syvetor.drama.play

import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.web.DramaCommonWebView
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventReporter
import unnamed.DramaTracker
import unnamed.PlayEventHandler
import unnamed.StringDecoder

/**
 * The two location arrays are only stored and forwarded to the callback, and either may be null.
 */
class DismissActionHandler(val playActivity: DramaPlayActivity,
                           val isWithdrawGuideTest2: Ref.BooleanRef,
                           val isWithdrawGuideTest4: Ref.BooleanRef,
                           val isWithdrawGuideTest123: Ref.BooleanRef,
                           val successMovieTicketDramaDialogRunnable: Function2<IntArray?, IntArray?, Unit>, val ivMoveTickectLocation: IntArray?, val ivRedPocketLocation: IntArray?) :
    Function1<Int, Unit> {
    /**
     * p1 is compared only against OperateModeUtil.MODE_VIP, so every other value, including
     * unexpected ones, falls through to the flag checks.
     */
    override fun invoke(p1: Int) {
        if (p1 == OperateModeUtil.MODE_VIP) {
            DramaTracker.trackPopupButton(
                playActivity.dramaItem, playActivity.moduleName, playActivity.moduleOrder, playActivity.searchKeywords, StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ), StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                )
            )
            DramaEventReporter.reportEvent(
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ), StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ), playActivity.dramaItem
            )
            // If no activity can be resolved from the context, the jump is skipped but the
            // EventBus post below still happens.
            ActivityUtils.getActivityByContext(playActivity)?.let {
                DramaRouterPath.jumpToWithDrawPage(it)
            }

            // Only the VIP branch posts this event; none of the flag branches posts anything.
            EventBus.getDefault().post(PlayEventHandler(1))
        } else {
            // When test2 and test4 are both set, test2 wins. Each of these two branches tracks and
            // reports before it opens its page.
            if (isWithdrawGuideTest2.element) {
                DramaTracker.trackPopupButton(
                    playActivity.dramaItem,
                    playActivity.moduleName,
                    playActivity.moduleOrder,
                    playActivity.searchKeywords,
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ),
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    )
                )
                DramaEventReporter.reportEvent(
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ), StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ), playActivity.dramaItem
                )
                // This guide page takes the drama id, while the test4 branch passes the activity
                // itself.
                DramaCommonWebView.getInstance().openWithdrawGuide(2, 1,playActivity.dramaId)
            } else if (isWithdrawGuideTest4.element) {
                DramaTracker.trackPopupButton(
                    playActivity.dramaItem, playActivity.moduleName, playActivity.moduleOrder, playActivity.searchKeywords, StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ), StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    )
                )
                DramaEventReporter.reportEvent(
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ), StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ), playActivity.dramaItem
                )
                DramaCommonWebView.getInstance()
                    .openWithdraw(playActivity)
            } else {
                // The fallback always tracks the tap but reports the event only when test123 is
                // set. It then runs the callback whether or not that flag is set.
                DramaTracker.trackPopupButton(
                    playActivity.dramaItem, playActivity.moduleName, playActivity.moduleOrder, playActivity.searchKeywords, StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ), StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    )
                )
                if (isWithdrawGuideTest123.element) {
                    DramaEventReporter.reportEvent(
                        StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()
                        ), StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()
                        ), playActivity.dramaItem
                    )
                }
                // Both locations are passed exactly as stored, including nulls.
                successMovieTicketDramaDialogRunnable.invoke(
                    ivMoveTickectLocation,
                    ivRedPocketLocation
                )
            }
        }
    }
}
