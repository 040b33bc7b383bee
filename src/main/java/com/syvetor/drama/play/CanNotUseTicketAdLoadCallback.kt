/*
 * Handles the result of loading an ad on the no-ticket path. With no usable ad, it tracks and
 * shows the unlock dialog directly. Otherwise it hands the ad's ecpm to DataCenter.showFanli, and
 * CanNotUseTicketAddBalanceCallback shows the dialog when a balance string comes back. The loading
 * indicator is hidden first in both cases.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager
import unnamed.AdHelper
import unnamed.DecimalMath
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.StringDecoder

internal class CanNotUseTicketAdLoadCallback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode,
) : (AdHelper?) -> Unit {

    override fun invoke(it: AdHelper?) {
            activity.hideLoading()
            // A null helper and a helper whose ad has no adId are treated the same.
            if (it == null || it.adInfo.adId == null) { // 没有广告时展示假弹窗
                val tempTrackData = DramaTracker.Track50Data().apply {
                    dramaItem = activity.dramaItem
                    moduleName = activity.moduleName
                    moduleOrder = activity.moduleOrder
                    searchKeywords = activity.searchKeywords
                    popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    popButton = ""
                    clicked = false
                    // For example, 4 recorded add-ticket times gives 5, and a missing count gives
                    // 1 + 1 = 2.
                    ecpmValue = (DataCenter.getInstance().dramaIndexByCache?.userStatisticalData?.totalAddTicketTimes ?: 1) + 1
                }
                activity.lastUnlockDramaDialogShowTrack50Data = tempTrackData
                DramaTracker.sendTrack50Data(tempTrackData)
                // Cleared so the dialog shows no balance left over from an earlier call.
                activity.unlockDramaDialog.addBalance = ""
                // Style 1 is used only when ksDramaPlayFragment is null and the token does not
                // match; every other case gets style 2.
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
                return
            }
            val ecpm = it.adInfo.ecpm
            // Passes the ecpm divided by 1000 as text, so an ecpm of 2500.0 gives DecimalMath's
            // quotient of 2.5.
            DataCenter.getInstance().showFanli("${DecimalMath.divideDefault(ecpm, 1000.0)}", CanNotUseTicketAddBalanceCallback(activity, unLockEpisode, ecpm))
    }
}
