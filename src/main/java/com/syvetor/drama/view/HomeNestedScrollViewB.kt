/*
 * Hosts a header and a list container in a vertical ScrollView that acts as a nested-scrolling
 * parent. onFinishInflate looks up the container, the tab layout and the tab strip by id.
 * onMeasure then makes the container as tall as this view, so the list fills the viewport once the
 * header has scrolled away. When a nested child drags upward, this view scrolls first until it can
 * move no further, and that marks the tab strip as on top. When the child drags downward and has
 * content left over, this view scrolls back and clears that mark.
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
import unnamed.DimenUtil
import unnamed.StringDecoder

class HomeNestedScrollViewB @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, ) : ScrollView(context,attrs,defStyleAttr), NestedScrollingParent3 {

    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private var mScrollingParentHelper: NestedScrollingParentHelper? = null
    /**
     * Creates the helper on first use. The same instance then tracks the accepted nested scroll
     * until it stops.
     */
    private val scrollingParentHelper: NestedScrollingParentHelper?
        get() {
            if (mScrollingParentHelper == null) {
                mScrollingParentHelper = NestedScrollingParentHelper(this)
            }
            return mScrollingParentHelper
        }

    private var dramaTotalListLl: View? = null
    private var dramaTabLayout: TabLayout? = null
    private var dramaTabLayoutHeight: Int = 0
    private val tabOutLocation = IntArray(2)
    /**
     * The distance from the window top at which the list container counts as having reached the
     * top.
     */
    private var mTopMargin = DimenUtil.getDimen(R.dimen.gz_dp_88)

    private var dramaTabLl: View? = null
    private var isTabOnTheTop = false

    // Set once the first MOVE of a gesture has been checked, reset on ACTION_DOWN and ACTION_UP
    private var isInSameEvent = false
    private var mDownY = 0
    private var mDownX = 0
    private var scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * 获取TabLayout在父视图中可以滚动到的距离
     */
    private fun getTabCanScrollY(): Int {
        // Example: the container sits at window y 300 with a margin of 88, which gives 212. A
        // container at y 50 gives 0.
        return Math.max(getTabTopToWindow() - mTopMargin, 0)
    }

    private fun getTabTopToWindow(): Int {
        dramaTotalListLl?.let {
            // The position is measured in window coordinates and written into the shared array, so
            // it changes as this view scrolls.
            it.getLocationInWindow(tabOutLocation)
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tabOutLocation[1]
            return tabOutLocation[1]
        }
        return 0
    }


    private fun isTabScrolledTop(): Boolean {
        if (dramaTotalListLl != null){
            if(getTabTopToWindow()<= mTopMargin){
                return true
            }
        }
        return false
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        dramaTotalListLl = findViewById<View>(R.id.drama_total_list_ll)
        dramaTabLayout = findViewById<TabLayout>(R.id.drama_tab_layout)
        dramaTabLl = findViewById<View>(R.id.drama_tab_ll)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) return false
        var intercept = false
        val x = ev.x.toInt()
        val y = ev.y.toInt()
        when (ev.getActionMasked()) {
            MotionEvent.ACTION_DOWN -> {
                mDownY = y
                mDownX = x
                isInSameEvent = false
                // Super still gets the DOWN event so ScrollView can record its touch start, but a
                // DOWN is never intercepted here.
                super.onInterceptTouchEvent(ev)
            }

            MotionEvent.ACTION_MOVE -> {
                // Only the first MOVE of a gesture is checked. Later moves in the same gesture
                // keep the default of not intercepting.
                if (!isInSameEvent) {
                    val deltaY = y - mDownY
                    val deltaX = x - mDownX
                    if (Math.abs(deltaY) > Math.abs(deltaX)) {
                        dramaTotalListLl?.let {
                            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + scrollY +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + y +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.getTop()
                            // Adding scrollY turns the touch y into content coordinates. With
                            // scrollY 100, y 200 and a container top of 400, 300 is less than 400,
                            // so the touch is on the header and this view takes the gesture.
                            if (scrollY + y < it.getTop()) {
                                intercept = true
                            }
                        }
                    }
                    isInSameEvent = true
                }
            }

            MotionEvent.ACTION_UP -> isInSameEvent = false
        }
        return intercept
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        dramaTotalListLl?.let {
            var params = it.getLayoutParams()
            // setLayoutParams asks for another layout pass, and this comparison ends the cycle
            // once the heights match.
            if (params.height != getMeasuredHeight()) {
                params.height = getMeasuredHeight()
                it.setLayoutParams(params)
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + getMeasuredHeight()
            }
        }
        dramaTabLayout?.let {
            dramaTabLayoutHeight = it.measuredHeight
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }


    /**
     * Accepts every nested scroll, whatever the axes or input type.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean =true

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        scrollingParentHelper?.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        scrollingParentHelper?.onStopNestedScroll(target, type)
    }

    /**
     * Neither fling callback consumes anything, so a child always flings by itself.
     */
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean =false

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean =false

    /**
     * Leftover scroll reported through this overload is ignored. The overload that takes consumed
     * handles it.
     */
    override fun onNestedScroll( target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int ){
    }

    /**
     * Returns the distance actually moved, since scrollBy stops at the scroll range. Example:
     * scrollY 300 with a maximum of 320 and dy 50 moves 20 and adds 20 to consumed[1].
     */
    private fun onNestedScrollInternal(dy: Int, consumed: IntArray?):Int{
        var oldY = scrollY
        scrollBy(0, dy)
        var myConsumed = scrollY - oldY
        consumed?.let {
            it[1] += myConsumed
        }
        return myConsumed
    }

    /**
     * A positive dy means the content moves toward its end, which happens when the finger moves
     * up.
     */
    private fun isScrollUp(dy: Int): Boolean {
        return dy > 0
    }

    private fun isScrollDown(dy: Int): Boolean {
        return dy < 0
    }

    override fun onNestedScroll( target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray ){
        // This view scrolls back only when the child is already at its own top and still has
        // downward distance left.
        if (isScrollDown(dyUnconsumed) && !viewCanScrollDown(target)) {
            onNestedScrollInternal(dyUnconsumed, consumed)
            setTabOnTheTop(false)

        }
    }

    private fun viewCanScrollUp(target: View):Boolean=target.canScrollVertically(1)

    private fun viewCanScrollDown(target: View):Boolean=target.canScrollVertically(-1)

    /**
     * Upward drags go to this view before the child, so the header collapses before the list
     * scrolls.
     */
    override fun onNestedPreScroll( target: View, dx: Int, dy: Int, consumed: IntArray, type: Int ){
        if (dramaTotalListLl == null) return
        if (isScrollUp(dy)) {
            // A result of 0 means this view is already fully scrolled, so the tab strip now sits
            // at the top.
            if (onNestedScrollInternal(dy, consumed) <= 0) {
                setTabOnTheTop(true)
            }
        }
    }

    private fun setTabOnTheTop(onTheTop: Boolean) {
        // Acts only when the state changes, so the background is not set again on every scroll
        // step.
        if(isTabOnTheTop != onTheTop){
            isTabOnTheTop = onTheTop
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isTabOnTheTop
            if (onTheTop) {
                dramaTabLl?.setBackgroundResource(R.drawable.drama_tab_on_top_bg)
            } else {
                dramaTabLl?.background = null
            }
        }
    }

}
