package com.syvetor.drama.view

import unnamed.AdHelper
import unnamed.AdListener4
import unnamed.ApiResult
import unnamed.StringDecoder

class DramaLoadFallbackCallback(private val host: NewUserTipView, private val adHelper: AdHelper) :
    AdListener4() {
    override fun onAdShow() {
        super.onAdShow()
    }

    override fun onAdError(errorMsg: String?) {
        super.onAdError(errorMsg)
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

    override fun onAdFailed(apiResult: ApiResult?) {
        super.onAdFailed(apiResult)
        host.resetAd()
        adHelper.show(host.getActivity())
    }
}
