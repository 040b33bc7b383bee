package com.syvetor.drama.innerbuy

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** The goods grid of the inner-buy page: three a row, scrolling with the page, as DramaInnerBuyFragment lays it. */
class InnerBuyGoodsLayoutManager(context: Context?) : GridLayoutManager(context, 3) {
    override fun canScrollVertically() = false
}
