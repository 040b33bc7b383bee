/*
 * Starts the radar red-packet animation for a received added-balance string, passing the inverse
 * of active as the first flag, a StartCallbackThree carrying the same data, and a
 * StartCancelCallback.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

class StartCallback(
    private val radarView: RadarRedPacketsView,
    private val active: Boolean,
    private val validCache: ValidCache,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit
) : (String) -> Unit {
    override fun invoke(addBalance: String) {
        radarView.startRadarRedPacketAni(
            !active,
            StartCallbackThree(
                radarView,
                addBalance,
                validCache,
                active,
                showRadarRedPacketsDialogCloseFun),
            StartCancelCallback(radarView))
    }
}
