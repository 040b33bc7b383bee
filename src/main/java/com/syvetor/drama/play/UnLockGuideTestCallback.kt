/*
 * Picks which unlock dialog to show when the ad config arrives and records in the shared
 * BooleanRef whether checkWatchVideo accepted it, so the caller holding that ref can read the
 * outcome after invoke. The user type from DataCenter chooses unlockDramaDialog3 for
 * withdraw-guide users and unlockDramaDialog2 for everyone else. The check result then chooses
 * between show2 and show.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.UserInfo2.AdConfig

internal class UnLockGuideTestCallback(
    private val checkWatchVideoRef: Ref.BooleanRef,
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode,
) : (AdConfig?) -> Unit {

    override fun invoke(it: AdConfig?) {
            // Read once, so both branches test the same user type.
            val testCode = DataCenter.getInstance().userType
            if (checkWatchVideo(it)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // Set before the dialog is shown, so the ref already holds the result while show2
                // runs.
                checkWatchVideoRef.element = true
                if (UserUtil.isWithdrawGuideUser(testCode)) {
                    activity.unlockDramaDialog3.show2(
                        activity.dramaItem,
                        unLockEpisode,
                    )
                } else {
                    activity.unlockDramaDialog2.show2(
                        activity.dramaItem,
                        unLockEpisode,
                    )
                }
            } else {
                // Written in both branches, so a value from an earlier call never carries over.
                checkWatchVideoRef.element = false
                if (UserUtil.isWithdrawGuideUser(testCode)) {
                    activity.unlockDramaDialog3.show(
                        activity.dramaItem,
                        unLockEpisode,
                    )
                } else {
                    activity.unlockDramaDialog2.show(
                        activity.dramaItem,
                        unLockEpisode,
                    )
                }
            }
    }
}
