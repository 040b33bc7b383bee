/*
 * On cancel, puts the big red-packet drawable back into the radar view's red-packet image.
 */
package com.syvetor.drama.play

class StartCancelCallback(private val radarView: RadarRedPacketsView) : () -> Unit {
    override fun invoke() {
        radarView.ivRedPocket.setImageResource(com.syvetor.drama.R.drawable.hh_drama_detail_big_red_pocket)
    }
}
