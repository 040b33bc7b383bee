/*
 * An ad listener for one compare-load request that sends each ad outcome back to the host view.
 * Every outcome except a shown ad first resets the host's ad state. Closing the ad opens the
 * compare result for this request and then unregisters it from the shared load center, while
 * completion, failure and error send the user to watching instead.
 */
package com.syvetor.drama.view

import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.AdListener4
import unnamed.ApiResult
import unnamed.StringDecoder

class DramaLoadCallback(
    private val host: NewUserTipView,
    private val request: ACompareLoadCenter.LoadRequest
) : AdListener4() {
    override fun onAdClosed() {
        super.onAdClosed()
        host.resetAd()
        ACompareLoadCenter.getInstance()
            .openCompareResult(request)
        ACompareLoadCenter.getInstance()
            .unregister(request)
    }

    override fun onAdComplete() {
        super.onAdComplete()
        host.resetAd()
        host.goToWatch()
    }

    override fun onAdFailed(msg: String?) {
        super.onAdFailed(msg)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        ) + msg
        host.resetAd()
        host.goToWatch()
    }

    override fun onAdShowed() {
        super.onAdShowed()
        // A shown ad only triggers the host's toast; the ad state stays untouched until the ad
        // ends.
        host.showToast()
    }

    override fun onAdError(apiResult: ApiResult?) {
        super.onAdError(apiResult)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message =
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ).toString() + apiResult?.message
        host.resetAd()
        host.goToWatch()
    }
}
