/*
 * Takes only an ecpm and an active flag, with no balance. It reports a popup ecpm order through
 * DramaTracker.trackPopupEcpmOrder, sending the activity's drama item, module name, module order,
 * search keywords, one decoded label and the given ecpm.
 */
package com.syvetor.drama.play

internal class RadarRedpackLambda15(private val activity: DramaPlayActivity) : (String, Boolean) -> Unit {
    override fun invoke(ecpm: String, active: Boolean) {
        // Branching depends only on active, and ecpm is passed through untouched.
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
