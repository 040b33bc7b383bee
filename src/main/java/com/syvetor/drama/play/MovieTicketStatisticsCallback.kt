/*
 * Receives the user's statistics and passes them into the new-user red pocket check. It builds a
 * `MovieTicketNewUserCheckCallback` that carries these statistics together with the bean, marker,
 * success dialog, activity, episode and success callback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.DramaItem
import unnamed.PermissionDialog
import unnamed.UserInfo2
import unnamed.UserInfo3

    internal class MovieTicketStatisticsCallback(
        private val movieTicketBalanceBean: UserInfo3,
        private val marker: String,
        private val successDialog: PermissionDialog,
        private val activity: DramaPlayActivity,
        private val episode: DramaItem.Episode,
        private val successRunnable: (IntArray, IntArray) -> Unit
    ) : (UserInfo2.UserStatistics) -> Unit {
        override fun invoke(res: UserInfo2.UserStatistics) {
            // The statistics object `res` goes through unchanged as the first argument. This class
            // does no work of its own besides forwarding.
            UserUtil.instance.needShowNewUserRedPocket(
                MovieTicketNewUserCheckCallback(
                    res,
                    movieTicketBalanceBean,
                    marker,
                    successDialog,
                    activity,
                    episode,
                    successRunnable
                )
            )
        }
    }
