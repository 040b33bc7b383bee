/*
 * Shows the doubled-reward success animation when a balance update arrives, then on the main
 * thread shows the new-user tip after one second and hides the animation view after three.
 */
package com.syvetor.drama.main

import android.view.View
import unnamed.ThreadUtils2
import unnamed.DecimalMath
import unnamed.RedPackBean
import unnamed.UserInfo2

class DoubleItSuccessFirst(
    private val fragment: DramaMainFragment,
    private val redPackBean: RedPackBean,
    private val ivRedPocketPosition: IntArray
) : ((UserInfo2.BalanceInfo) -> Unit) {
    override fun invoke(it: UserInfo2.BalanceInfo) {
        //播放双倍领取成功动画
        fragment.doubleItRedEnvelopeView?.visibility = View.VISIBLE
        // The starting value is the balance minus the packet amount, for example 5.50 − 0.50 =
        // 5.00, and the view animates up by 0.50 from the red pocket's screen position.
        fragment.doubleItRedEnvelopeView?.showAddedBalance(
            DecimalMath.subtractBig(
                it.balance.toString(),
                redPackBean.amount.toString()
            ).toString(), redPackBean.amount.toString(), ivRedPocketPosition, 1f
        )
        // Both delayed tasks are posted even when the animation view is null, so the tip still
        // appears.
        ThreadUtils2.postMainDelayed({
            fragment.showNewUserTip(true)
        }, 1 * 1000L)

        ThreadUtils2.postMainDelayed({
            fragment.doubleItRedEnvelopeView?.visibility = View.INVISIBLE
        }, 3 * 1000L)
    }
}
