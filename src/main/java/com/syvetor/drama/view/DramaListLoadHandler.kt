package com.syvetor.drama.view

import unnamed.DramaProgress

class DramaListLoadHandler(private val host: NewUserTipView, private val sourceType: Int) :
    (List<DramaProgress>) -> Unit {
    override fun invoke(it: List<DramaProgress>) {
        host.getDramaList().clear()
        host.getDramaList().addAll(it)
        host.onDataLoadedOf(sourceType, host.getDataList())
    }
}
