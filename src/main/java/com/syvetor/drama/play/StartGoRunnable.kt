/*
 * Handles the red-packet dialog's go action. It reports the balance, cache value and active flag
 * through onGoCallback and runs goCallback. It then has the radar view start the big video,
 * passing it the dialog-close function.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

class StartGoRunnable(
    private val goCallback: () -> Unit,
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val addBalance: String
) : (IntArray?) -> Unit {
    override fun invoke(location: IntArray?) {
        radarView.onGoCallback?.invoke(addBalance, validCache.value.toString(), active)
        goCallback()
        radarView.startWatchBigVideo(validCache, active, showRadarRedPacketsDialogCloseFun)
    }
}
