/*
 * Dims the whole screen with a translucent black mask, cuts a rounded transparent window over the
 * target view of a MainEventHandler, and reports taps. updateHole turns the target's screen
 * position into this view's coordinates. It reruns when the holder is set, on every layout and in
 * startAnimation, which also fades the mask in. onDraw paints the mask, then erases the window.
 * onTouchEvent keeps every touch and, on release, tells the listener whether it fell inside the
 * window.
 */
package com.syvetor.drama.guide

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import unnamed.MainEventHandler

/** The new-user guide's mask: the screen dimmed but for a window on the first drama of the home list. */
class GuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /** [reportClick] is true when the user tapped the highlighted drama, false for the mask around it. */
    fun interface OnMaskClickListener {
        fun onMaskClick(reportClick: Boolean)
    }

    private var dramaHolder: MainEventHandler? = null
    private var listener: OnMaskClickListener? = null
    private val hole = RectF()
    private val maskPaint = Paint().apply { color = Color.parseColor("#B3000000") }
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    init {
        // The offscreen software layer lets the CLEAR paint erase the mask's pixels, so the
        // content beneath shows through the window.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setDramaHolder(holder: MainEventHandler) {
        dramaHolder = holder
        updateHole()
        invalidate()
    }

    fun setOnMaskClickListener(listener: OnMaskClickListener?) {
        this.listener = listener
    }

    fun startAnimation() {
        updateHole()
        alpha = 0f
        animate().cancel()
        animate().alpha(1f).setDuration(300L).start()
    }

    private fun updateHole() {
        // With no holder or target the hole is empty, so only the mask is drawn and every tap
        // reports false.
        val target = dramaHolder?.targetView ?: return hole.setEmpty()
        val targetOnScreen = IntArray(2)
        val selfOnScreen = IntArray(2)
        target.getLocationOnScreen(targetOnScreen)
        getLocationOnScreen(selfOnScreen)
        // For example, a target at screen (40, 300) and this view at (0, 100) give a hole starting
        // at (40, 200).
        val left = (targetOnScreen[0] - selfOnScreen[0]).toFloat()
        val top = (targetOnScreen[1] - selfOnScreen[1]).toFloat()
        hole.set(left, top, left + target.width, top + target.height)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateHole()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
        if (!hole.isEmpty) {
            val radius = (dramaHolder?.radius ?: 0).toFloat()
            canvas.drawRoundRect(hole, radius, radius, clearPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            listener?.onMaskClick(hole.contains(event.x, event.y))
        }
        // Returning true swallows every touch, so views under the mask never get one.
        return true
    }
}
