/*
 * Acts only for a random-withdraw user whose activity has a drama item. If RewardTimer grants
 * access for the episode count, it registers an unlock callback on that timer. Otherwise it clears
 * the red-pocket flag and has the presenter receive the award for the episode at once.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.RewardTimer

class ViewDrama1CallFinishCallback(private val hostActivity: DramaPlayActivity, private val episodeIndex: Int) : (Boolean, Int) -> Unit {

    override fun invoke(isRandomWithdrawUser: Boolean, episodeCount: Int) {
        if (isRandomWithdrawUser){
            hostActivity.dramaItem?.let { dramaItem ->
                val episodeIndex = episodeIndex
                if (RewardTimer.getInstance().hasAccess(episodeCount)) {
                    RewardTimer.getInstance().setCallback(
                        ViewDrama1UnlockCallback(hostActivity, dramaItem, episodeIndex)
                    )
                }else{
                    UserUtil.redPocketFlag = false
                    hostActivity.presenter.receiveAward(dramaItem, episodeIndex)
                }
            }
        }
    }
}
