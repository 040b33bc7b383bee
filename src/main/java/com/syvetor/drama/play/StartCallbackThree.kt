/*
 * Prepares and shows bigViewDialog once the red-packet animation hands over an IntArray and two
 * callbacks. closeCallback and goCallback are wrapped with the balance, cache and active flag into
 * StartCloseRunnable and StartGoRunnable for the dialog's buttons. The IntArray goes to xy, and
 * onDoubleCallback gets the cache value. The radar pauses before the dialog shows.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

class StartCallbackThree(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit
) : (IntArray, () -> Unit, () -> Unit) -> Unit {
    override fun invoke(it: IntArray,closeCallback:() -> Unit,goCallback:()->Unit) {
        radarView.bigViewDialog.addBalance = addBalance
        radarView.bigViewDialog.goRunnable = (StartGoRunnable(
            goCallback,radarView,
            validCache,
            active,
            showRadarRedPacketsDialogCloseFun,
            addBalance))
        radarView.bigViewDialog.closeRunnable = (StartCloseRunnable(closeCallback,radarView,showRadarRedPacketsDialogCloseFun,addBalance,validCache,active))
        radarView.bigViewDialog.xy(it)
        radarView.onDoubleCallback?.invoke(addBalance, validCache.value.toString(),active)
        radarView.pauseRadarAnimation()
        radarView.bigViewDialog.show()
    }
}
