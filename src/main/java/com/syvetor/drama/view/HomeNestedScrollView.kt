/*
 * A ScrollView that acts as a nested-scrolling parent: when content moves up it scrolls itself
 * first until it can scroll no further, then leaves the rest to the inner scrolling child. When
 * content moves down, it scrolls only what the child leaves over once the child can no longer
 * scroll toward its own top. After inflation it finds a list container and a tab layout, and on
 * each measure it sizes the container to this view's height. Touch interception decides once per
 * gesture, on the first vertical move, whether to take the drag. A pinned flag swaps the tab
 * background whenever it changes.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ScrollView
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import com.google.android.material.tabs.TabLayout
import com.syvetor.drama.R
import kotlin.math.abs
import unnamed.DimenUtil
import unnamed.StringDecoder

class HomeNestedScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr), NestedScrollingParent3 {

    val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Reused buffer for getLocationInWindow, where index 1 holds the window y.
     */
    private val tabOutLocation = IntArray(2)

    /**
     * 变成顶部了
     */
    private var isTabOnTheTop = false
    private var mScrollingParentHelper: NestedScrollingParentHelper? = null
    /**
     * Pixel offset from the window top at or below which the list container counts as reaching the
     * top.
     */
    private var mTopMargin = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_88)
    private var dramaTabLayout: TabLayout? = null
    private var dramaTabLayoutHeight: Int = 0
    private var dramaTotalListLl: View? = null

    private var mDownY: Int = 0
    private var mDownX: Int = 0
    private var scaledTouchSlop: Int = 0
    /**
     * Becomes true after the first MOVE of a gesture, so the intercept check runs once per
     * gesture; DOWN and UP reset it.
     */
    private var isInSameEvent: Boolean = false

    init {
        scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Creates the helper on first access, so after that the getter never returns null.
     */
    private val scrollingParentHelper: NestedScrollingParentHelper?
        get() {
            if (mScrollingParentHelper == null) {
                mScrollingParentHelper = NestedScrollingParentHelper(this)
            }
            return mScrollingParentHelper
        }

    /**
     * 目前筛选可滚动的距离
     */
    private val tabCanScrollY: Int
        get() {
            // Example: container at window y 400 with a margin of 200 gives 200 px left; at y 150
            // it gives max(-50, 0) = 0.
            return Math.max(tabTopToWindow - mTopMargin, 0)
        }

    /**
     * 当前tab距离屏幕顶部的距离
     */
    private val tabTopToWindow: Int
        get() {
            // Returns 0 when the container was not found, which is why isTabScrolledTop also
            // checks for null.
            dramaTotalListLl?.let {
                it.getLocationInWindow(tabOutLocation)
                val log = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tabOutLocation[1]
                return tabOutLocation[1]
            }
            return 0
        }

    /**
     * tab是否已经滚动到顶部了
     */
    private val isTabScrolledTop
        get() = dramaTotalListLl != null && tabTopToWindow <= mTopMargin

    /**
     * scrollBy clamps to the scroll range, so the change in scrollY is what was really consumed:
     * at scrollY 300 with a maximum of 350, dy 100 yields 50, which is added to consumed[1] and
     * returned.
     */
    private fun onNestedScrollInternal(dy: Int, consumed: IntArray?): Int {
        val hasConsumedY = scrollY
        scrollBy(0, dy)
        val mDyConsumed = scrollY - hasConsumedY
        consumed?.let {
            it[1] += mDyConsumed
        }
        return mDyConsumed
    }

    /**
     * Acts only on a change, so repeated calls with the same value leave the background untouched.
     */
    private fun setTabOnTheTop(onTheTop: Boolean) {
        if (isTabOnTheTop != onTheTop) {
            isTabOnTheTop = onTheTop
            val log = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isTabOnTheTop
            if (isTabOnTheTop) {
                // 变成顶部了
                dramaTabLayout?.setBackgroundResource(R.drawable.drama_tab_on_top_bg)
            } else {
                dramaTabLayout?.background = null
            }
        }
    }

    /**
     * canScrollVertically(-1) is true while the child can still scroll toward its top; the names
     * follow finger direction, not content direction.
     */
    private fun viewCanScrollDown(target: View): Boolean {
        return target.canScrollVertically(-1)
    }

    private fun viewCanScrollUp(target: View): Boolean {
        return target.canScrollVertically(1)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        dramaTotalListLl = findViewById(R.id.drama_total_list_ll)
        dramaTabLayout = findViewById(R.id.drama_tab_layout)
    }

    /**
     * Only a MOVE can return true; DOWN and UP always return false.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var isIntercept = false
        ev?.let {
            val moveX = ev.x.toInt()
            val moveY = ev.y.toInt()
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    mDownY = moveY
                    mDownX = moveX
                    isInSameEvent = false

                    // Lets ScrollView record its down state; its return value is ignored.
                    super.onInterceptTouchEvent(ev)
                }
                MotionEvent.ACTION_MOVE -> {

                    if (!isInSameEvent) {
                        val disY = moveY - mDownY
                        val disX = moveX - mDownX
                        if (abs(disY) > abs(disX)) {
                            dramaTotalListLl?.let {
                                val log = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + scrollY +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moveY +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.top
                                // Adding scrollY turns the touch y into content coordinates.
                                // Example: scrollY 100, touch y 250 and container top 400 give 350
                                // < 400, so the drag is taken.
                                isIntercept = scrollY + moveY < it.top
                            }
                        }
                        // Later MOVE events in the same gesture skip the check and return false.
                        isInSameEvent = true
                    }

                }
                MotionEvent.ACTION_UP -> {
                    isInSameEvent = false
                }
            }
        }

        return isIntercept
    }

    /**
     * Making the container exactly as tall as this view lets it fill the visible area once
     * scrolled up; layoutParams is reassigned only on a mismatch, which avoids a layout request on
     * every pass.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        dramaTotalListLl?.let {
            val lp = it.layoutParams
            if (lp.height != measuredHeight) {
                lp.height = measuredHeight
                it.layoutParams = lp
                val log = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + measuredHeight
            }
        }

        dramaTabLayout?.let {
            dramaTabLayoutHeight = it.measuredHeight
        }

        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * For positive dy this view consumes first and the child gets the remainder; negative dy is
     * left entirely to the child here.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {

        if (dramaTotalListLl == null) return

        // 往上滚动时先由自己滚动，自己滚不动了说明tab已经到顶部
        if (isScrollUp(dy)) {
            val hasConsumedY = onNestedScrollInternal(dy, consumed)
            // Zero consumed means this view is already at the end of its range, so the tab is
            // treated as pinned.
            if (hasConsumedY <= 0) {
                setTabOnTheTop(true)
            }
        }
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray,
    ) {

        // This runs after the child has scrolled, using only its leftover downward delta.
        if (isScrollDown(dyUnconsumed)) {
            // 最里层向下滚动
            if (!viewCanScrollDown(target)) {
                // 现在滚动到顶部了，交给父容器去处理
                onNestedScrollInternal(dyUnconsumed, consumed)
                // Unpins even when this view had nothing left to scroll.
                setTabOnTheTop(false)
            }
        }
    }


    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        scrollingParentHelper?.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        scrollingParentHelper?.onStopNestedScroll(target, type)
    }

    // 向下滚动吧
    private fun isScrollDown(dy: Int) = dy < 0

    // 向上滚动吧
    private fun isScrollUp(dy: Int) = dy > 0


    /**
     * Accepts every nested scroll, whatever its axes or type.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return true
    }

    /**
     * All movement handling is in the seven-argument overload; this one does nothing.
     */
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
    ) {
    }


    /**
     * Returning false here and below leaves every fling to the child.
     */
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean,
    ): Boolean {
        return false
    }

}
