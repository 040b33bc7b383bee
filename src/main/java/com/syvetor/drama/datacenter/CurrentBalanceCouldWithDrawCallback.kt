/*
 * Decides whether a withdrawal option can be paid from a fetched balance: couldWithDrawFun gets
 * false when DecimalMath.isGreater finds the option's amount above the balance text, otherwise
 * true.
 */
package com.syvetor.drama.datacenter

import unnamed.DecimalMath
import unnamed.UserInfo2

/**
 * ClassName :CurrentBalanceCouldWithDrawCallback
 */
class CurrentBalanceCouldWithDrawCallback(
    val withdrawInfo: UserInfo2.WithdrawInfo,
    val couldWithDrawFun: (Boolean) -> Unit
) : (UserInfo2.BalanceInfo) -> Unit {
    override fun invoke(p1: UserInfo2.BalanceInfo) {
        if (DecimalMath.isGreater(withdrawInfo.amount, p1.balance.toString())) {
            couldWithDrawFun.invoke(false)
        } else {
            couldWithDrawFun.invoke(true)
        }
    }
}
