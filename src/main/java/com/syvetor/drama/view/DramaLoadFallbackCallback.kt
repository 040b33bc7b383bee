/*
 * An ad listener that reacts to outcomes through the host view and a supplied AdHelper. On close
 * or error it resets the host's ad state and shows the helper's ad on the host's activity.
 * Completion or failure resets the state and sends the user to watching. A shown ad does nothing
 * beyond the base listener.
 */
package com.syvetor.drama.view

import unnamed.AdHelper
import unnamed.AdListener4
import unnamed.ApiResult
import unnamed.StringDecoder

class DramaLoadFallbackCallback(private val host: NewUserTipView, private val adHelper: AdHelper) :
    AdListener4() {
    override fun onAdShowed() {
        super.onAdShowed()
    }

    override fun onAdFailed(errorMsg: String?) {
        super.onAdFailed(errorMsg)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        var error = StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        ) + errorMsg
        host.resetAd()
        host.goToWatch()
    }

    override fun onAdComplete() {
        super.onAdComplete()
        host.resetAd()
        host.goToWatch()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        host.resetAd()
        adHelper.show(host.getActivity())
    }

    override fun onAdError(apiResult: ApiResult?) {
        super.onAdError(apiResult)
        host.resetAd()
        adHelper.show(host.getActivity())
    }
}
