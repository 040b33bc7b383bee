package com.syvetor.drama.view

import unnamed.DramaItem

class DramaListLoadHandler(private val host: NewUserTipView, private val sourceType: Int) :
    (List<DramaItem>) -> Unit {
    override fun invoke(it: List<DramaItem>) {
        host.getDramaList().clear()
        host.getDramaList().addAll(it)
        host.onDataLoadedOf(sourceType, host.getDataList())
    }
}
