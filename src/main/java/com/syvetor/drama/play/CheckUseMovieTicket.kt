/*
 * Once config loading reports back, asks the activity whether the episode can be unlocked with a
 * movie ticket, whatever the loaded flag is.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

/**
 * 配置就绪后检查能否用电影票解锁
 */
class CheckUseMovieTicket(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        activity.checkUseMovieTicket(episode)
    }
}
