/*
 * Sets up the unlock guide for one locked episode. When called with the splash (KP) and
 * reward-video (JL) ECPM values, it sends a pop-up exposure event, stores both values on dialogs 2
 * and 3, and attaches shared runnables to their buttons. The watch-video runnable serves dialog
 * 2's double button and dialog 3's open button, and the KP runnable is attached the other way
 * round. A BooleanRef shared with UnLockGuideTestCallback and WatchKpUnlockRunnable lets a
 * user-info response steer the KP button to video unlocking. The saved exposure data is cleared
 * after its click is reported, so these handlers report each exposure's click at most once.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.syvetor.drama.datacenter.DataCenter
import kotlin.jvm.internal.Ref
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.StringDecoder
import unnamed.UsageCacheStore

/**
 * 解锁引导
 */
class UnlockDramaGuide(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode,
): (Double, Double) -> Unit {
    override fun invoke(kpEcpm: Double, jlEcpm: Double) {
        (DramaTracker.Track50Data()).also { track50Data ->
            val count = DataCenter.getInstance().cachedUserInfo()?.userStatisticalData?.totalAddTicketTimes
            track50Data.dramaItem = activity.dramaItem
            track50Data.moduleName = activity.moduleName
            track50Data.moduleOrder = activity.moduleOrder
            track50Data.searchKeywords = activity.searchKeywords
            track50Data.popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            track50Data.popButton = ""
            track50Data.clicked = false
            // ecpmValue holds the number of ticket additions plus one, and a missing cache counts
            // as 1. A null count gives 2, and a count of 4 gives 5.
            track50Data.ecpmValue = (count ?: 1) + 1
            // Saved on the activity so the click handlers can build the matching Track51 event
            // from this exposure.
            activity.lastUnlockDramaDialog2ShowTrack50Data = track50Data
            DramaTracker.sendTrack50Data(track50Data)
        }

        // Both dialogs get the same pair, and the KP runnable below also captures kpEcpm directly
        // rather than reading it back from a dialog.
        activity.unlockDramaDialog2.kpEcpm = kpEcpm
        activity.unlockDramaDialog2.jlEcpm = jlEcpm
        activity.unlockDramaDialog3.kpEcpm = kpEcpm
        activity.unlockDramaDialog3.jlEcpm = jlEcpm

        // 弹窗2的double按钮与弹窗3的open按钮：看视频解锁
        val doubleRun = Runnable {
            activity.lastUnlockDramaDialog2ShowTrack50Data?.let {
                val track51Data = DramaTracker.Track51Data(it).apply {
                    this.popButton = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                DramaTracker.sendTrack51Data(track51Data)
                activity.lastUnlockDramaDialog2ShowTrack50Data = null
            }
            watchVideoUnlock(activity, unLockEpisode)
        }
        activity.unlockDramaDialog2.doubleRunnable = doubleRun
        activity.unlockDramaDialog3.openRunnable = doubleRun

        // 弹窗2的open按钮与弹窗3的double按钮：KP解锁
        val checkWatchVideo = Ref.BooleanRef()
        val openRun = Runnable {
            // User info is requested again on each click, and the choice of unlock path is made in
            // the callback rather than at click time.
            DataCenter.getInstance().requestUserInfo(
                WatchKpUnlockRunnable(
                    checkWatchVideo,
                    activity,
                    unLockEpisode,
                    kpEcpm
                )
            )
        }
        activity.unlockDramaDialog2.openRunnable = openRun
        activity.unlockDramaDialog3.doubleRunnable = openRun

        // 弹窗2 关闭
        // 弹窗3 关闭
        val closeRun = Runnable {
            // Any episode other than the first, including one with no index, goes through the
            // statistics request and UnLockCloseCallback.
            if (unLockEpisode.episodeIndex == null || unLockEpisode.episodeIndex != 1) {
                val callback = UnLockCloseCallback(
                    activity,
                    unLockEpisode,
                )
                DataCenter.getInstance().requestUserStatisticalData(
                    callback
                )
            } else {
                // 第一集要单独处理
                val count = DataCenter.getInstance().cachedUserInfo()?.userStatisticalData?.totalAddTicketTimes ?: 0
                // On the first episode, a user with no recorded ticket additions or no cached
                // statistics is sent straight to KP unlocking instead of leaving the player.
                if (count == 0) {
                    watchKpUnlock(activity, kpEcpm, unLockEpisode)
                } else {
                    activity.onBackPressed()
                }
            }
        }
        activity.unlockDramaDialog2.closeRunnable = closeRun
        activity.unlockDramaDialog3.closeRunnable = closeRun
        // Sent after all runnables are attached, so a click before this response arrives sees
        // checkWatchVideo still false.
        DataCenter.getInstance().requestUserInfo(
            UnLockGuideTestCallback(
                checkWatchVideo,
                activity,
                unLockEpisode,
            )
        )
    }

    companion object {
        /**
         * KP解锁
         */
        fun watchKpUnlock(activity: DramaPlayActivity, ecpm: Double, episode: DramaItem.Episode) {
            // Does nothing when the activity has no drama item, so neither loading nor an unlock
            // request happens.
            activity.dramaItem?.let { dramaItem ->
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val ecpmPrefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val adSourcePrefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val ecpmLog = "$ecpmPrefix$ecpm$adSourcePrefix${AInfoAdSourceType.SPLASH}"
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // Incremented on every KP unlock attempt; WatchVideoUnlockCallback resets it only
                // when the unlock succeeds.
                UsageCacheStore.incrementLaunchCount()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val countMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + UsageCacheStore.getLaunchCount()
                // 显示loading
                activity.showLoading("")
                // A positive ECPM unlocks at once using its string form, so 12.5 is sent as
                // "12.5". Zero or a negative value first requests a minimum ECPM and unlocks
                // through KpUnlockResultCallback.
                if (ecpm > 0.0) {
                    activity.presenter.addMovieTicket5(
                        dramaItem,
                        dramaItem.receiveFinishAwardNo,
                        episode.episodeIndex!!,
                        ecpm.toString(),
                        (AInfoAdSourceType.SPLASH).type,
                        WatchVideoUnlockCallback(activity)
                    )
                } else {
                    // 没有ECPM时先请求再解锁
                    DataCenter.getInstance().requestMinEcpm(
                        KpUnlockResultCallback(activity, dramaItem, episode)
                    )
                }
            }
        }

    }
}
