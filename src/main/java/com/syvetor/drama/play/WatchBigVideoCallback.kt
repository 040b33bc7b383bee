/*
 * Handles the balance result of a big-video watch. A null balance posts a BalanceEventHandler with
 * code -1 on the default EventBus, runs the close function and resumes the radar animation. Any
 * other value sets up fanliSuccessDialog with that balance and with close and go runnables that
 * share the same cache, active flag and close function. It then notifies onPaidCallback, pauses
 * the radar and shows the dialog.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

import org.greenrobot.eventbus.EventBus

import unnamed.BalanceEventHandler
import unnamed.StringDecoder

class WatchBigVideoCallback(
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean
) : (String?) -> Unit {
    override fun invoke(balance: String?) {
        // The early return keeps a null balance away from the dialog, whose awardNumber and
        // runnables are given a non-null string.
        if (balance == null) {
            EventBus.getDefault().post(BalanceEventHandler().apply {
                code = -1
                message = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            })
            showRadarRedPacketsDialogCloseFun()
            radarView.resumeRadarAnimation()
            return
        }

        radarView.fanliSuccessDialog.awardNumber = balance

        radarView.fanliSuccessDialog.closeRunnable = (
            WatchBigVideoCloseRunnable(
                radarView,
                validCache,
                active,
                showRadarRedPacketsDialogCloseFun,
                balance
            )
        )
        radarView.fanliSuccessDialog.goRunnable = (
            WatchBigVideoGoRunnable(
                radarView,
                validCache,
                active,
                showRadarRedPacketsDialogCloseFun,
                balance
            )
        )
        radarView.onPaidCallback?.invoke(validCache.value.toString(), active)
        radarView.pauseRadarAnimation()
        radarView.fanliSuccessDialog.show()
    }
}
