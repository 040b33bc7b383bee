package com.syvetor.drama.play

internal class RadarRedpackLambda13(private val activity: DramaPlayActivity) : (String?, String, Boolean) -> Unit {
    override fun invoke(s: String?, s1: String, s2: Boolean) {
        if (s2) {
            unnamed.DramaTracker.trackPopupEcpm(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                s1,
            )
        } else {
            unnamed.DramaTracker.trackPopupEcpm(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                s1,
            )
        }
    }
}
