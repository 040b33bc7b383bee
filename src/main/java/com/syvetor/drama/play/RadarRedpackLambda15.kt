package com.syvetor.drama.play

internal class RadarRedpackLambda15(private val activity: DramaPlayActivity) : (String, Boolean) -> Unit {
    override fun invoke(s1: String, s2: Boolean) {
        if (s2) {
            unnamed.DramaTracker.trackPopupEcpmOrder(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                s1,
            )
        } else {
            unnamed.DramaTracker.trackPopupEcpmOrder(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                s1,
            )
        }
    }
}
