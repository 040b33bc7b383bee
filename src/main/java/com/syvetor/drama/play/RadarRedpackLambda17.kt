package com.syvetor.drama.play

internal class RadarRedpackLambda17(private val activity: DramaPlayActivity) : (String, Boolean) -> Unit {
    override fun invoke(s: String, s1: Boolean) {
        if (s1) {
            unnamed.DramaTracker.trackPopupEcpm(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                s,
            )
        } else {
            unnamed.DramaTracker.trackPopupEcpm(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                s,
            )
        }
    }
}
