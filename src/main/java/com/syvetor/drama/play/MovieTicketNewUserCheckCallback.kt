package com.syvetor.drama.play

import unnamed.DramaItem
import unnamed.PermissionDialog
import unnamed.UserInfo2
import unnamed.UserInfo3

/** Whether the user still gets the new-user red packet, and in which withdraw-guide group, decides the ticket dialog. */
internal class MovieTicketNewUserCheckCallback(
    private val userStatisticalData: UserInfo2.UserStatistics,
    private val movieTicketBalanceBean: UserInfo3,
    private val marker: String,
    private val successDialog: PermissionDialog,
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val successRunnable: (IntArray, IntArray) -> Unit
) : (Boolean, Int) -> Unit {
    override fun invoke(requestSuccess: Boolean, withdrawGuideTest: Int) {
        MovieTicketDialogResultCallback(
            movieTicketBalanceBean, marker, successDialog, activity, episode, successRunnable,
            userStatisticalData, withdrawGuideTest
        ).invoke(requestSuccess)
    }
}
