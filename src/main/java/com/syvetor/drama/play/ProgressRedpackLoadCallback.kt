/*
 * Shows the loading animation, then asks the presenter for a red-envelope ad for the bean's
 * episode number.
 */
package com.syvetor.drama.play

import unnamed.ProgressRedpackBean

class ProgressRedpackLoadCallback(
    private val dramaActivity: DramaPlayActivity,
    private val progressRedpackBean: ProgressRedpackBean
) : Function1<Function1<String, Unit>, Unit> {
    override fun invoke(startWatchVideoFunction: Function1<String, Unit>) {
        dramaActivity.showLoadingWithAni()
        // ProgressRedpackPopupTracker records the popup button, and ProgressRedpackWatchCallback
        // later passes the resulting string on to startWatchVideoFunction.
        dramaActivity.presenter.watchRedEnvelopeAd(
            progressRedpackBean.episodeNo,
            -2,
            ProgressRedpackPopupTracker(dramaActivity),
            ProgressRedpackWatchCallback(dramaActivity, startWatchVideoFunction)
        )
    }
}
