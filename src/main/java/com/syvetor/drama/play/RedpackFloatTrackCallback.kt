/*
 * Records a red-packet float event with the activity's drama item, module name, order and search
 * keywords, a decoded label and the given string; a null string records nothing.
 */
package com.syvetor.drama.play

import unnamed.DramaTracker
import unnamed.StringDecoder

class RedpackFloatTrackCallback(private val dramaActivity: DramaPlayActivity) :
    Function1<String?, Unit> {
    override fun invoke(s: String?) {
        if (s != null) {
            DramaTracker.trackRedpacketFloat(
                dramaActivity.dramaItem,
                dramaActivity.moduleName,
                dramaActivity.moduleOrder,
                dramaActivity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                s
            )
        }
    }
}
