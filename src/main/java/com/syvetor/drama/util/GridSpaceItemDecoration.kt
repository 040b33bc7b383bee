package com.syvetor.drama.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a grid of [spanCount] columns: [columnSpace] between columns, [rowSpace] between rows, and
 * [leftSpace]/[rightSpace] at the grid's left and right edges.
 */
class GridSpaceItemDecoration(
    private val spanCount: Int,
    private val columnSpace: Int,
    private val rowSpace: Int,
    private val leftSpace: Int,
    private val rightSpace: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val column = position % spanCount
        // Every cell gives up the same width: the edges and the gaps shared out over the columns.
        val total = leftSpace + rightSpace + columnSpace * (spanCount - 1)
        val perCell = total / spanCount
        outRect.left = leftSpace + column * (columnSpace - perCell)
        outRect.right = perCell - outRect.left
        if (position >= spanCount) outRect.top = rowSpace
    }
}
