/*
 * On each call, sends a popup button event to DramaTracker.trackPopupButton with the activity's
 * drama item, module name, module order, search keywords and two decoded labels.
 */
package com.syvetor.drama.play

internal class RadarRedpackLambda11(private val activity: DramaPlayActivity) : () -> Unit {
    override fun invoke() {
        unnamed.DramaTracker.trackPopupButton(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )
    }
}
