package com.syvetor.basis.componentprovider.syh

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

/** The ad cache pools: the valid cached ads of a position. */
interface ISyhService {
    fun getValidCaches(positionId: String, count: Int): List<ValidCache>
    fun getAllValidCache(positionId: String, count: Int): List<ValidCache>
}
