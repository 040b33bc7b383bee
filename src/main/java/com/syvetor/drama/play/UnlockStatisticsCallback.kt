/*
 * Handles the user statistics result for an unlock dialog. After the test group check it may
 * report a popup click and sends any pending Track51Data once. It then asks the presenter to play
 * an unlock ad for the episode. Unlike UnlockRewardCallback, it posts no PlayEventHandler and does
 * not resume the scan.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.DramaEventReporter
import unnamed.DramaItem.Episode
import unnamed.DramaTracker
import unnamed.DramaTracker.Track50Data
import unnamed.DramaTracker.Track51Data
import unnamed.StringDecoder
import unnamed.UserInfo2

class UnlockStatisticsCallback(private val activity: DramaPlayActivity, private val unLockEpisode: Episode) : (UserInfo2.UserStatistics) -> Unit {
    override fun invoke(userStatisticalData: UserInfo2.UserStatistics) {
        UserUtil.isWithdrawGuideTestGroup { isTestGroup ->
            if (isTestGroup && userStatisticalData.totalAddTicketTimes == 0) {
                DramaEventReporter.reportPopupClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    activity.dramaItem
                )
            }
            val track50Data: Track50Data? = activity.lastUnlockDramaDialogShowTrack50Data
            if (track50Data != null) {
                val track51Data = Track51Data(track50Data)
                track51Data.extraName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                DramaTracker.sendTrack51Data(track51Data)
                // Clearing the stored data means the Track51Data is sent at most once for each
                // stored value.
                activity.lastUnlockDramaDialogShowTrack50Data = null
            }
            // A null dramaItem skips the ad request, and no loading is shown.
            activity.dramaItem?.let {
                val unLockEpisode = this.unLockEpisode
                val dramaItem = it
                activity.showLoadingWithAni()
                // The boolean result decides the loading state: true hides the animated loading,
                // while false replaces it with a notice that hides itself.
                activity.presenter.watchUnlockMovieSkitAd(dramaItem, dramaItem.receiveFinishAwardNo, unLockEpisode) {
                    if (it) {
                        activity.hideLoading()
                    } else {
                        activity.showLoadingAutoHide(
                            StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            )
                        )
                    }
                }
            }
        }
    }
}
