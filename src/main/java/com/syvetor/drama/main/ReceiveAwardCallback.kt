/*
 * Routes the result of an award claim by an integer code from UserUtil checks. One group of codes
 * shows the double-reward success dialog, a second group shows the strong-net new-user success
 * dialog, and any other code refreshes the float window and then shows that dialog with false as
 * its flag.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil
import unnamed.RedPocketAward
import unnamed.StringDecoder

internal class ReceiveAwardCallback(
    private val success: Boolean,
    private val fragment: DramaMainFragment,
    private val receiveAwardBean: RedPocketAward
) : (Int) -> Unit {

    override fun invoke(it: Int) {
        when {
            UserUtil.isCode1001(it) || UserUtil.isCode1002(it) || UserUtil.isCode1003(it) || UserUtil.isCode1005(
                it
            ) ->{ // 双倍奖励
                // If the claim failed, only the new-user tip is shown and no dialog opens.
                if (success) fragment.showDoubleItSuccessRedEnvelopeViewDialog(receiveAwardBean)
                else fragment.showNewUserTip(true)
            }

            UserUtil.isCode8(it) || UserUtil.isCode6(it) || UserUtil.isCode5(it) -> {
                // As in the group above, a failed claim falls back to the new-user tip.
                if (success) fragment.showStrongNetEarnNewUserRedPocketSuccessDialog(
                    receiveAwardBean,
                    true
                ) else fragment.showNewUserTip(true)
            } // 强网拉新奖励

            else -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // In this branch the float window is updated before the dialog, whatever the value
                // of success.
                fragment.pageChangeForFloatWindow()
                //领取成功弹窗
                fragment.showStrongNetEarnNewUserRedPocketSuccessDialog(receiveAwardBean, false)
            } // 领取成功弹窗
        }
    }
}
