package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserUtil
import unnamed.ThreadUtils2

internal class PreLoadDramaAHandler(private val activity: Activity):(Int)->Unit {
    override fun invoke(p1: Int) {
        when (p1) {
            1 -> {
                DataCenter.getInstanceLazy().getWithdrawGuideTest(PreLoadDramaAFirstHandler(activity))
            }

            4 -> {
                DataCenter.getInstanceLazy().isLotteryAndLevelWithdrawVersion(PreLoadDramaAResultHandler(activity))
            }

            5->{
                val withdrawLevel = DataCenter.getInstanceLazy().getWithdrawLevel()
                if (UserUtil.isCode2001(withdrawLevel)) {
                    ThreadUtils2.postMainDelayed({
                        TabSwitchUtil.instance.preLoadTabSwitchAd(activity)
                    }, 3000)
                }
            }
        }
    }
}
