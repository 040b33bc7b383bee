/*
 * Once config loading reports back, shows the activity's unlock dialog for the episode, whatever
 * the loaded flag is.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

/**
 * 配置就绪后弹出解锁弹窗
 */
class ShowAdIfNeeded(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        activity.unlockDramaDialogShow(episode)
    }
}
