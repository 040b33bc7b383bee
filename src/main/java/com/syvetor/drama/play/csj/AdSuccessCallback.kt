/*
 * Called with a count it ignores, it syncs the stored play seconds, as an Int, to the fragment's
 * callback, if one is set.
 */
package com.syvetor.drama.play.csj

import unnamed.DramaItem

/**
 * 看完一集上报成功后同步观看进度
 */
class AdSuccessCallback(
    private val dramaItem: DramaItem,
    private val current: Int,
    private val fragment: CSJDramaPlayFragment,
    private val currentPlaySeconds: Long,
) : (Int) -> Unit {

    override fun invoke(count: Int) {
        fragment.dramaPlayCallBack?.onVideoProgressSync(currentPlaySeconds.toInt())
    }
}
