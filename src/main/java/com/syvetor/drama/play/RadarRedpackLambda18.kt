/*
 * Reports an ad ecpm through DramaTracker.trackAdEcpm. It reads the ecpm from the ValidCache it
 * receives and pairs it with the activity's drama item, module fields and search keywords.
 */
package com.syvetor.drama.play

internal class RadarRedpackLambda18(private val activity: DramaPlayActivity) : (com.syvetor.basis.componentprovider.syh.bean.ValidCache) -> Unit {
    override fun invoke(cache: com.syvetor.basis.componentprovider.syh.bean.ValidCache) {
        unnamed.DramaTracker.trackAdEcpm(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            cache.ecpm,
        )
    }
}
