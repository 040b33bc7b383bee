/*
 * Handles the big-video prompt's go action. It reports the cache value and active flag through
 * onFlyCallback, closes the dialog, then asks DataCenter to show the rebate for balance.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.drama.datacenter.DataCenter

class WatchBigVideoGoRunnable(
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val balance: String
) : (IntArray?) -> Unit {
    override fun invoke(location: IntArray?) {
        radarView.onFlyCallback?.invoke(validCache.value.toString(), active)
        showRadarRedPacketsDialogCloseFun()
        // The empty lambda means the rebate result is not acted on here.
        DataCenter.getInstance().showFanli(balance) { }
    }
}
