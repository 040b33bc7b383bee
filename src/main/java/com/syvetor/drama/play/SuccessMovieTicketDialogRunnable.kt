/*
 * Plays the balance view's fly-in animation on the activity's animation layer, using both dialog
 * positions and the shared movie-ticket balance bean.
 */
package com.syvetor.drama.play

import unnamed.UserInfo3

/**
 * 电影票领取后把奖励飞入余额
 */
class SuccessMovieTicketDialogRunnable(
    private val playActivity: DramaPlayActivity,
    private val movieTicketBalanceBean: UserInfo3,
) : (IntArray?, IntArray?) -> Unit {
    override fun invoke(ivMoveTickectLocation: IntArray?, ivRedPocketLocation: IntArray?) {
        playActivity.dramaBalanceView.show(playActivity.flAni, ivMoveTickectLocation, ivRedPocketLocation, movieTicketBalanceBean)
    }
}
