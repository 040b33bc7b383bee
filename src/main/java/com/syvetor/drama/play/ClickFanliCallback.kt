package com.syvetor.drama.play

class ClickFanliCallback(private val radarView: RadarRedPacketsView): (String) -> Unit {
    override fun invoke(it: String) {
        radarView.tvCircle.setAddBalance(it)
        radarView.tvCircle.setCloseRunnable(ClickFanliCloseRunnable(radarView,it))

        radarView.tvCircle.setWatchVideoRunnable(ClickFanliWatchVideoRunnable(radarView,it))
        radarView.onCirqueTextCallback?.invoke(it)


        RadarRedPacketsView.activeViews(radarView)
        radarView.tvCircle.show()
    }
}
