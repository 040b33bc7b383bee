/*
 * Draws a filled disc with a stroked arc over it that sweeps clockwise from the top as a
 * ValueAnimator runs. onLayout must run first: it sets the centre, radius and arc bounds that
 * onDraw and the lazily built arc paint read. playSweep creates the animator, whose update
 * listener turns the animated fraction into sweepAngle and invalidates so onDraw redraws the arc.
 * The other public methods pause, resume, restart, cancel or change the repeat count of the
 * animator that playSweep stored last. Once cancelSweep sets the cancelled flag, the repeat and
 * end callbacks return early.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.syvetor.drama.R
import kotlin.jvm.JvmOverloads
import unnamed.DimenUtil
import unnamed.StringDecoder

class DoubleItRedEnvelopeCirqueView @JvmOverloads constructor(context: Context, attrs: AttributeSet? =null, defStyleAttr: Int =0) : View(
    context, attrs, defStyleAttr) {
    /**
     * Used both as the arc's stroke width and as the inset of arcBounds in onLayout.
     */
    private val strokeWidth = DimenUtil.getDimension(R.dimen.gz_dp_3)
    //圆
    private val circlePaintHolder = lazy{
        val circlePaint = Paint()
        circlePaint.isAntiAlias = true
        circlePaint.style = Paint.Style.FILL
        circlePaint.color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        circlePaint
    }
    private val circlePaint by circlePaintHolder
    //圆弧，渐变色从顶部开始
    private val arcPaintHolder = lazy {
        val arcPaint = Paint()
        arcPaint.isAntiAlias = true
        arcPaint.strokeWidth = strokeWidth
        arcPaint.strokeCap = Paint.Cap.ROUND
        arcPaint.style = Paint.Style.STROKE
        arcPaint.color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        val gradientColors = intArrayOf()
        // This lazy block first runs on the first draw, so the gradient is centred on the centre
        // from the layout before that draw, and later layout changes do not move it.
        val gradient = SweepGradient(centerX,centerY,gradientColors,null)
        val matrix = Matrix()
        // A SweepGradient starts at three o'clock, so rotating it by -90 degrees about the centre
        // lines its start up with the arc's start angle.
        matrix.setRotate(-90f,centerX,centerY)
        gradient.setLocalMatrix(matrix)
        arcPaint.shader = gradient
        arcPaint
    }
    private var sweepAngle = 0f
    private val arcPaint by arcPaintHolder
    private var radius = 0f // 大圆半径
    private var centerX = 0f
    private var centerY = 0f
    /**
     * Stays null until the first onLayout, so onDraw skips the arc before layout.
     */
    private var arcBounds: RectF? = null
    private var animator: ValueAnimator? = null
    private var cancelled = false
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return
        canvas.drawCircle(centerX,centerY,radius,circlePaint)
        arcBounds?.let {
            // A start of -90 degrees is the top, and a positive sweepAngle goes clockwise.
            canvas.drawArc(it,-90f,sweepAngle,false,arcPaint)
        }

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        this.centerX = width/2f
        this.centerY = height/2f
        // Radius comes from the width alone, so the disc fills the full width of the view.
        this.radius = width/2f
        // Inset by half the stroke so the stroke stays inside the view. With width 100 and stroke
        // 6, the rect runs from 3 to 97.
        arcBounds = RectF(0f + strokeWidth/2,0f + strokeWidth/2,width - strokeWidth/2,height - strokeWidth/2)
    }

    fun playSweep(playSec:Int,repeatNum: Int,onRepeatFun:()->Unit,onEndFun:()->Unit){
        val animator = ValueAnimator.ofFloat(0f,360f)
        animator.addUpdateListener(::onSweepUpdate)
        animator.interpolator = LinearInterpolator()
        animator.addListener(object :AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                if (cancelled){
                    return
                }
                onEndFun()
            }

            override fun onAnimationRepeat(animation: Animator?) {
                super.onAnimationRepeat(animation)
                if (cancelled){
                    return
                }
                onRepeatFun()
            }

        })
        // For example, playSec 5 with repeatNum 2 gives three 5000 ms cycles with two onRepeatFun
        // calls. A negative repeatNum gives one 300 ms run with the default repeat count of 0, so
        // only onEndFun fires.
        var playDuration = playSec*1000L
        if (repeatNum < 0){
            playDuration = 300L
        }else{
            animator.repeatCount = repeatNum
        }
        animator.setDuration(playDuration).start()
        // Only the newest animator is kept, and every control method below acts on it.
        this.animator = animator
    }

    fun pauseSweep(){
        this.animator?.pause()
    }

    fun addRepeat(){
        this.animator?.apply {
            this.repeatCount +=1
        }
    }

    fun startSweep(){
        this.animator?.start()
    }

    fun resumeSweep(){
        this.animator?.resume()
    }

    fun reduceRepeat(){
        this.animator?.apply {
            val reduced = this.repeatCount - 1
            // The count is held at 0 or above, because ValueAnimator treats a negative repeat
            // count as infinite.
            this.repeatCount = if (reduced < 0){
                0
            }else{
                reduced
            }

        }
    }

    fun cancelSweep(){
        // The flag is set before cancel() because cancel() also fires onAnimationEnd, and the flag
        // makes that listener return without calling onEndFun.
        this.cancelled = true
        this.animator?.cancel()
    }

    private fun onSweepUpdate(valueAnim:ValueAnimator){
        // For example, a fraction of 0.25 gives a 90 degree arc.
        sweepAngle = 360f * valueAnim.animatedFraction
        invalidate()
    }

}
