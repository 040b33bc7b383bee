/*
 * Dims the radar view to 0.6 alpha and opens a reward popup at the red-pocket icon's bounds,
 * showing the balance minus addBalance, formatted, beside addBalance itself.
 */
package com.syvetor.drama.play

import unnamed.DecimalMath
import unnamed.UserInfo2
import unnamed.ViewBounds

class ShowBalanceNumCallback(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String) : (UserInfo2.BalanceInfo) -> Unit {
    override fun invoke(it: UserInfo2.BalanceInfo) {
        radarView.alpha = 0.6f
        radarView.showRewardPopup(DecimalMath.formatNumberString(DecimalMath.subtractBig(it.balance.toString(), addBalance).toString()),addBalance, ViewBounds.getLocationRect(radarView.ivRedPocket),8F)
    }
}
