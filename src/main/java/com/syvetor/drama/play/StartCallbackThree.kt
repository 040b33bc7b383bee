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
        radarView.ivRadarRedPocketCenterAni.setAddBalance(addBalance)
        radarView.ivRadarRedPocketCenterAni.setGoRunnable(StartGoRunnable(
            goCallback,radarView,
            validCache,
            active,
            showRadarRedPacketsDialogCloseFun,
            addBalance))
        radarView.ivRadarRedPocketCenterAni.setCloseRunnable(StartCloseRunnable(closeCallback,radarView,showRadarRedPacketsDialogCloseFun,addBalance,validCache,active))
        radarView.ivRadarRedPocketCenterAni.xy(it)
        radarView.onDoubleCallbackValue?.invoke(addBalance, validCache.value.toString(),active)
        RadarRedPacketsView.activeViews(radarView)
        radarView.ivRadarRedPocketCenterAni.show()
    }
}
