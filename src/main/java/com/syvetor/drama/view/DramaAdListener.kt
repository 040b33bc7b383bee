package com.syvetor.drama.view

import unnamed.AdListener4

/**
 * Listener of the ad the new-user tip shows through AdHelper: the ad service's callbacks, and under its own names
 * the ad being requested, received (ready) and appearing (presented).
 */
abstract class DramaAdListener : AdListener4() {
    open fun onAdRequested() {}

    open fun onAdReceiver() {}

    open fun onAdAppear() {}

    open fun onAdFailedDefaultTimeout() {}

    open fun onAdClickClose(config: AdvertConfig, reward: Boolean) {}

    override fun onAdLoaded() = onAdReceiver()

    override fun onAdPresent() = onAdAppear()
}
