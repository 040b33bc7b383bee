/*
 * Fills doubleItDialog with the received balance string and runnables built from it, notifies
 * onCirqueTextCallback, pauses the radar animation and then shows the dialog.
 */
package com.syvetor.drama.play

class ClickFanliCallback(private val radarView: RadarRedPacketsView): (String) -> Unit {
    override fun invoke(it: String) {
        radarView.doubleItDialog.addBalance = it
        radarView.doubleItDialog.closeRunnable = ClickFanliCloseRunnable(radarView,it)

        radarView.doubleItDialog.watchVideoRunnable = ClickFanliWatchVideoRunnable(radarView,it)
        radarView.onCirqueTextCallback?.invoke(it)


        radarView.pauseRadarAnimation()
        radarView.doubleItDialog.show()
    }
}
