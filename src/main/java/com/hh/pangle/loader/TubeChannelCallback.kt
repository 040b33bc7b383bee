/*
 * Receives the SDK's answer to a request for dramas by id and passes the returned tubes on as
 * TubeDetail items, dropping any that convert to null. The listener is not called on error or when
 * the result has no tube list.
 */
package com.hh.pangle.loader

import com.kwad.sdk.api.tube.request.KSTubeLoadListener
import com.kwad.sdk.api.tube.request.KSTubeResult

import unnamed.StringDecoder
import unnamed.TubeDetail

//请求短剧回调
class TubeChannelCallback(private val callbackListener: ((List<TubeDetail>) -> Unit)?) : KSTubeLoadListener {
    override fun onError(code: Int, msg: String) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
    }

    override fun onSuccess(tubeResult: KSTubeResult) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tubeResult
        tubeResult.tubeList?.run {
            callbackListener?.invoke(mapNotNull {
                with(DramaKSLoader) { it.toChannelItem() }
            })
        }
    }
}
