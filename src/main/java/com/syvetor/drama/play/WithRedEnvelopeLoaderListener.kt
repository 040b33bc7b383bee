/*
 * Once the ad loads, hands the AdHelper given at construction to the callback.
 */
package com.syvetor.drama.play

import unnamed.AdHelper
import unnamed.AdListener4

class WithRedEnvelopeLoaderListener(
    private val callback: (AdHelper) -> Unit,
    private val helper: AdHelper,
) : AdListener4() {

    override fun onAdLoaded() {
        super.onAdLoaded()
        callback(helper)
    }
}
