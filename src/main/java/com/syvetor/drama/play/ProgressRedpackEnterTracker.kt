/*
 * Records a popup-button event when the progress red-packet is entered, using the activity's drama
 * item, module name, order and search keywords plus two decoded labels.
 */
package com.syvetor.drama.play

import unnamed.DramaTracker
import unnamed.ProgressRedpackBean
import unnamed.StringDecoder

class ProgressRedpackEnterTracker(private val dramaActivity: DramaPlayActivity) :
    Function1<ProgressRedpackBean?, Unit> {
    /**
     * The bean is unused, so a null argument still records the event.
     */
    override fun invoke(progressRedpackBean: ProgressRedpackBean?) {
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
