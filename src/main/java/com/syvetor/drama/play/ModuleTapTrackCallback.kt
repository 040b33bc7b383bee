/*
 * For a non-null string, records a module tap and then a popup name event, both built from the
 * activity's current drama, module and search fields.
 */
package com.syvetor.drama.play

import unnamed.DramaTracker
import unnamed.StringDecoder

class ModuleTapTrackCallback(private val activity: DramaPlayActivity) : (String?) -> Unit {
    override fun invoke(it: String?) {
        // A null argument skips both events, so nothing is tracked.
        if (it != null) {
            DramaTracker.trackModuleTap(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords
            )
            DramaTracker.trackPopupName(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }
}
