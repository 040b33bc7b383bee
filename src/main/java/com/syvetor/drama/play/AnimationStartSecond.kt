/*
 * Runs the supplied showRadarRedPacket action first, then sets flAni's background to a decoded
 * color and removes all of flAni's child views.
 */
package com.syvetor.drama.play

import android.graphics.Color

import unnamed.StringDecoder

class AnimationStartSecond(private val showRadarRedPacket: () -> Unit, private val radarView: RadarRedPacketsView) :
    Function0<Unit> {
    override fun invoke() {
        showRadarRedPacket.invoke()
        radarView.flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        radarView.flAni.removeAllViews()
    }

}
