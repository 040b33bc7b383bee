/*
 * Closing the rebate prompt only resumes the radar view's animation.
 */
package com.syvetor.drama.play

class ClickFanliCloseRunnable(private val radarView: RadarRedPacketsView, private val addBalance: String) : () -> Unit {
    override fun invoke() {
        //刷新界面
        radarView.resumeRadarAnimation()
    }
}
