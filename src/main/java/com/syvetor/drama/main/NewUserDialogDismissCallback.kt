package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil
import unnamed.DramaItem

/** The strong-net red-packet dialog is closed: the close is reported for the withdraw-guide groups. */
internal class NewUserDialogDismissCallback(
    private val firstDrama: DramaItem
) : (IntArray?, IntArray?) -> Unit {

    override fun invoke(p1: IntArray?, p2: IntArray?) {
        UserUtil.isWithdrawGuideTestGroup(StrongNetReportCallbackA(firstDrama))
    }
}
