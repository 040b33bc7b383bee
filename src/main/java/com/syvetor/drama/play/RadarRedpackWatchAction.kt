/*
 * Starts a red envelope ad watch for one radar red packet and sends the presenter's result either
 * to a short loading notice or to the caller's video start function.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.PlayEventHandler
import unnamed.RadarRedpackBean
import unnamed.StringDecoder

class RadarRedpackWatchAction(private val activity: DramaPlayActivity, private val radarRedpackBean: RadarRedpackBean): (Int, (String) -> Unit) -> Unit {

    override fun invoke(value: Int, startWatchVideoFunction: (String) -> Unit) {
        activity.showLoadingWithAni()
        activity.presenter.watchRedEnvelopeAd(radarRedpackBean.id,
            value, RadarRedpackLambda10(activity)) {
            // On a null result, a notice is shown and hidden 1000 ms later; pending callbacks on
            // the handler are removed first so an older timer cannot hide it early.
            if (it == null) {
                activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                activity.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
                activity.loadingV2DialogNoADHandler.postDelayed({
                    activity.hideLoading()
                }, 1000)
            } else {
                activity.hideLoading()
                startWatchVideoFunction.invoke(it)
            }
            // PlayEventHandler(0) is posted in both branches.
            EventBus.getDefault().post(PlayEventHandler(0))
        }
    }
}
