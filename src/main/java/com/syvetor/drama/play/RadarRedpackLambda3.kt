/*
 * Shows a loading animation, then asks the presenter's withFallbackLoader for an AdHelper. It
 * wraps the caller's callback so the result reaches that callback.
 */
package com.syvetor.drama.play

internal class RadarRedpackLambda3(private val activity: DramaPlayActivity) : ((unnamed.AdHelper?) -> Unit) -> Unit {
    override fun invoke(radarRedReadyShowAdFunCallBack: (unnamed.AdHelper?) -> Unit) {
        activity.showLoadingWithAni()
        activity.presenter.
        withFallbackLoader(RadarRedpackLambda3Callback(activity,radarRedReadyShowAdFunCallBack))
    }
}
