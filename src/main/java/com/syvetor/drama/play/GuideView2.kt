/*
 * Draws a translucent black mask over its whole area and cuts a rounded hole through it where a
 * target view sits, so the target shows through. setHighlightTarget stores the target and computes
 * the hole. startGuide recomputes the hole and fades the mask in over 300 ms. The hole is kept in
 * this view's own coordinates, taken from both views' screen positions, so it must be recomputed
 * after either view moves.
 */
package com.syvetor.drama.play

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import unnamed.HighlightArea

/** The withdraw guide over the play page's balance: the page dimmed but for the lit balance entry. */
class GuideView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private var target: HighlightArea? = null
    private val hole = RectF()
    private val maskPaint = Paint().apply { color = Color.parseColor("#B3000000") }
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    init {
        // The CLEAR xfermode only clears pixels in a layer of the view's own. Without that layer
        // the hole would not show what lies beneath.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setHighlightTarget(area: HighlightArea) {
        target = area
        updateHole()
        invalidate()
    }

    fun startGuide() {
        updateHole()
        alpha = 0f
        animate().cancel()
        animate().alpha(1f).setDuration(300L).start()
    }

    private fun updateHole() {
        // With no target the hole is empty, and onDraw paints only the mask.
        val area = target ?: return hole.setEmpty()
        val targetOnScreen = IntArray(2)
        val selfOnScreen = IntArray(2)
        area.targetView.getLocationOnScreen(targetOnScreen)
        getLocationOnScreen(selfOnScreen)
        val pad = area.padding
        // For example, a target at screen (100, 500) over this view at (0, 200) puts the hole's
        // top-left at (100, 300).
        val left = (targetOnScreen[0] - selfOnScreen[0]).toFloat()
        val top = (targetOnScreen[1] - selfOnScreen[1]).toFloat()
        // padding is read as left, top, right, bottom, and any missing entry counts as 0.
        hole.set(
            left - pad.getOrElse(0) { 0 },
            top - pad.getOrElse(1) { 0 },
            left + area.targetView.width + pad.getOrElse(2) { 0 },
            top + area.targetView.height + pad.getOrElse(3) { 0 },
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
        if (!hole.isEmpty) {
            // A radius of half the height makes the short ends fully round.
            val radius = hole.height() / 2
            canvas.drawRoundRect(hole, radius, radius, clearPaint)
        }
    }
}
