package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaItem.Episode

/** After an inner buy the index is fetched again; a member gets the locked episode at once. */
internal class InnerBuyDoneAction(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: Episode,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (!success) return
        DataCenter.getInstance().checkIsMemberUser { isMember ->
            if (isMember) activity.dramaRewardArrived(unLockEpisode, null)
        }
    }
}
