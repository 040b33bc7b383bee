/*
 * Adapts IDPDramaListener callbacks to the business DramaDetailListener. Drama objects go through
 * DramaLoader.converter to become drama items, the reward callback is wrapped so the business side
 * can report a reward back, and the other events pass through unchanged.
 */
package com.hh.pangle.loader

import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.IDPDramaListener
import unnamed.DramaDetailListener

/**
 * 把穿山甲短剧详情回调转给业务的 DramaDetailListener
 */
class DramaDetailListenerWrapper(private val listener: DramaDetailListener) : IDPDramaListener() {

    /**
     * The listener's boolean answer goes back to the caller as-is; the drama reaches toDramaItem
     * even when null.
     */
    override fun onDPVideoPlayCheck(drama: DPDrama?, index: Int, map: Map<String, Any>?): Boolean {
        return listener.onDPVideoPlayCheck(DramaLoader.converter.toDramaItem(drama), index, map)
    }

    override fun onDPVideoPlayUnlock(drama: DPDrama?, callback: RewardCallback?, map: Map<String, Any>?) {
        // When the incoming callback is null, onDramaRewardArrived does nothing.
        listener.onDPVideoPlayUnlock(DramaLoader.converter.toDramaItem(drama), object : DramaDetailListener.RewardCallback {
            override fun onDramaRewardArrived() {
                callback?.onRewardArrived()
            }
        }, map)
    }

    override fun onDPVideoPlay(map: Map<String, Any>?) {
        listener.onDPVideoPlay(map)
    }

    override fun onDPVideoPause(map: Map<String, Any>?) {
        listener.onDPVideoPause(map)
    }

    override fun onDPVideoResume(map: Map<String, Any>?) {
        listener.onDPVideoResume(map)
    }

    override fun onDPVideoProgress(percent: Int, map: Map<String, Any>?) {
        listener.onDPVideoProgress(percent, map)
    }

    override fun onDPVideoComplete(map: Map<String, Any>?) {
        listener.onDPVideoComplete(map)
    }

    override fun onDPVideoSeek(index: Int, position: Long) {
        listener.onDPVideoSeek(index, position)
    }
}
