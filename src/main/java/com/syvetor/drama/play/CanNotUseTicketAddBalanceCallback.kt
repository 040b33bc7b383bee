/*
 * Runs once showFanli delivers a balance string. It records a clicked Track50Data carrying the
 * ecpm, stores it on the activity as the last shown data and sends it. It then sets the string as
 * the unlock dialog's addBalance and shows the dialog in style 1 or 2 by the same fragment and
 * token rule as the no-ad path.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.StringDecoder

internal class CanNotUseTicketAddBalanceCallback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode,
    private val ecpm: Double,
) : (String) -> Unit {

    override fun invoke(it: String) {
            DramaTracker.Track50Data().apply {
                dramaItem = activity.dramaItem
                moduleName = activity.moduleName
                moduleOrder = activity.moduleOrder
                searchKeywords = activity.searchKeywords
                popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // Unlike the no-ad case, the button field holds the ecpm as text and clicked is
                // true.
                popButton = ecpm.toString()
                clicked = true
                ecpmValue = (DataCenter.getInstance().dramaIndexByCache?.userStatisticalData?.totalAddTicketTimes ?: 1) + 1
            }.let {
                activity.lastUnlockDramaDialogShowTrack50Data = it
                DramaTracker.sendTrack50Data(it)
            }
            // Here it is the balance string passed to invoke again, not the track data named it
            // inside let above.
            activity.unlockDramaDialog.addBalance = it
            if (activity.ksDramaPlayFragment == null && !UserGroupTestManager.getInstance().isTokenMatched()) {
                activity.unlockDramaDialog.show(
                    activity.dramaItem,
                    unLockEpisode,
                    1,
                )
            } else {
                activity.unlockDramaDialog.show(
                    activity.dramaItem,
                    unLockEpisode,
                    2,
                )
            }
    }
}
