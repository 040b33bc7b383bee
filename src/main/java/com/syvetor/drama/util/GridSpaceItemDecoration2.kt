/*
 * Spaces grid cells by sharing each column gap between its two neighbours, so every cell gives up
 * about the same width.
 */
package com.syvetor.drama.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spacing of a grid of [spanCount] columns: [columnSpace] between columns, [rowSpace] between rows, none outside. */
class GridSpaceItemDecoration2(
    private val spanCount: Int,
    private val columnSpace: Int,
    private val rowSpace: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val column = position % spanCount
        // With spanCount 3 and columnSpace 30, columns 0, 1 and 2 get left 0, 10, 20 and right 20,
        // 10, 0, so each gap between cells is 30.
        outRect.left = column * columnSpace / spanCount
        outRect.right = columnSpace - (column + 1) * columnSpace / spanCount
        if (position >= spanCount) outRect.top = rowSpace
    }
}
