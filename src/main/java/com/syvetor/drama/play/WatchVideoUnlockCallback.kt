/*
 * Handles the unlock result. Success resets the launch counter that watchKpUnlock increments and
 * hides loading, while failure shows a loading message that hides itself.
 */
package com.syvetor.drama.play

import unnamed.StringDecoder
import unnamed.UsageCacheStore

/**
 * 视频解锁回调处理
 */
class WatchVideoUnlockCallback(
    private val activity: DramaPlayActivity,
): (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Reset only on success, so failed attempts keep adding to the counter.
            UsageCacheStore.resetCounter()
            activity.hideLoading()
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            activity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
