/*
 * A no-argument callback that records a popup-name event with the activity's drama item, module
 * name, order, search keywords and a decoded label.
 */
package com.syvetor.drama.play

import unnamed.DramaTracker
import unnamed.StringDecoder

class ProgressRedpackNameTracker(private val dramaActivity: DramaPlayActivity) : Function0<Unit> {
    override fun invoke() {
        DramaTracker.trackPopupName(
            dramaActivity.dramaItem,
            dramaActivity.moduleName,
            dramaActivity.moduleOrder,
            dramaActivity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
