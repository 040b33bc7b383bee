/*
 * Turns a fetched balance into fanli display text via DataCenter.formatFanli with convertFanli;
 * when that value is empty the callback receives the StringDecoder.decode result.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import unnamed.StringDecoder
import unnamed.UserInfo2

class DealShowFanliCallback(
    private val convertFanli: String,
    private val dealShowFanli: (String) -> Unit,
    private val dataCenter: DataCenter
) : (UserInfo2.BalanceInfo) -> Unit {
    override fun invoke(p1: UserInfo2.BalanceInfo) {
        // Formatting runs only for a non-empty convertFanli.
        if (!TextUtils.isEmpty(convertFanli)) {
            dealShowFanli.invoke(
                DataCenter.Companion.formatFanli(
                    dataCenter,
                    p1,
                    convertFanli
                )
            )
        } else {
            dealShowFanli.invoke(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }
}
