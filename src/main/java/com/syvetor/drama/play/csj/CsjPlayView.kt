/*
 * Watches touches passing to its children and decides only at finger-up whether to take the
 * gesture from them. ACTION_DOWN records the start point. Each ACTION_MOVE sorts the latest step
 * into isHorizontal without intercepting. ACTION_UP measures the total distance from the down
 * point. A move within the slop counts as a click: it runs clickCallback and intercepts. A gesture
 * that is mostly sideways is intercepted. A vertical swipe longer than a quarter of the height
 * goes to the children. A shorter vertical swipe is intercepted only if the last move step was
 * horizontal. Horizontal distance is halved before every comparison.
 */
package com.syvetor.drama.play.csj

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

import com.blankj.utilcode.util.ScreenUtils

import kotlin.math.abs

import unnamed.StringDecoder

class CsjPlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * This is the platform's scaled touch slop in pixels. Any movement at or below it in both axes
     * counts as no movement.
     */
    private val touchSlop: Int
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var isHorizontal = false
    /**
     * Starts at a quarter of the screen height and is replaced by a quarter of the view's own
     * height after each layout.
     */
    private var quarterScreenHeight = ScreenUtils.getScreenHeight() / 4
    var clickCallback: Runnable? = null

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return false
        }
        return when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                isHorizontal = false // 重置滑动状态
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                downX = ev.x
                downY = ev.y
                lastX = ev.x
                lastY = ev.y
                // Returning false on down lets the children receive the whole gesture. This view
                // can still intercept it later.
                false
            }

            MotionEvent.ACTION_MOVE -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())

                // The deltas are measured from the previous move event, not from the down point,
                // so isHorizontal reflects only the most recent step.
                val dx = ev.x - lastX
                val dy = ev.y - lastY
                // Halving means a step must be twice as wide to count the same as a tall one. For
                // example, dx 20 and dy 12 give absDx 10 and absDy 12.
                val absDx = 1f * abs(dx) / 2
                val absDy = 1f * abs(dy)

                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val slopStr = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + touchSlop
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val dxStr = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dx
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val absDxStr = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + absDx
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val dyStr = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dy
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val absDyStr = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + absDy

                lastX = ev.x
                lastY = ev.y

                if (absDx > touchSlop || absDy > touchSlop) {
                    // With absDx 10 and absDy 12, the step is not over 50 but is under 30, so it
                    // counts as horizontal. A step more than five times taller than its halved
                    // width is vertical.
                    if (absDy > 5 * absDx) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        isHorizontal = false
                    } else if (absDy < 3 * absDx) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        isHorizontal = true
                    } else if (absDy < absDx) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        isHorizontal = true
                    } else if (absDx < touchSlop) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        isHorizontal = false
                    } else if (absDx > touchSlop * 1.5) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        isHorizontal = true
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        isHorizontal = false
                    }
                } else {
                    // A step inside the slop on both axes clears the flag, so a pause just before
                    // lifting counts as not horizontal.
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    isHorizontal = false
                }
                // A move event is never intercepted here, so the children keep scrolling freely.
                false
            }

            MotionEvent.ACTION_UP -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())

                // The up decision uses the total distance from the down point. isHorizontal only
                // breaks ties for short vertical swipes.
                val dx = ev.x - downX
                val dy = ev.y - downY
                val absDx = 1f * abs(dx) / 2
                val absDy = 1f * abs(dy)

                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val slopUpStr = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + touchSlop
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val dxUpStr = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dx
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val absDxUpStr = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + absDx
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val dyUpStr = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dy
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val absDyUpStr = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + absDy

                if (absDx > touchSlop || absDy > touchSlop) {
                    if (absDy > absDx) {
                        // 垂直滑动
                        if (absDy > quarterScreenHeight) {
                            // 垂直滑动距离超过高度1/4时，不拦截
                            false
                        } else {
                            // 垂直滑动距离不足高度1/4时，按移动中的方向决定是否拦截
                            if (isHorizontal) {
                                true
                            } else {
                                // 非水平移动，不拦截
                                false
                            }
                        }
                    } else {
                        // When the halved horizontal distance is at least the vertical one, the
                        // gesture is intercepted, and the children get ACTION_CANCEL.
                        true
                    }
                } else {
                    // Movement within the slop on both axes counts as a tap. The callback runs,
                    // and intercepting cancels the child's own up event.
                    clickCallback?.run()
                    true
                }
            }

            else -> false
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The height is only known after layout, so the quarter-screen estimate is replaced here.
        quarterScreenHeight = height / 4
    }

    init {
        // ViewConfiguration scales the touch slop for screen density.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }
}
