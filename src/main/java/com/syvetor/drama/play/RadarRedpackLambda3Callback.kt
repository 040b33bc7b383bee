/*
 * Ends the loading state begun before the ad request and hands the AdHelper, or null, to the
 * wrapped callback.
 */
package com.syvetor.drama.play

internal class RadarRedpackLambda3Callback(
    private val activity: DramaPlayActivity,
    private val radarRedReadyShowAdFunCallBack: (unnamed.AdHelper?) -> Unit
) : (unnamed.AdHelper?) -> Unit {
    override fun invoke(helper: unnamed.AdHelper?) {
        // On null, shows an auto-hiding loading message instead of hiding the loader, and still
        // calls back with null.
        if (helper == null) {
            activity.showLoadingAutoHide(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            radarRedReadyShowAdFunCallBack(null)
        } else {
            activity.hideLoading()
            radarRedReadyShowAdFunCallBack(helper)
        }
    }
}
