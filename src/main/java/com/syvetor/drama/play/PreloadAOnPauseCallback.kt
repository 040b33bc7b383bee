package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.datacenter.DataCenter

/**
 * 按运营模式预加载 A-onPause
 */
class PreloadAOnPauseCallback(
    private val activity: Activity,
    private val presenter: DramaPlayPresenter,
) : (Int) -> Unit {

    override fun invoke(mode: Int) {
        when (mode) {
            1 -> DataCenter.getInstanceLazy().getWithdrawGuideTest(PreloadAOnPauseFirstCallback(activity))
            4 -> DataCenter.getInstanceLazy().getWithdrawGuideTest(PreloadAOnPauseSecondCallback(presenter, activity))
            5 -> DataCenter.getInstanceLazy().getWithdrawGuideTest(PreloadAOnPauseThirdCallback(activity))
        }
    }
}
