/*
 * Posts PlayEventHandler(1) on the default EventBus and calls resumeScanRedPacked. It then reports
 * the stored dialog track data as a Track51Data and finally calls dramaRewardArrivedFail for the
 * episode. The UserStatistics argument is not read.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.PlayEventHandler
import unnamed.StringDecoder
import unnamed.UserInfo2.UserStatistics

/**
 * @Description: 解锁弹窗（样式2）关闭事件
 *
 */
internal class UnLockCloseCallback(private val activity: DramaPlayActivity, private val unLockEpisode: DramaItem.Episode) : (UserStatistics) -> Unit {

    override fun invoke(it: UserStatistics) {
        EventBus.getDefault().post(PlayEventHandler(1))
        activity.resumeScanRedPacked()
        activity.lastUnlockDramaDialog2ShowTrack50Data?.let {
            val trackData = DramaTracker.Track51Data(it).apply {
                extraName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            DramaTracker.sendTrack51Data(trackData)
            // Cleared after sending, so a later close without a new show sends no second
            // Track51Data.
            activity.lastUnlockDramaDialog2ShowTrack50Data = null
        }
        activity.dramaRewardArrivedFail(unLockEpisode)
    }
}
