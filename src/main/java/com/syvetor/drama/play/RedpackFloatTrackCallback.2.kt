package com.syvetor.drama.play

import unnamed.DramaTracker
import unnamed.StringDecoder

class RedpackFloatTrackCallback(private val activity: DramaPlayActivity) : (String?) -> Unit {
    override fun invoke(it: String?) {
        if (it != null) {
            DramaTracker.trackRedpacketFloat(activity.dramaItem, activity.moduleName, activity.moduleOrder,
                activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), it)
        }
    }
}
