/*
 * Handles the result of the progress red-packet ad request. A null string shows a loading message
 * for about one second. A non-null string hides loading, forwards the string to
 * startWatchVideoFunction and records a red-packet float event.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaTracker
import unnamed.PlayEventHandler
import unnamed.StringDecoder

class ProgressRedpackWatchCallback(
    private val dramaActivity: DramaPlayActivity,
    private val startWatchVideoFunction: Function1<String, Unit>
) : Function1<String?, Unit> {
    override fun invoke(s: String?) {
        if (s == null) {
            dramaActivity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Clearing the handler first leaves only one pending hide, so repeated null results
            // restart the 1000 ms wait instead of stacking hides.
            dramaActivity.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
            dramaActivity.loadingV2DialogNoADHandler.postDelayed(dramaActivity::hideLoading, 1000L)
        } else {
            dramaActivity.hideLoading()
            startWatchVideoFunction.invoke(s)
            DramaTracker.trackRedpacketFloat(
                dramaActivity.dramaItem,
                dramaActivity.moduleName,
                dramaActivity.moduleOrder,
                dramaActivity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                s
            )
        }
        // PlayEventHandler(0) is posted on both branches, after either one finishes.
        EventBus.getDefault().post(PlayEventHandler(0))
    }
}
