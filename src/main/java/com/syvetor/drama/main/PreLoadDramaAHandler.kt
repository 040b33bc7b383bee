/*
 * Chooses a preload path from the operate mode. Normal mode asks DataCenter for the withdraw guide
 * test. Lottery-withdraw mode checks the version and passes the result to
 * PreLoadDramaAResultHandler. VIP mode may preload the tab-switch ad. Any other mode does nothing.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserUtil
import unnamed.ThreadUtils2

internal class PreLoadDramaAHandler(private val activity: Activity):(Int)->Unit {
    override fun invoke(p1: Int) {
        when (p1) {
            OperateModeUtil.MODE_NORMAL -> {
                DataCenter.getInstanceLazy().getWithdrawGuideTest(PreLoadDramaAFirstHandler(activity))
            }

            OperateModeUtil.MODE_LOTTERY_WITHDRAW -> {
                DataCenter.getInstanceLazy().isLotteryAndLevelWithdrawVersion(PreLoadDramaAResultHandler(activity))
            }

            OperateModeUtil.MODE_VIP->{
                val withdrawLevel = DataCenter.getInstanceLazy().getWithdrawLevel()
                if (UserUtil.isCode2001(withdrawLevel)) {
                    // The preload is only scheduled when isCode2001 accepts the withdraw level,
                    // and it runs on the main thread 3000 ms later.
                    ThreadUtils2.postMainDelayed({
                        TabSwitchUtil.instance.preLoadTabSwitchAd(activity)
                    }, 3000)
                }
            }
        }
    }
}
