package com.syvetor.basis.componentprovider.syh

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import unnamed.AdCacheManager2
import unnamed.CachedLoader

/**
 * The ad cache pools as the drama pages read them: a position's loaded ads in the ad engine's loader cache
 * (AdCacheManager2), each as one [ValidCache] keyed by its loader, highest eCPM first, at most [count].
 */
class SyhCacheService : ISyhService {
    override fun getValidCaches(positionId: String, count: Int): List<ValidCache> =
        caches(positionId, count) { it.isLoaded() && !it.isExpired() }

    override fun getAllValidCache(positionId: String, count: Int): List<ValidCache> =
        caches(positionId, count) { !it.isExpired() }

    private fun caches(positionId: String, count: Int, valid: (CachedLoader) -> Boolean): List<ValidCache> {
        val set = (AdCacheManager2.getLoaderCache() as? AdCacheManager2)?.getSetCopy(positionId) ?: return emptyList()
        return set.filter(valid)
            .map { ValidCache(positionId + System.identityHashCode(it.loader), it.loader.ecpm, it.loader.ecpm) }
            .sorted()
            .take(count)
    }
}
