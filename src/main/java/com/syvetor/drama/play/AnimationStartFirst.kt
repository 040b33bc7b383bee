/*
 * Moves the balance-number view of a RadarRedPacketsView back from (endX, endY) to (startX,
 * startY) when invoked as a no-argument function. It first stops the view's scale and rotation
 * animations, hides the tip and animation layers, and shows the balance number. The new set goes
 * into scaleAnimatorSet so a later call can cancel it, and AnimatorEndListener gets
 * showRadarRedPacket for the end of the move.
 */
package com.syvetor.drama.play

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator

import unnamed.StringDecoder

class AnimationStartFirst(
    private val radarView: RadarRedPacketsView,
    private val endX: Float,
    private val startX: Float,
    private val endY: Float,
    private val startY: Float,
    private val showRadarRedPacket: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // The isRunning check must come before the cancel below, because a cancelled set no longer
        // reports running; the background is reset only when a scale animation was cut short.
        radarView.scaleAnimatorSet?.let {
            if (it.isRunning){
                radarView.flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
        }
        radarView.scaleAnimatorSet?.cancel()
        radarView.llBalanceAddTip?.visibility = View.INVISIBLE
        radarView.flAni?.visibility = View.INVISIBLE
        radarView.llBalanceNum?.visibility = View.VISIBLE
        radarView.rotateAnimatorSet?.cancel()

        radarView.scaleAnimatorSet = (AnimatorSet().apply {
                playTogether(
                    ValueAnimator.ofFloat(
                        endX,
                        startX
                    ).also {
                        it.interpolator = AccelerateInterpolator()
                        it.duration = 500
                        it.addUpdateListener {
                            radarView.llBalanceNum?.translationX = it.animatedValue as Float
                        }
                    },
                    ValueAnimator.ofFloat(
                        endY,
                        startY
                    ).also {
                        it.interpolator = AccelerateInterpolator()
                        it.duration = 500
                        it.addUpdateListener {
                            radarView.llBalanceNum?.translationY = it.animatedValue as Float
                        }
                    }
                )
                addListener(AnimatorEndListener(radarView,showRadarRedPacket))
                start()
            })
    }
}
