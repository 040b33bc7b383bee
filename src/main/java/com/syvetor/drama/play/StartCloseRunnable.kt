/*
 * Handles the red-packet dialog's close. It reports the balance, cache value and active flag
 * through onCollectCallback, runs both close functions in order, then resumes the radar animation.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

class StartCloseRunnable(
    private val closeCallback: () -> Unit,
    private val radarView: RadarRedPacketsView,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val addBalance: String,
    private val validCache: ValidCache,
    private val active: Boolean
) : (IntArray?) -> Unit {
    override fun invoke(location: IntArray?) {
        radarView.onCollectCallback?.invoke(addBalance, validCache.value.toString(), active)
        closeCallback()
        showRadarRedPacketsDialogCloseFun()
        //刷新界面
        radarView.resumeRadarAnimation()
    }
}
