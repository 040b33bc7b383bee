/*
 * Fetches the balance from DataCenter and passes it to the attached view. destroy clears the view,
 * so later callbacks do nothing.
 */
package com.syvetor.drama.home.kuaishou

import com.syvetor.drama.datacenter.DataCenter
import unnamed.BasePresenter
import unnamed.HomeView

class DramaKSHomePresenter : BasePresenter {


    fun requestBalanceInfo() {
        DataCenter.getInstance().getBalanceInfo {
            view?.balanceInfoCallback(it)
        }
    }

    var view: HomeView? = null

    override fun destroy() {
        this.view = null
    }

    override fun pause() {

    }

    override fun resume() {

    }
}
