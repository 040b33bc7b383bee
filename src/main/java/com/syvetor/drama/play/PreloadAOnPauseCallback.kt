/*
 * Takes the operate mode, fetches the withdraw-guide test group, and hands it to that mode's own
 * A-onPause preload callback.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil

/**
 * 按运营模式预加载 A-onPause
 */
class PreloadAOnPauseCallback(
    private val activity: Activity,
    private val presenter: DramaPlayPresenter,
) : (Int) -> Unit {

    override fun invoke(mode: Int) {
        // Only the lottery-withdraw branch also passes the presenter. Any mode not listed does
        // nothing.
        when (mode) {
            OperateModeUtil.MODE_NORMAL -> DataCenter.getInstanceLazy().getWithdrawGuideTest(PreloadAOnPauseFirstCallback(activity))
            OperateModeUtil.MODE_LOTTERY_WITHDRAW -> DataCenter.getInstanceLazy().getWithdrawGuideTest(PreloadAOnPauseSecondCallback(presenter, activity))
            OperateModeUtil.MODE_VIP -> DataCenter.getInstanceLazy().getWithdrawGuideTest(PreloadAOnPauseThirdCallback(activity))
        }
    }
}
