/*
 * Extends RecyclerView and overrides its touch-interception and nested-scrolling hooks without
 * changing how they behave. Each override calls the superclass with the same arguments and returns
 * its result unchanged. Around those calls, several overrides build a message string from
 * StringDecoder.decode output joined with the arguments, the consumed values or the result.
 * Interception, scrolling and flinging therefore work exactly as in plain RecyclerView, which also
 * drives the startNestedScroll, dispatchNestedPreScroll, dispatchNestedScroll order.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.drama.R
import unnamed.DimenUtil
import unnamed.StringDecoder

class NestedRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Text from StringDecoder.decode, exposed as a public property of each instance.
     */
    val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Result of DimenUtil.toPx for the gz_dp_84 dimension resource, computed once per instance at
     * construction.
     */
    private var minTop = DimenUtil.toPx(R.dimen.gz_dp_84)
    /**
     * Only appends the flag to a message; enabling or disabling is left entirely to RecyclerView.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + enabled
        super.setNestedScrollingEnabled(enabled)
    }

    override fun isNestedScrollingEnabled(): Boolean {
        // Reads the state first, so the message carries the same value that is returned.
        val ret = super.isNestedScrollingEnabled()
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ret
        return ret
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // The superclass decides interception before any branching, so each per-action message can
        // include that decision; a null event skips the branching and still returns super's
        // result.
        val ret = super.onInterceptTouchEvent(ev)
        ev?.let {
            when (it.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ret
                }

                MotionEvent.ACTION_MOVE -> {
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ret
                }

                MotionEvent.ACTION_UP -> {
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ret
                }

                else -> {
                    // do nothing
                }
            }
        }
        return ret
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        // Axes and type are passed through unchanged, so parents receive the same request
        // RecyclerView would make.
        val ret = super.startNestedScroll(axes, type)
        val message =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + axes + StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ) + type + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ret
        return ret
    }

    override fun dispatchNestedPreScroll(
        dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int
    ): Boolean {
        val message =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dx + StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ) + dy + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type
        // Built before super runs, so it shows consumed as the caller passed it, before the parent
        // adds its share; a null array skips this step.
        consumed?.let {
            val consumedMessage =
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + consumed[0] + StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ) + consumed[1]
        }
        // Super fills consumed with the parent's share, for the caller to read after this returns.
        val ret = super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
        val resultMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ret
        return ret
    }

    /**
     * Overload without a type argument; it delegates to its own superclass counterpart, separately
     * from the typed overload below.
     */
    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        val message =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxConsumed + StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ) + dyConsumed + StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ) + dxUnconsumed + StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ) + dyUnconsumed


        val ret = super.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow
        )
        val resultMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ret
        return ret
    }

    /**
     * Type is forwarded unchanged, so touch and non-touch scrolls reach the parent as RecyclerView
     * sends them.
     */
    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        val message =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxConsumed + StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ) + dyConsumed + StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ) + dxUnconsumed + StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ) + dyUnconsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type


        val ret = super.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            type
        )
        val resultMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ret
        return ret
    }

    /**
     * Pure delegation; it returns true when a parent consumes the fling in its pre-fling pass.
     */
    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return super.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedFling(
        velocityX: Float, velocityY: Float, consumed: Boolean
    ): Boolean {
        return super.dispatchNestedFling(velocityX, velocityY, consumed)
    }

}
