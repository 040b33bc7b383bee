package com.syvetor.basis.componentprovider.syh

import android.app.Activity
import androidx.annotation.IntDef
import org.json.JSONObject
import unnamed.ValueListener

/**
 * The host's inner-buy (in-app purchase) service: pays for one commodity through the account code's pay channels.
 * Only the members the drama module calls; the account code implements it.
 */
interface ISyhInnerBuyService {

    /** How to pay: 1 WeChat, 2 Alipay. */
    @IntDef(1, 2)
    @Retention(AnnotationRetention.SOURCE)
    annotation class PayMode

    /** What to buy. */
    class Params {
        var goodsId: String = ""
        var count: Int = 0
    }

    /** Starts the payment; [onSuccess] gets the pay result, [onError] the failure. */
    fun startPay(
        activity: Activity,
        params: Params,
        @PayMode mode: Int,
        onSuccess: ValueListener<JSONObject?>,
        onError: ValueListener<JSONObject?>
    )
}
