/*
 * Builds a compare-load request for the host's activity and starts it in the shared
 * ACompareLoadCenter. The withdraw-guide test value chooses the weights. For isCode1002 and
 * isCode1004, two keyed weights are set: one fixed at 1.0 and one parsed from the ad config's
 * reward-video eCPM discount. Any other value leaves the weight map empty. The request's listener
 * is a DramaLoadCallback bound to the same request, so closing the ad can later open and
 * unregister it.
 */
package com.syvetor.drama.view

import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.util.UserUtil
import unnamed.DoubleParser
import unnamed.StringDecoder
import unnamed.UserInfo2

class ShowDramaRequest(private val host: NewUserTipView, private val withdrawGuideTest: Int) :
    (UserInfo2.AdConfig?) -> Unit {
    override fun invoke(adConfig: UserInfo2.AdConfig?) {
        val request = ACompareLoadCenter.LoadRequest()
        val weights = mutableMapOf<String, ACompareLoadCenter.LoadRequest.Weight>()
        if (UserUtil.instance.isCode1002(withdrawGuideTest)) {
            weights[StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )] = ACompareLoadCenter.LoadRequest.Weight().apply {
                weight = 1.0
            }
            weights[StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )] = ACompareLoadCenter.LoadRequest.Weight().apply {
                // The discount goes through DoubleParser.parseDoubleAt with 1 as the second
                // argument, while the isCode1004 branch passes 0; a null config passes null as the
                // input.
                weight = DoubleParser.parseDoubleAt(adConfig?.rewardVideoEcpmDiscount, 1)
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ).toString() + DoubleParser.parseDoubleAt(adConfig?.rewardVideoEcpmDiscount, 1)
        } else if (UserUtil.instance.isCode1004(withdrawGuideTest)) {
            weights[StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )] =
                ACompareLoadCenter.LoadRequest.Weight().apply {
                    weight = 1.0
                }
            weights[StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )] = ACompareLoadCenter
                .LoadRequest
                .Weight().apply {
                    weight = DoubleParser.parseDoubleAt(adConfig?.rewardVideoEcpmDiscount, 0)
                }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ).toString() + DoubleParser.parseDoubleAt(adConfig?.rewardVideoEcpmDiscount, 0)
        }
        request.weights = weights
        request.activity = host.getActivity()
        // The callback receives this same request so that its close handler can open and
        // unregister it.
        request.listener = DramaLoadCallback(host, request)
        ACompareLoadCenter.getInstance()
            .startLoad(request)
    }
}
