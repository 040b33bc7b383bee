/*
 * Provides one shared InnerPay object, built on first access to innerPay, for listing purchasable
 * goods and starting a payment. queryCommodityList hands its listener, wrapped, to DataCenter. pay
 * sends one unit of the given goods through the inner-buy service from ComponentManager and turns
 * its JSON results into strings through PayResultCallback and PayResultForwarder.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DataCenter
import unnamed.UserInfo2
import unnamed.ValueListener

class InnerPay private constructor() {
    fun queryCommodityList(listener: ValueListener<List<UserInfo2.MemberInfo.MemberGoodsConfig>>) {
        DataCenter.instance.queryList(CommodityListCallback(listener))
    }

    fun pay(
        activity: Activity,
        goodsId: String,
        @ISyhInnerBuyService.PayMode mode: Int,
        valueListener: ValueListener<String?>,
        errorListener: ValueListener<String?>
    ) {
        val innerBuyService = ComponentManager.instance.innerBuyService
        val params = ISyhInnerBuyService.Params()
        params.goodsId = goodsId
        params.count = 1
        innerBuyService.startPay(
            activity,
            params,
            mode,
            PayResultCallback(errorListener, valueListener),
            PayResultForwarder(errorListener)
        )
    }

    /**
     * Scans the list in order and returns the first config whose commodityId matches, or null when
     * nothing matches or the list is empty.
     */
    private fun findGoods(
        goodsId: String,
        list: List<UserInfo2.MemberInfo.MemberGoodsConfig>
    ): UserInfo2.MemberInfo.MemberGoodsConfig? {
        for (goods in list) {
            if (goods.commodityId == goodsId) {
                return goods
            }
        }
        return null
    }

    companion object {
        val innerPay by lazy {
            InnerPay()
        }
    }
}
