package com.syvetor.drama.innerbuy

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The user-comment list of the inner-buy page: a plain column that scrolls with the page, not by itself. */
class InnerBuyCommentLayoutManager(context: Context?) : LinearLayoutManager(context) {
    override fun canScrollVertically() = false
}
