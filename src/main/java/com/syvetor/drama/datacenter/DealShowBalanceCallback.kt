/*
 * Turns a fetched balance into display text: with a conversion value set, DataCenter.formatBalance
 * builds the text from the balance info and that value, otherwise the callback gets the
 * StringDecoder.decode result.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import unnamed.StringDecoder
import unnamed.UserInfo2

/**
 * ClassName :DealShowBalanceCallback
 */
class DealShowBalanceCallback(
    private val convertBalance: String,
    private val dealShowBalance: (String) -> Unit,
    private val dataCenter: DataCenter
) : (UserInfo2.BalanceInfo) -> Unit {
    override fun invoke(p1: UserInfo2.BalanceInfo) {
        // An empty convertBalance skips formatting, so formatBalance is only called with a
        // non-empty conversion value.
        if (!TextUtils.isEmpty(convertBalance)) {
            dealShowBalance.invoke(
                DataCenter.Companion.formatBalance(
                    dataCenter,
                    p1,
                    convertBalance
                )
            )
        } else {
            dealShowBalance.invoke(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }
}
