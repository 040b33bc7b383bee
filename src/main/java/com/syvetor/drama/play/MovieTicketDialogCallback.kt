/*
 * Opens the movie ticket flow from a dialog. It asks DataCenter for the user's statistical data
 * and carries the dialog, bean, marker, activity, episode and success callback into a
 * `MovieTicketStatisticsCallback`.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaItem
import unnamed.PermissionDialog
import unnamed.UserInfo3

    internal class MovieTicketDialogCallback(
        private val movieTicketBalanceBean: UserInfo3,
        private val marker: String,
        private val activity: DramaPlayActivity,
        private val episode: DramaItem.Episode,
        private val successRunnable: (IntArray, IntArray) -> Unit
    ) :
        (PermissionDialog) -> Unit {
        override fun invoke(dialog: PermissionDialog) {
            // The dialog received here becomes that callback's `successDialog`. No other work
            // happens before the statistics arrive.
            DataCenter.collect().requestUserStatisticalData(
                MovieTicketStatisticsCallback(
                    movieTicketBalanceBean,
                    marker,
                    dialog,
                    activity,
                    episode,
                    successRunnable
                )
            )
        }
    }
