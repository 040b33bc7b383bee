/*
 * Records a popup name event from the activity's drama, module, order and search keywords, read at
 * the moment of each call.
 */
package com.syvetor.drama.play

import unnamed.DramaTracker
import unnamed.StringDecoder

class PopupNameTrackAction(private val activity: DramaPlayActivity) : () -> Unit {
    override fun invoke() {
        DramaTracker.trackPopupName(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
