/*
 * Draws a rounded-rectangle outline, coloured by a bitmap shader, and runs a dash pattern around
 * it in an endless loop. On the first layout, onLayout builds the Path from the view size, works
 * out the outline length and four dash intervals, and starts an infinite ValueAnimator. Each
 * animator frame swaps the paint's DashPathEffect phase and invalidates, and onDraw then strokes
 * the path. The path, the length and the intervals are computed only once. Detaching the view
 * cancels the animator.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import com.blankj.utilcode.util.SizeUtils
import com.syvetor.drama.R

import kotlin.jvm.JvmOverloads

import unnamed.DimenUtil
import unnamed.StringDecoder

class KSNewUserTipAnimatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0
) : View(context, attrs, defStyleRes) {

    /**
     * Outline length in px. Zero means onLayout has not measured it yet, so this value also acts
     * as the run-once flag for measuring and starting the animation.
     */
    private var pathLength = 0f
    private var paint: Paint = Paint()

    private var cornerRadius = DimenUtil.dimenPx(R.dimen.gz_dp_20)
    /**
     * The stroke is centred on the path, so buildPath insets every coordinate by half this width
     * (3dp) to keep the stroke inside the view.
     */
    val strokeWidth: Float = run {
        SizeUtils.dp2px(6f).toFloat()
    }

    val label: String = run {
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    }

    private var path: Path? = null
    /**
     * Alternating dash and gap lengths, set in onLayout. While this is null, updateDashPhase skips
     * frames.
     */
    private var dashIntervals: FloatArray? = null

    private var animator: ValueAnimator? = null

    /**
     * Kotlin runs initializers in declaration order, so paint and strokeWidth above are already
     * set when this block reads them. Moving the block above them would read unset values.
     */
    init {
        paint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = this@KSNewUserTipAnimatorView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            val bitmap =
                BitmapFactory.decodeResource(resources, R.drawable.new_user_tip_color_bg)
            // With CLAMP, the stroke shows the bitmap pixel under each point, and the edge pixels
            // are stretched wherever the view is larger than the bitmap.
            shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
    }

    /**
     * Appends the border to the existing path. The caller passes height first, then width. For a
     * 200x100 view with stroke 6 and radius 20, the outline starts at (3,23) and runs down to
     * (3,77).
     */
    private fun buildPath(widthHeight: Int, widthWidth: Int) {
        val path = path
        if (path != null) {
            val cmd = run {
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + left + StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + top + StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + right + StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + bottom
            }
            val w = widthWidth.toFloat()
            val h = widthHeight.toFloat()
            path.apply {

                // Trace a rounded rectangle border
                moveTo(strokeWidth / 2f, strokeWidth / 2f + cornerRadius)
                lineTo(strokeWidth / 2f, h - cornerRadius - strokeWidth / 2f)
                // Each corner is a quarter arc with a negative sweep, so the outline runs
                // counterclockwise on screen: down the left side, along the bottom, up the right
                // side, back along the top, ending where moveTo began. In the example, this arc
                // goes from 180 to 90 degrees inside (3,57,43,97).
                arcTo(
                    RectF(
                        strokeWidth / 2f,
                        h - strokeWidth / 2f - 2 * cornerRadius,
                        strokeWidth / 2f + 2 * cornerRadius,
                        h - strokeWidth / 2f
                    ),
                    180f,
                    -90f
                )
                lineTo(w - strokeWidth / 2f - cornerRadius, h - strokeWidth / 2f)
                arcTo(
                    RectF(
                        w - strokeWidth / 2f - 2 * cornerRadius,
                        h - strokeWidth / 2f - 2 * cornerRadius,
                        w - strokeWidth / 2f,
                        h - strokeWidth / 2f
                    ),
                    90f,
                    -90f
                )
                lineTo(w - strokeWidth / 2f, strokeWidth / 2f + cornerRadius)
                arcTo(
                    RectF(
                        w - strokeWidth / 2f - 2 * cornerRadius,
                        strokeWidth / 2f,
                        w - strokeWidth / 2f,
                        strokeWidth / 2f + 2 * cornerRadius
                    ),
                    0f,
                    -90f
                )
                lineTo(strokeWidth / 2f + cornerRadius, strokeWidth / 2f)
                arcTo(
                    RectF(
                        strokeWidth / 2f,
                        strokeWidth / 2f,
                        strokeWidth / 2f + 2 * cornerRadius,
                        strokeWidth / 2f + 2 * cornerRadius
                    ),
                    270f,
                    -90f
                )
            }
        }
    }

    private fun startDashAnimation() {
        if (animator == null) {
            // The phase runs from 0 to pathLength, which is exactly one dash cycle, so the jump on
            // restart is not visible. The range is fixed when the animator is first built.
            animator = ValueAnimator.ofFloat(0f, pathLength).apply {
                duration = 3000
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                addUpdateListener { updateDashPhase(this@KSNewUserTipAnimatorView, it) }
            }
        }
        // The animator is reused on later calls, and start begins again from phase 0.
        animator?.start()
    }

    private fun stopDashAnimation() {
        animator?.cancel()
    }

    private fun updateDashPhase(
        view: KSNewUserTipAnimatorView, animation: ValueAnimator
    ) {
        // DashPathEffect takes its phase only when constructed, so each frame builds a new one and
        // invalidates to trigger onDraw.
        view.dashIntervals?.also { dashIntervals ->
            view.paint.pathEffect = DashPathEffect(
                dashIntervals, animation.animatedValue as Float
            )
            view.invalidate()
        }
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The path is built only on the first layout, so later size changes keep the old outline.
        if (path == null) {
            path = Path()
            buildPath(bottom - top, right - left)
        }

        if (pathLength == 0f) {
            // dw and dh are the straight edge lengths between corners. The four quarter arcs
            // together add one full circle, 2πr.
            val dw = right - left - strokeWidth - 2 * cornerRadius
            val dh = bottom - top - strokeWidth - 2 * cornerRadius
            val cornerRoundLength = Math.PI * 2 * cornerRadius

            pathLength = (2 * dw + 2 * dh + cornerRoundLength).toFloat()
            // The intervals are dash, gap, dash, gap. Together they use dw twice, dh twice and the
            // circle once, so they sum to pathLength. For 200x100 with stroke 6 and radius 20: dw
            // is 154, dh is 54, the circle is about 125.7, pathLength is about 541.7, and the
            // intervals are about 187.4, 96.9, 109.8 and 147.6.
            dashIntervals = floatArrayOf(
                (cornerRoundLength / 4 + 3 * dh / 4 + 3 * dw / 4).toFloat(),
                (cornerRoundLength / 4 + dw / 4 + dh / 2).toFloat(),
                (cornerRoundLength / 4 + dh / 2 + dw / 3).toFloat(),
                (cornerRoundLength / 4 + 2 * dw / 3 + dh / 4).toFloat(),
            )

            startDashAnimation()
        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the infinite animator so it stops invalidating a detached view.
        stopDashAnimation()
    }

    public override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        // Nothing is drawn until the first layout has built the path.
        path?.also {
            canvas?.apply {
                drawPath(it, paint)
            }
        }
    }
}
