/*
 * Routes the play screen's callbacks to the activity, DataCenter and the EventBus. onVideoStatus
 * is shared state between them: onPlayProgressChanged sets it to 0 and shows the lock icon, while
 * onRewardAmountChanged and onVideoProgressSync set it to 1 and hide the icon. onPlayPaused then
 * reads it to pick which PlayEventHandler to post. Unlock, movie ticket, episode change and item
 * update requests each hand a callback object built from the activity to DataCenter. The
 * drama-over dialog is wired and shown through the companion.
 */
package com.syvetor.drama.play

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.datacenter.DataCenter
import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventReporter
import unnamed.DramaItem
import unnamed.PlayEventHandler
import unnamed.StringDecoder

class DramaPlayCallbackImpl(private val activity: DramaPlayActivity) : DramaPlayActivity.DramaPlayCallback {

    override fun onRewardAmountChanged(rewardSeconds: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
        activity.onVideoStatus = 1
    }

    override fun onVideoProgressSync(currentSeconds: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
        activity.onVideoStatus = 1
        var isUserLevel = false
        val itemData = DataCenter.getInstance().dramaIndexByCache
        val statisticalData = itemData?.userStatisticalData
        // isUserLevel is true only when the cached index and its statistics both exist and the
        // cache shows zero viewed episodes; a missing cache or any positive count skips the
        // report.
        if (itemData != null && statisticalData != null && statisticalData.totalViewEpisode == 0) {
            isUserLevel = true
        }

        if (isUserLevel) {
            DramaEventReporter.reportDramaEvent(activity.dramaItem)
        }
    }

    override fun onPlayStarted() {
        activity.pauseScanRedPacked()
    }

    override fun onPlayPaused() {
        // With status 0 it posts event 1 only; with status 1 it posts event 0 and also asks the
        // presenter to show its pause content. Any other value posts nothing.
        when (activity.onVideoStatus) {
            0 -> EventBus.getDefault().post(PlayEventHandler(1))
            1 -> {
                EventBus.getDefault().post(PlayEventHandler(0))
                activity.presenter.showAOnPause(activity)
            }
            else -> {}
        }
    }

    override fun onVideoCompleted() {
        activity.resumeScanRedPacked()
    }

    override fun onDialogDismissed() {
        activity.resumeScanRedPacked()
    }

    override fun closeOnClick() {
        activity.onBackPressed()
    }

    override fun onDramaItemUnlockRequested(episode: DramaItem.Episode) {
        val showAdIfNeeded = ShowAdIfNeeded(activity, episode)
        // Both unlock paths share requestAdIfNeeded and differ only in the callback passed,
        // ShowAdIfNeeded here and CheckUseMovieTicket below.
        DataCenter.getInstance().requestAdIfNeeded(showAdIfNeeded)
    }

    override fun onMovieTicketUseRequested(episode: DramaItem.Episode) {
        val useMovieTicket = CheckUseMovieTicket(activity, episode)
        DataCenter.getInstance().requestAdIfNeeded(useMovieTicket)
    }

    override fun onEpisodeChanged(episode: Int) {
        // The new episode number travels inside the callback, so the activity reacts only when
        // DataCenter invokes it.
        DataCenter.getInstance().isLotteryAndLevelWithdrawVersion(
            ViewDrama1CallFinishCallback(
                activity,
                episode
            )
        )
    }

    override fun onPlayProgressChanged(playTime: Int) {
        activity.ivDramaPlayLockEpisode.visibility = View.VISIBLE
        activity.onVideoStatus = 0
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun onDramaItemUpdated(dramaItem: DramaItem) {
        DataCenter.getInstance().getUserMode(OnDramaOver(dramaItem, activity))
    }

    override fun onDramaItemChanged(dramaItem: DramaItem) {
        // Replacing dramaItem changes what later tracking and reporting calls read from the
        // activity.
        activity.dramaItem = dramaItem
    }

    companion object {

        private fun postEventType1() {
            EventBus.getDefault().post(PlayEventHandler(1))
        }

        fun showDramaOverDialog(activity: DramaPlayActivity) {
            // Event 0 is posted before the dialog opens; closing it posts event 1, and opening
            // runs the navigation below.
            EventBus.getDefault().post(PlayEventHandler(0))
            // Both runnables are assigned before show() so they are already in place when the
            // dialog first appears.
            activity.dramaOverDramaDialog.closeRunnable = Runnable {
                postEventType1()
            }
            activity.dramaOverDramaDialog.openRunnable = Runnable {
                this.openNextAndFinish(activity)
            }

            activity.dramaOverDramaDialog.show()
        }

        private fun openNextAndFinish(activity: DramaPlayActivity) {
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .navigation()
            // Finishing after navigation takes the play screen off the back stack, so returning
            // from the next page does not land here.
            activity.finish()
        }
    }
}
