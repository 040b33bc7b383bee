/*
 * When the animation ends, hides the radar view's balance-number row and then calls
 * showRadarRedPacket.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class AnimatorEndListener(private val radarView: RadarRedPacketsView, private val showRadarRedPacket: () -> Unit) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // INVISIBLE rather than GONE, so the row keeps its space in the layout.
        radarView.llBalanceNum.visibility = View.INVISIBLE
        showRadarRedPacket()
    }
}
