/*
 * Replaces the host's drama list with the newly loaded items, then passes the source type and the
 * host's data list to onDataLoaded.
 */
package com.syvetor.drama.view

import unnamed.DramaItem

class DramaListLoadHandler(private val host: NewUserTipView, private val sourceType: Int) :
    (List<DramaItem>) -> Unit {
    override fun invoke(it: List<DramaItem>) {
        host.dramaList.clear()
        host.dramaList.addAll(it)
        host.onDataLoaded(sourceType, host.dataList)
    }
}
