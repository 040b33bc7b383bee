/*
 * Shows a ring image that spins without end while a second animator acts as a timer and fires a
 * callback once per period. start builds that timer, which has no update listener and so only
 * paces onRepeat, then calls startScanMode to drive the visible rotation from its own faster
 * animator. pause, resume and destory act on both animators together.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.syvetor.drama.R

class RadarRedPacketsCirqueView : AppCompatImageView {
    /**
     * Drives the view's rotation and is replaced on each startScanMode call.
     */
    private var onlyRotation: ValueAnimator? = null
    /**
     * Period timer from start; addCircle and subCircle adjust its repeat count.
     */
    private var animator: ValueAnimator? = null
    private var isDestory:Boolean = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet:AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet:AttributeSet?, i: Int) : super(context, attributeSet, i) {
        scaleType = ImageView.ScaleType.FIT_XY
        setImageResource(R.drawable.radar_red_packets_cirque_view_ani)
    }

    private var sweepAngle:Float = 0f

    // Spins the view six full turns per period of `second` seconds
    private fun startScanMode(second: Int){
        // Cancelling first keeps two animators from writing rotation at once.
        onlyRotation?.cancel()
        rotation = 0f
        visibility = View.VISIBLE
        onlyRotation = ValueAnimator.ofFloat(0f,360f).apply {
            this.addUpdateListener {
                sweepAngle = 360f * it.animatedFraction
                rotation = sweepAngle
            }
            this.interpolator = LinearInterpolator()
            // Int multiply, then Long divide: second = 3 gives 3000 / 6 = 500 ms per turn.
            this.duration = second*1000/6L
            this.repeatCount = ValueAnimator.INFINITE
            this.start()
        }
    }

    fun addCircle() {
        animator?.apply {
            if (repeatCount != ValueAnimator.INFINITE) repeatCount+=1
            start()
        }
    }

    fun subCircle() {
        animator?.apply {
            if (repeatCount == ValueAnimator.INFINITE) return@apply
            var count = repeatCount -1
            // Without this clamp, 0 - 1 gives -1, which equals ValueAnimator.INFINITE and would
            // make the timer endless.
            if(count < 0){
                count = 0
            }
            repeatCount = count
        }
    }

    fun destory() {
        onlyRotation?.cancel()
        animator?.cancel()
        isDestory = true
    }

    fun pause(){
        onlyRotation?.pause()
        animator?.pause()
    }

    fun resume(){
        onlyRotation?.resume()
        animator?.resume()
    }

    fun start(second: Int, extra: Int, onRepeat: () -> Unit) {
        animator =
            ValueAnimator.ofFloat(0f, 360f).apply {
                this.interpolator = LinearInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        if(isDestory){
                            return
                        }
                    }

                    override fun onAnimationRepeat(animation: Animator?) {
                        super.onAnimationRepeat(animation)
                        // Once destory sets the flag, repeats no longer reach onRepeat.
                        if(isDestory){
                            return
                        }
                        onRepeat.invoke()
                    }
                })
                repeatCount = ValueAnimator.INFINITE
                // ValueAnimator has no visibility, so this sets the view's own visibility through
                // the outer receiver.
                visibility = View.VISIBLE
                // second = 6 gives one onRepeat every 6000 ms while the view turns every 1000 ms.
                duration = second * 1000L
            }.apply {
                start()
            }
        startScanMode(second)
    }
}
