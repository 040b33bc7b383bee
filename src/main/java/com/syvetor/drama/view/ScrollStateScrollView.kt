/*
 * Reports each scroll change at once. A stop is reported once 100 ms pass with no further change,
 * by re-posting a single delayed task on every change.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** A ScrollView that tells its listener while it scrolls and once it has come to rest. */
class ScrollStateScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ScrollView(context, attrs, defStyleAttr) {

    interface OnScrollStateListener {
        fun onScrollStop()

        fun onScrolling()
    }

    private var listener: OnScrollStateListener? = null
    private val stopCheck = Runnable { listener?.onScrollStop() }

    fun setOnScrollStateListener(listener: OnScrollStateListener?) {
        this.listener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        listener?.onScrolling()
        // Removing the task before posting keeps only one stop pending, so a fling reports a
        // single stop after its last move.
        removeCallbacks(stopCheck)
        postDelayed(stopCheck, STOP_DELAY)
    }

    override fun onDetachedFromWindow() {
        // Dropping the pending task means no stop report fires after the view detaches.
        removeCallbacks(stopCheck)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val STOP_DELAY = 100L
    }
}
