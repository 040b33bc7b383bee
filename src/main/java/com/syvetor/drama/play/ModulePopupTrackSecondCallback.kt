/*
 * Reports a popup button press with the activity's current drama, module, order and search
 * keywords; the string argument is never read.
 */
package com.syvetor.drama.play

import unnamed.DramaTracker
import unnamed.StringDecoder

class ModulePopupTrackSecondCallback(private val activity: DramaPlayActivity) : (String?) -> Unit {
    override fun invoke(it: String?) {
        DramaTracker.trackPopupButton(activity.dramaItem, activity.moduleName, activity.moduleOrder,
            activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
