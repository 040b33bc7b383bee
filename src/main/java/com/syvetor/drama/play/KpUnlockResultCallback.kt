/*
 * Takes the ECPM string returned by the minimum-ECPM request and sends the episode unlock request
 * with it. The request is tagged with the splash ad source, and its result goes to
 * WatchVideoUnlockCallback.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import unnamed.DramaItem
import unnamed.StringDecoder

/**
 * KP解锁ECPM结果回调
 */
class KpUnlockResultCallback(
    private val activity: DramaPlayActivity,
    private val dramaItem: DramaItem,
    private val episode: DramaItem.Episode,
): (String) -> Unit {
    override fun invoke(ecpm: String) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val ecpmLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpm

        // 用获取到的ECPM请求解锁
        activity.presenter.addMovieTicket5(
            dramaItem,
            dramaItem.receiveFinishAwardNo,
            episode.episodeIndex!!,
            ecpm,
            AInfoAdSourceType.SPLASH.type,
            WatchVideoUnlockCallback(activity)
        )
    }
}
