/*
 * Responds to the operate mode by reporting a balance event and showing the activity's balance
 * view in flAni with the bean. VIP mode always does both. Otherwise the shared flags decide,
 * checked in the order test2, test4, test123. The test4 branch shows the view before reporting,
 * the reverse of the others. test123 alone only reports without showing, and with no flag set
 * nothing happens.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.OperateModeUtil
import kotlin.jvm.internal.Ref
import unnamed.DramaEventReporter
import unnamed.StringDecoder
import unnamed.UserInfo3

class ShowBalanceHandler(
    val playActivity: DramaPlayActivity,
    val movieTicketBalanceBean: UserInfo3,
    val isWithdrawGuideTest2: Ref.BooleanRef,
    val isWithdrawGuideTest4: Ref.BooleanRef,
    val isWithdrawGuideTest123: Ref.BooleanRef
) :
    Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        if (p1 == OperateModeUtil.MODE_VIP) {
            DramaEventReporter.reportBalanceEvent(
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ), playActivity.dramaItem
            )
            // The two middle arguments are null on every call in this class.
            playActivity.dramaBalanceView.show(
                playActivity.flAni, null, null , movieTicketBalanceBean
            )
        } else {
            if (isWithdrawGuideTest2.element) {
                DramaEventReporter.reportBalanceEvent(
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ), playActivity.dramaItem
                )
                playActivity.dramaBalanceView.show(
                    playActivity.flAni,
                    null, null, movieTicketBalanceBean
                )
            } else if (isWithdrawGuideTest4.element) {
                playActivity.dramaBalanceView.show(
                    playActivity.flAni,
                    null, null, movieTicketBalanceBean
                )
                DramaEventReporter.reportBalanceEvent(
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ), playActivity.dramaItem
                )
            } else if (isWithdrawGuideTest123.element) {
                DramaEventReporter.reportBalanceEvent(
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ), playActivity.dramaItem
                )
            }
        }
    }
}
