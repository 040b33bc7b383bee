/*
 * Appends one home-tab FragmentState to the caller's list. Type 2 gets DramaHomeFragmentB and any
 * other type gets DramaHomeFragment. Both branches set the same tag, visibility, parsed colours
 * and icon drawables, so only the fragment class differs. Each call adds another entry, because
 * the list is changed in place rather than replaced.
 */
package com.syvetor.drama.main

import android.graphics.Color
import com.syvetor.drama.R
import com.syvetor.drama.home.DramaHomeFragment
import com.syvetor.drama.home.DramaHomeFragmentB
import unnamed.FragmentState
import unnamed.StringDecoder

/**
 * The list belongs to the caller, which reads the added tab states after invoke returns.
 */
internal class DramaTabBuilder(private val thisApply: MutableList<FragmentState>):(Int)->Unit {
    override fun invoke(type: Int) {
        when (type) {
            2 -> {
                thisApply.add(FragmentState(DramaHomeFragmentB()).apply {
                    tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    visible = true
                    // Color.parseColor throws IllegalArgumentException if the decoded text is not
                    // a colour it can parse.
                    offsetY = Color.parseColor(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    pageIndex = Color.parseColor(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    // restoreCode takes the selected icon and offsetX takes the unselected icon;
                    // the fallback branch does the same.
                    restoreCode = R.drawable.drama_main_tab_icon_home_selected
                    offsetX = R.drawable.drama_main_tab_icon_home_unselected
                })
            }

            else -> {
                thisApply.add(FragmentState(DramaHomeFragment()).apply {
                    tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    visible = true
                    offsetY = Color.parseColor(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    pageIndex = Color.parseColor(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    restoreCode = R.drawable.drama_main_tab_icon_home_selected
                    offsetX = R.drawable.drama_main_tab_icon_home_unselected
                })
            }
        }
    }
}
