/*
 * Tracks when a RecyclerView row is shown. Each bind stores the item and turns on a one-shot flag.
 * Then onBind, onResume and onScrollStop each post a check to the item view's message queue. If
 * the posted check finds the row in the LinearLayoutManager's visible range, and its local visible
 * rect reaches its full measured height, it reports dramaItem, moduleName and moduleOrder to
 * DramaTracker and clears the flag. The owner must set recyclerView, because while it is null
 * every visibility check returns false.
 */
package com.syvetor.drama.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.StringDecoder

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    var dramaItem: DramaItem? = null
    /**
     * One-shot guard: set on each bind and cleared once the event is sent, so later resumes and
     * scroll stops report nothing until the next bind.
     */
    private var callOnBindTrackModuleShow = true
    var moduleName: String? = null
    var moduleOrder = 0
    var recyclerView: RecyclerView? = null

    open fun onBind(dramaItem: DramaItem, position: Int) {
        this.dramaItem = dramaItem
        callOnBindTrackModuleShow = true
        trackModuleShow()
    }

    open fun onResume() {
        trackModuleShow()
    }

    /**
     * 判断view在屏幕中是否完全可见
     */
    fun checkViewFullVisible(): Boolean {
        if (!checkViewInListVisible()) {
            return false
        }
        val r = Rect()
        // Fills r with the part of itemView not clipped by its parents, in the view's own
        // coordinates, and returns false when none of it is visible.
        val visibleLocal = itemView.getLocalVisibleRect(r)
        // Debug messages are built but never logged
        val visibleMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + visibleLocal
        if (visibleLocal) {
            r.height()
            val bottomMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + r.bottom
            val measuredHeight = itemView.measuredHeight
            val heightMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + measuredHeight
            // The view counts as fully shown when the visible rect reaches its bottom. For
            // example, a measured height of 300 with r.bottom 300 passes, while r.bottom 180 means
            // the lower part is clipped. A height of 0, as before measuring, fails.
            if (measuredHeight > 0 && r.bottom >= measuredHeight) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                return true
            }
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return false
    }

    /**
     * 判断view在列表中是否显示
     */
    fun checkViewInListVisible(): Boolean {
        if (recyclerView == null) {
            return false
        }
        val layoutManager: RecyclerView.LayoutManager? = recyclerView?.layoutManager
        // Any other layout manager falls through to false; subclasses such as GridLayoutManager
        // still qualify.
        if (layoutManager is LinearLayoutManager) {
            val linearLayoutManager = layoutManager
            val firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition()
            val lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()
            val position: Int = layoutPosition
            // Debug messages are built but never logged
            val firstMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + firstVisiblePosition
            val lastMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastVisiblePosition
            val positionMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + position
            // NO_POSITION means the holder currently has no laid-out position in the list.
            if (position == RecyclerView.NO_POSITION) {
                return false
            }
            if (lastVisiblePosition > position) {
                return true
            }
            if (position in firstVisiblePosition..lastVisiblePosition) {
                return true
            }
        }
        return false
    }

    fun trackModuleShow() {
        // Posting defers the check until after the pending layout pass, so a freshly bound view
        // has been measured and placed when it is checked.
        itemView.post {
            if (callOnBindTrackModuleShow && dramaItem != null && checkViewFullVisible()) {
                if (checkViewFullVisible()) {
                    DramaTracker.trackModuleEnter(dramaItem, moduleName, moduleOrder)
                }
                callOnBindTrackModuleShow = false
            }
        }
    }

    fun onScrollStop() {
        trackModuleShow()
    }
}
