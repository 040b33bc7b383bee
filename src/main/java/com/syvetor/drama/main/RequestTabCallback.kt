/*
 * Builds the main screen's ordered tab entries and hands them to the presenter's dialog host. The
 * constructor's source type is checked first and the invoked tab type second to pick the home
 * entry; the welfare and mine entries are then appended in that order. The host is read once at
 * the start, so nothing is built or shown while it is null.
 */
package com.syvetor.drama.main

import android.graphics.Color
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.home.DramaHomeFragment
import com.syvetor.drama.home.DramaHomeFragmentB
import com.syvetor.drama.home.kuaishou.DramaKSHomeFragment
import com.syvetor.drama.mine.DramaMineFragment
import com.syvetor.drama.util.OperateModeUtil
import unnamed.FragmentState
import unnamed.StringDecoder

/**
 * Invoked with a tab type to build the list of tab fragment states
 * (home, welfare, mine) and present them on the presenter's dialog host.
 *
 * This function holds references to the presenter and the source type.
 */
class RequestTabCallback(
    private val presenter: DramaMainPresenter,
    private val sourceType: Int
) : Function1<Int, Unit> {

    override fun invoke(tabType: Int) {
        // Returning here skips all fragment construction, so no tab fragments are created without
        // a host.
        val host = presenter.dialogHost ?: return

        val list = arrayListOf<FragmentState>()
        // sourceType 2 wins over any tabType; for example sourceType 2 with tabType MODE_VIP still
        // yields DramaKSHomeFragment, not DramaHomeFragmentB.
        if (sourceType == 2) {
            val dramaKSHomeFragment = FragmentState(DramaKSHomeFragment())
            dramaKSHomeFragment.tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            dramaKSHomeFragment.visible = true
            // Color.parseColor throws IllegalArgumentException on an unparseable string, so every
            // decoded value fed to offsetY and pageIndex must be a valid color string or invoke
            // fails before showTabPage.
            dramaKSHomeFragment.offsetY = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            dramaKSHomeFragment.pageIndex = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // restoreCode receives the selected icon and offsetX the unselected icon; the other
            // entries follow the same pairing.
            dramaKSHomeFragment.restoreCode = R.drawable.drama_main_tab_icon_home_selected
            dramaKSHomeFragment.offsetX = R.drawable.drama_main_tab_icon_home_unselected
            list.add(dramaKSHomeFragment)
        } else if (tabType != OperateModeUtil.MODE_LOTTERY_WITHDRAW) {
            // Any tab type other than MODE_LOTTERY_WITHDRAW and MODE_VIP gets DramaHomeFragment;
            // MODE_VIP gets DramaHomeFragmentB with otherwise identical settings.
            if (tabType != OperateModeUtil.MODE_VIP) {
                val dramaHomeFragment = FragmentState(DramaHomeFragment())
                dramaHomeFragment.tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                dramaHomeFragment.visible = true
                dramaHomeFragment.offsetY = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                dramaHomeFragment.pageIndex = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                dramaHomeFragment.restoreCode = R.drawable.drama_main_tab_icon_home_selected
                dramaHomeFragment.offsetX = R.drawable.drama_main_tab_icon_home_unselected
                list.add(dramaHomeFragment)
            } else {
                val dramaHomeFragment = FragmentState(DramaHomeFragmentB())
                dramaHomeFragment.tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                dramaHomeFragment.visible = true
                dramaHomeFragment.offsetY = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                dramaHomeFragment.pageIndex = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                dramaHomeFragment.restoreCode = R.drawable.drama_main_tab_icon_home_selected
                dramaHomeFragment.offsetX = R.drawable.drama_main_tab_icon_home_unselected
                list.add(dramaHomeFragment)
            }
        } else {
            // Tab type 4 hands the tab list to the DataCenter callback
            DataCenter.getInstance().getLotteryAndLevelWithdrawVersion(DramaTabBuilder(list))
        }

        // Appended on every branch after any home entry; unlike the home entries, visible is not
        // set here for welfare or mine.
        val dramaFuliFragment = FragmentState(DramaFuliFragment())
        dramaFuliFragment.tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        dramaFuliFragment.offsetY = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        dramaFuliFragment.pageIndex = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        dramaFuliFragment.restoreCode = R.drawable.drama_main_tab_icon_tixian_selected
        dramaFuliFragment.offsetX = R.drawable.drama_main_tab_icon_tixian_unselected
        list.add(dramaFuliFragment)

        val dramaMineFragment = FragmentState(DramaMineFragment())
        dramaMineFragment.tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        dramaMineFragment.offsetY = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        dramaMineFragment.pageIndex = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        dramaMineFragment.restoreCode = R.drawable.drama_main_tab_icon_mine_selected
        dramaMineFragment.offsetX = R.drawable.drama_main_tab_icon_mine_unselected
        list.add(dramaMineFragment)

        // For example sourceType 1 with tabType MODE_VIP shows [DramaHomeFragmentB, welfare,
        // mine]; in the MODE_LOTTERY_WITHDRAW branch no home entry was added here, and the same
        // list instance was also handed to DramaTabBuilder.
        host.showTabPage(list)
    }
}
