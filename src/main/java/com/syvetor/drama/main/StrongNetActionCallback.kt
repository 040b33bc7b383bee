/*
 * Handles the strong-net popup action for the first drama. A user who can withdraw gets the common
 * web view opened for the drama id, anyone else gets the drama play screen, and in both cases the
 * withdraw-guide test-group check then runs with a popup-click reporter for the same drama.
 */
package com.syvetor.drama.main

import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import unnamed.DramaItem
import unnamed.StringDecoder

internal class StrongNetActionCallback(
    private val isCanWithdraw: Boolean,
    private val firstDrama: DramaItem,
    private val fragment: DramaMainFragment,
    private val typeName: String
) : (IntArray?, IntArray?) -> Unit {

    override fun invoke(p1: IntArray?, p2: IntArray?) {
        if (isCanWithdraw) {
            DramaCommonWebView.getWebView().show(
                1,
                1,
                firstDrama.gzdpDrama.dramaId.toString()
            )
        } else {
            // The play screen is skipped when the fragment has no context, for example after it
            // detaches, but the test-group check below still runs.
            fragment.context?.let {
                DramaPlayActivity.openDramaPlay(
                    firstDrama.gzdpDrama.dramaId.toString(),
                    typeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    1,
                    "",
                    it
                )
            }
        }

        UserUtil.isWithdrawGuideTestGroup(StrongNetReportCallbackB(firstDrama))
    }
}
