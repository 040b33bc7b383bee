package com.syvetor.drama.home

import com.syvetor.basis.componentprovider.ComponentManager
import unnamed.DramaEventReporter
import unnamed.UserInfo2

/** The balance of home B has come: report the page and lay out its heat-type tabs. */
open class AllDramaListByHeatTypeCallback(private val fragment: DramaHomeFragmentB) : (UserInfo2.BalanceInfo?) -> Unit {
    override fun invoke(balanceInfo: UserInfo2.BalanceInfo?) {
        ComponentManager.getInstance().getProvider().execute {
            DramaEventReporter.reportAppForeground()
        }
        fragment.initTabLayout()
        fragment.hideLoading()
    }
}
