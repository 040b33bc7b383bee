/*
 * Runs when user info arrives after the KP unlock button is pressed. At that moment the shared
 * checkWatchVideo flag chooses between video unlocking and KP unlocking. In both branches the
 * stored dialog 2 exposure event is first reported as a click and then cleared, so a repeated
 * press sends no second click.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Ref
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.StringDecoder
import unnamed.UserInfo2

/**
 * KP解锁按钮点击后的回调
 */
class WatchKpUnlockRunnable(
    private val checkWatchVideo: Ref.BooleanRef,
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val kpEcpm: Double,
): (UserInfo2.AdConfig?) -> Unit {
    override fun invoke(adConfig: UserInfo2.AdConfig?) {
        // When true, the KP button leads to the reward-video unlock path instead.
        if (checkWatchVideo.element) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

            // 上报弹窗点击并清空
            activity.lastUnlockDramaDialog2ShowTrack50Data?.let {
                val track51Data = DramaTracker.Track51Data(it).apply {
                    this.popButton = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                DramaTracker.sendTrack51Data(track51Data)
                activity.lastUnlockDramaDialog2ShowTrack50Data = null
            }

            watchVideoUnlock(activity, episode)
        } else {
            // 上报弹窗点击并清空
            if (activity.lastUnlockDramaDialog2ShowTrack50Data != null) {
                val track51Data = DramaTracker.Track51Data(activity.lastUnlockDramaDialog2ShowTrack50Data!!).apply {
                    this.popButton = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                DramaTracker.sendTrack51Data(track51Data)
                activity.lastUnlockDramaDialog2ShowTrack50Data = null
            }
            // Uses the kpEcpm captured when the guide was shown, so a zero value makes
            // watchKpUnlock request a minimum ECPM first.
            UnlockDramaGuide.watchKpUnlock(activity, kpEcpm, episode)
        }
    }
}
