/*
 * Handles a successful red-pocket claim. It clears UserUtil.redPocketFlag and reports the award
 * balance on the component task runner. Then it either shows the award dialog or, when quiet,
 * posts a BalanceRefreshEvent on the main thread after 300 ms.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.ThreadUtils2
import unnamed.BalanceRefreshEvent
import unnamed.DramaEventReporter
import unnamed.RedPocketAward

internal class ReceiveAwardHandler(private val quiet:Boolean,private val presenter: DramaMainPresenter):(RedPocketAward)->Unit {
    override fun invoke(reward: RedPocketAward) {
        UserUtil.redPocketFlag = false

        // 上报领取的红包金额
        ComponentManager.getComponentProvider().getTaskRunner().post {
            DramaEventReporter.reportRedpacketPrice(reward.awardBalance.toString())
        }
        if (!quiet) {
            presenter.dialogHost?.receiveAward(true, reward)
        } else {

            // No dialog appears on the quiet path, so EventBus subscribers are what refresh the
            // balance.
            ThreadUtils2.postMainDelayed({
                EventBus.getDefault()
                    .post(BalanceRefreshEvent())
            }, 300)
        }
    }

}
