/*
 * Renders each FragmentState as a tab item labelled with its tag, and uses the visible flag to
 * choose which pair of fields supplies the text color and the icon resource.
 */
package com.syvetor.drama.main

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvetor.drama.R
import unnamed.FragmentState

internal class MainTabAdapter : BaseQuickAdapter<FragmentState, BaseViewHolder>(R.layout.gz_drama_main_tab_item) {
    public override fun convert(helper: BaseViewHolder, item: FragmentState) {
        helper.setText(R.id.drama_tab_text, item.tag)
        // Visible items use offsetY and restoreCode, and all other items use pageIndex and
        // offsetX.
        helper.setTextColor(
            R.id.drama_tab_text,
            if (item.visible) item.offsetY else item.pageIndex
        )
        helper.setImageResource(
            R.id.drama_tab_icon,
            if (item.visible) item.restoreCode else item.offsetX
        )
    }
}
