/*
 * Forwards the result of an ad load to one callback, handing over the held AdHelper when loading
 * succeeds.
 */
package com.syvetor.drama.play

import unnamed.AdHelper
import unnamed.AdListener4
import unnamed.ThreadUtils2

class AdCloseCallback(
    private val callback: (AdHelper?) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val helper: AdHelper,
) : AdListener4() {

    override fun onAdLoaded() {
        super.onAdLoaded()
        callback(helper)
    }

    override fun onAdFailed(s: String?) {
        super.onAdFailed(s)
        // Null tells the caller the load failed. Afterwards the presenter is asked, on the main
        // thread, to preload the unlock ad.
        callback(null)
        ThreadUtils2.runOnMainThreadNow {
            notifyPresenterResumed(presenter)
        }
    }

    private companion object {
        private fun notifyPresenterResumed(presenter: DramaPlayPresenter) {
            presenter.preloadUnlockAd()
        }
    }
}
