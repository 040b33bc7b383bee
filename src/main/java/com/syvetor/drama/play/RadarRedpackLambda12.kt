/*
 * Reports a popup ecpm order through DramaTracker.trackPopupEcpmOrder. It combines the activity's
 * drama item, module name, module order and search keywords with one decoded label and the ecpm
 * value passed in by the caller.
 */
package com.syvetor.drama.play

internal class RadarRedpackLambda12(private val activity: DramaPlayActivity) : (String?, String, Boolean) -> Unit {
    override fun invoke(addBalance: String?, ecpm: String, active: Boolean) {
        // The active flag chooses which branch runs, and each branch passes ecpm unchanged as the
        // last argument.
        if (active) {
            unnamed.DramaTracker.trackPopupEcpmOrder(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                ecpm,
            )
        } else {
            unnamed.DramaTracker.trackPopupEcpmOrder(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                ecpm,
            )
        }
    }
}
