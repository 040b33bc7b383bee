/*
 * Records analytics when a progress red-packet is tapped: a module tap and then a popup-name
 * event, both tagged with the activity's drama item, module name, order and search keywords.
 */
package com.syvetor.drama.play

import unnamed.DramaTracker
import unnamed.ProgressRedpackBean
import unnamed.StringDecoder

class ProgressRedpackClickTracker(private val dramaActivity: DramaPlayActivity) :
    Function1<ProgressRedpackBean?, Unit> {
    override fun invoke(progressRedpackBean: ProgressRedpackBean?) {
        // A null bean records nothing, and a non-null bean triggers both tracking calls in that
        // order.
        progressRedpackBean?.let {
            DramaTracker.trackModuleTap(
                dramaActivity.dramaItem,
                dramaActivity.moduleName,
                dramaActivity.moduleOrder,
                dramaActivity.searchKeywords
            )
            DramaTracker.trackPopupName(
                dramaActivity.dramaItem,
                dramaActivity.moduleName,
                dramaActivity.moduleOrder,
                dramaActivity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }
}
