/*
 * Takes an ecpm and an active flag and reports them through DramaTracker.trackPopupEcpm. The call
 * includes the activity's drama item, module name, module order and search keywords, plus two
 * decoded label strings.
 */
package com.syvetor.drama.play

internal class RadarRedpackLambda16(private val activity: DramaPlayActivity) : (String, Boolean) -> Unit {
    override fun invoke(ecpm: String, active: Boolean) {
        // The active flag picks the branch. Either way, ecpm reaches the tracker as the final
        // argument, unchanged and unparsed.
        if (active) {
            unnamed.DramaTracker.trackPopupEcpm(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                ecpm,
            )
        } else {
            unnamed.DramaTracker.trackPopupEcpm(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                ecpm,
            )
        }
    }
}
