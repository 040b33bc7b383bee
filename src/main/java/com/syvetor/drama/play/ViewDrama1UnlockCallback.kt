/*
 * Passes the timed reward's value to the presenter's receiveAward, using the drama and episode
 * index given at construction.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

/**
 * 看完一集的计时奖励到达后领取奖励
 */
class ViewDrama1UnlockCallback(
    private val hostActivity: DramaPlayActivity,
    private val dramaItem: DramaItem,
    private val episodeIndex: Int,
) : (Double) -> Unit {
    override fun invoke(type: Double) {
        hostActivity.presenter.receiveAward(dramaItem, episodeIndex, type)
    }
}
