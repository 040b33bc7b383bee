/*
 * Reports the added balance through onCashCallback, then runs fanliClickCallback.
 */
package com.syvetor.drama.play

class ClickFanliWatchVideoRunnable(private val radarView: RadarRedPacketsView, private val addBalance: String) : () -> Unit {
    override fun invoke() {
        radarView.onCashCallback?.invoke(addBalance)
        radarView.fanliClickCallback?.invoke {
            // Only a null result resumes the radar animation here.
            if (it == null) radarView.resumeRadarAnimation()
        }
    }
}
