/*
 * Handles closing the big-video prompt. It reports the cache value and active flag through
 * onPositionCallback, runs the dialog-close function, then resumes the radar animation.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

class WatchBigVideoCloseRunnable(
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val balance: String
) : (IntArray?) -> Unit {
    override fun invoke(location: IntArray?) {
        radarView.onPositionCallback?.invoke(validCache.value.toString(), active)
        showRadarRedPacketsDialogCloseFun()
        //刷新界面
        radarView.resumeRadarAnimation()
    }
}
