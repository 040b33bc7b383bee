/*
 * Decides what happens when a movie ticket can't be used to unlock an episode. After the
 * withdraw-guide group check answers, it may report a popup. A member then gets a stored and sent
 * track record plus the unlock dialog, while a non-member's path depends on the operate mode. The
 * file also starts an ad-watch unlock and decides whether a video must be watched, from the cached
 * unlock count, the config's start index and interval, and the launch count.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import unnamed.DramaEventReporter
import unnamed.UserInfo2.AdConfig
import unnamed.UserInfo2.UserStatistics
import unnamed.DramaItem.Episode
import unnamed.DramaTracker
import unnamed.DramaTracker.Track50Data
import unnamed.StringDecoder
import unnamed.UsageCacheStore

/**
 * Reads the drama item and module fields from the host activity and writes its last dialog-show
 * track record.
 */
class CanNotUserMovieTicketOuterCallback(
    private val hostActivity: DramaPlayActivity,
    private val isMemberUser: Boolean,
    private val unLockEpisode: Episode,
) : (UserStatistics) -> Unit {
    override operator fun invoke(userStatisticalData: UserStatistics) {
        // Every branch runs inside this callback, so nothing happens until the group check
        // answers.
        UserUtil.isWithdrawGuideTestGroup {
            // The popup is reported only for test-group users whose passed-in statistics show no
            // ticket additions (totalAddTicketTimes of 0).
            if (it && userStatisticalData.totalAddTicketTimes == 0) {
                DramaEventReporter.reportPopupShow(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    hostActivity.dramaItem
                )
            }

            if (isMemberUser) {
                val trackData = Track50Data().apply {
                    dramaItem = hostActivity.dramaItem
                    moduleName = hostActivity.moduleName
                    moduleOrder = hostActivity.moduleOrder
                    searchKeywords = hostActivity.searchKeywords
                    popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // Taken from the cached drama index, not from the statistics passed in. Four
                    // cached additions give 5, and no cached value falls back to 1 + 1 = 2.
                    ecpmValue = ((DataCenter.getInstance().getDramaIndexByCache()
                        ?.userStatisticalData
                        ?.totalAddTicketTimes ?: 1)) + 1
                }
                // Stored on the activity as the last dialog-show record, then the same object is
                // sent.
                hostActivity.lastUnlockDramaDialogShowTrack50Data = trackData
                DramaTracker.sendTrack50Data(trackData)
                hostActivity.unlockDramaDialog.show(
                    hostActivity.dramaItem,
                    unLockEpisode,
                    3
                )
            } else {
                // Non-members wait on the operate mode. The answer goes to
                // CanNotUserMovieTicketModeCallback, which carries this activity and episode.
                OperateModeUtil.getInstance()
                    .getOperateMode(CanNotUserMovieTicketModeCallback(hostActivity, unLockEpisode))
            }
        }
    }


    /** A user who is no member: operate mode 5 unlocks through the guide with the cached ads' values, others get the unlock dialog. */
    private inner class CanNotUserMovieTicketModeCallback(
        private val activity: DramaPlayActivity,
        private val episode: Episode,
    ) : (Int) -> Unit {
        override fun invoke(mode: Int) {
            if (mode == OperateModeUtil.MODE_VIP) {
                unLockDramaGuideTest5(activity, episode)
            } else {
                activity.unlockDramaDialogShow(episode)
            }
        }
    }

    /**
     * Asks the presenter for valid cached values. UnlockDramaGuide, built with the same activity
     * and episode, receives them.
     */
    private fun unLockDramaGuideTest5(
        activity: DramaPlayActivity,
        episode: Episode,
    ) {
        activity.presenter.getValidCacheValues(
            activity,
            UnlockDramaGuide(activity, episode)
        )
    }
}

/**
 * Does nothing when the activity has no drama item. Otherwise it shows the loading animation
 * first, then requests the ad unlock with the item's receiveFinishAwardNo.
 * WatchVideoUnlockCallback handles the result.
 */
fun watchVideoUnlock(activity: DramaPlayActivity, episode: Episode) {
    val item = activity.dramaItem
    item?.let { it ->
        activity.showLoadingWithAni()
        activity.presenter.watchUnlockMovieSkitAd(
            item,
            item.receiveFinishAwardNo,
            episode,
            WatchVideoUnlockCallback(activity)
        )
    }
}

/** Whether the user must watch a video to unlock: the unlock count has reached the config's start and the launches its interval. */
internal fun checkWatchVideo(info: AdConfig?): Boolean {
    // A null config skips this block and ends in false.
    info?.let {
        // Debug tags and messages are built here but never written out
        if (info.forceViewAdIntervalTimes != null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info.forceViewAdIntervalTimes +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            "" + info.forceViewAdStartRedPacketIndex + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val dataCenterDramaIndex =
                DataCenter.getInstance().getDramaIndexByCache()
            // Same derivation as the track value: cached totalAddTicketTimes plus 1, or 2 when
            // nothing is cached.
            val unlockCount1 =
                ((dataCenterDramaIndex?.userStatisticalData?.totalAddTicketTimes
                    ?: 1) + 1)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + unlockCount1 +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // First gate: the unlock count must reach forceViewAdStartRedPacketIndex, or 1 if that
            // is unset. With a start index of 3, two cached additions give a count of 3, which
            // passes.
            if (unlockCount1 >= (info.forceViewAdStartRedPacketIndex ?: 1)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val launchCount = UsageCacheStore.getLaunchCount()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + launchCount
                // Second gate: launches must reach start index + interval − 1. With a start of 3
                // and an interval of 2 the threshold is 4, so four or more launches return true.
                if (launchCount >= ((info.forceViewAdStartRedPacketIndex ?: 1) + ((info.forceViewAdIntervalTimes
                        ?: 1)) - 1)
                ) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info.forceViewAdIntervalTimes +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    return true
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info.forceViewAdIntervalTimes +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info.forceViewAdIntervalTimes +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }
    // Reached when the config is null, the interval is unset, or either gate fails.
    return false
}
