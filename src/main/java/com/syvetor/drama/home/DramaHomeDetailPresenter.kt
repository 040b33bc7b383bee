/*
 * Acts as the presenter for the home detail screen and forwards the default drama list from
 * DataCenter to the attached view. Because destroy clears the view, any later callbacks are
 * dropped.
 */
package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DataCenter
import unnamed.BasePresenter
import unnamed.DramaHomeDetailView

class DramaHomeDetailPresenter : BasePresenter {
    var view: DramaHomeDetailView? = null

    override fun pause() {

    }

    override fun destroy() {
        view = null
    }

    override fun resume() {

    }

    fun requestAllDramaListByHeatType() {
        DataCenter.getInstance().loadDramaListDefault {
            view?.allDramaListByHeatTypeCallback(it)
        }
    }
}
