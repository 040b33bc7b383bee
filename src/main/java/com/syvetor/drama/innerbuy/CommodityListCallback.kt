/*
 * Passes each list of member goods configs it receives straight to the wrapped ValueListener,
 * unchanged.
 */
package com.syvetor.drama.innerbuy

import unnamed.UserInfo2
import unnamed.ValueListener

internal class CommodityListCallback(
    private val listener: ValueListener<List<UserInfo2.MemberInfo.MemberGoodsConfig>>
) : (List<UserInfo2.MemberInfo.MemberGoodsConfig>) -> Unit {
    override fun invoke(list: List<UserInfo2.MemberInfo.MemberGoodsConfig>) {
        listener.onValue(list)
    }
}
