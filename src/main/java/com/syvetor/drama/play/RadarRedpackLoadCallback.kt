/*
 * Passes the presenter's current ad unit id to startWatchVideoFunction, or does nothing when that
 * id is null.
 */
package com.syvetor.drama.play

class RadarRedpackLoadCallback(private val dramaActivity: DramaPlayActivity) :
    Function1<Function1<String, Unit>, Unit> {
    override fun invoke(startWatchVideoFunction: Function1<String, Unit>) {
        dramaActivity.presenter.getCurrentAdUnitId()?.let(startWatchVideoFunction)
    }
}
