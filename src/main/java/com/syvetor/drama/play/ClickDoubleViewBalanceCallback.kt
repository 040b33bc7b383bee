/*
 * Passes a fetched balance to showAddedBalance, starting from balance minus addBalance so the
 * count-up ends on the fetched total, flying copies from ivRedPocketPosition with overshoot
 * tension 1f.
 */
package com.syvetor.drama.play

import unnamed.DecimalMath
import unnamed.UserInfo2

internal class ClickDoubleViewBalanceCallback(
    private val view: DoubleItRedEnvelopeView,
    private val addBalance: String,
    private val ivRedPocketPosition: IntArray?
) :
    (UserInfo2.BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: UserInfo2.BalanceInfo) {
        view.showAddedBalance(
            DecimalMath.subtractBig(balanceInfo.balance.toString(), addBalance.toString()).toString(),
            addBalance,
            ivRedPocketPosition,
            1f
        )
    }
}
