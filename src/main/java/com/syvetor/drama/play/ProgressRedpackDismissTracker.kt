/*
 * A no-argument callback that records a popup-button event with the activity's drama context and
 * two decoded labels each time it runs.
 */
package com.syvetor.drama.play

import unnamed.DramaTracker
import unnamed.StringDecoder

class ProgressRedpackDismissTracker(private val dramaActivity: DramaPlayActivity) :
    Function0<Unit> {
    override fun invoke() {
        DramaTracker.trackPopupButton(
            dramaActivity.dramaItem,
            dramaActivity.moduleName,
            dramaActivity.moduleOrder,
            dramaActivity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
