/*
 * Passes the fetched balance and conversion value to dataCenter.buildAuthSign and delivers its
 * string to callback; with an empty convertBalance the callback gets the StringDecoder.decode
 * result instead.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import unnamed.StringDecoder
import unnamed.UserInfo2

class DealShowWithdrawBalanceCallback(
    private val convertBalance: String,
    private val callback: (String) -> Unit,
    private val dataCenter: DataCenter
) : (UserInfo2.BalanceInfo) -> Unit {
    override fun invoke(p1: UserInfo2.BalanceInfo) {
        if (!TextUtils.isEmpty(convertBalance)) {
            callback.invoke(
                dataCenter.buildAuthSign(p1, convertBalance)
            )
        } else {
            callback.invoke(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }
}
