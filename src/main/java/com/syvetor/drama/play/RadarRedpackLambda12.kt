package com.syvetor.drama.play

internal class RadarRedpackLambda12(private val activity: DramaPlayActivity) : (String?, String, Boolean) -> Unit {
    override fun invoke(s1: String?, s2: String, s3: Boolean) {
        if (s3) {
            unnamed.DramaTracker.trackPopupEcpmOrder(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                s2,
            )
        } else {
            unnamed.DramaTracker.trackPopupEcpmOrder(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                s2,
            )
        }
    }
}
