/*
 * Makes the finished drama the activity's current one, then shows the drama-end dialog, whatever
 * user mode is passed.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

/**
 * 整部剧看完时弹出看完弹窗
 */
class OnDramaOver(
    private val dramaItem: DramaItem,
    private val activity: DramaPlayActivity,
) : (String?) -> Unit {
    override fun invoke(userMode: String?) {
        activity.dramaItem = dramaItem
        activity.dramaOverDramaDialog.show()
    }
}
