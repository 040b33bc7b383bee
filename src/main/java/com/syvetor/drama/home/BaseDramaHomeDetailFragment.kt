/*
 * Provides shared list logic for drama home detail screens that show items in a grid. When the
 * config provider's isCaseNumberEnabled flag is on, a trailing case number row is added. The span
 * lookup, the view type choice and the placeholder append all treat the last index of mDramaList
 * as that row. The placeholder must therefore be appended after the real items, and the list must
 * not be reordered afterwards.
 */
package com.syvetor.drama.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import unnamed.DramaHomeDetailView
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.UserSessionManager

abstract class BaseDramaHomeDetailFragment :
    BasePresenterFragment<DramaHomeDetailPresenter>(), DramaHomeDetailView {

    /**
     * These are the view type ids returned by getRecyclerViewItemViewType, and
     * isHolderTypeCaseNumber checks only for the case number value.
     */
    val holderTypeDefault = 1
    val holderTypeCaseNumber = 2

    /**
     * The span lookup and the view type logic both read this list, so with the feature on its last
     * element must be the placeholder row.
     */
    val mDramaList = mutableListOf<DramaItem>()

    // When enabled, a case number item is appended as the last entry of the list
    fun checkCaseNumberItemAdd() {
        if (ComponentManager.getInstance().getConfigProvider().isCaseNumberEnabled()) {
            // An empty DramaItem acts only as a placeholder. Calling this twice adds two of them,
            // but only the final one is treated as the case number row.
            mDramaList.add(DramaItem())
        }
    }

    fun getGridLayoutManager(spanCount: Int): GridLayoutManager {
        val gridLayoutManager = GridLayoutManager(context, spanCount)
        if (ComponentManager.getInstance().getConfigProvider().isCaseNumberEnabled()) {
            // The last item (case number) spans the full row
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // This is evaluated per position against the current list size. For example, with
                // spanCount 3 and 10 items, position 9 spans 3 columns and positions 0 to 8 span 1
                // each.
                override fun getSpanSize(position: Int): Int {
                    // The size check means an empty list gives every position a span of 1.
                    return if ((mDramaList.size > 0 && mDramaList.size - 1 == position)) {
                        gridLayoutManager.spanCount
                    } else {
                        1
                    }
                }
            }
        }
        return gridLayoutManager
    }

    fun getRecyclerViewItemViewType(position: Int): Int {
        // This uses the same last-position rule as the span lookup, so the full-width row is also
        // the one that gets the case number holder. With the flag off, every position is the
        // default type.
        return if (ComponentManager.getInstance().getConfigProvider().isCaseNumberEnabled()) {
            if (mDramaList.size > 0 && mDramaList.size - 1 == position) {
                holderTypeCaseNumber
            } else {
                holderTypeDefault
            }
        } else {
            holderTypeDefault
        }
    }

    fun isHolderTypeCaseNumber(viewType: Int): Boolean {
        return viewType == holderTypeCaseNumber
    }

    fun getDramaCaseNumberHolder(viewGroup: ViewGroup): BaseViewHolder {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.gz_drama_holder_home_detail_case_number, viewGroup, false)
        return DramaCaseNumberHolder(view)
    }

    inner class DramaCaseNumberHolder(itemView: View) : BaseViewHolder(itemView) {

        val caseNumberTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.tv_case_number)
        }

        override fun onBind(dramaItem: DramaItem, position: Int) {
            super.onBind(dramaItem, position)
            // The text and the click listener are set inside the callback, so the row stays
            // unfilled until a user id is delivered. A click then calls navigateToRoute.
            UserSessionManager.getInstance().requestUserId { userID ->
                val caseNumberContent = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + userID + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                caseNumberTv?.text = caseNumberContent
                caseNumberTv?.setOnClickListener {
                    UserSessionManager.getInstance().navigateToRoute()
                }
            }
        }

    }
}
