package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.main.IMainService
import unnamed.StringDecoder

/**
 * Callback invoked during the start main flow.
 *
 * This receives an activity reference and a presenter, and when the first arg is true it
 * shows the dialog host red-pocket loading view, sets start time, loads an inner ad and
 * starts a timer for ad callbacks.
 */
class StartMainFlowCallback1(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : Function2<Boolean, Int, Unit> {

    override fun invoke(result: Boolean, code: Int) {
        if (result) {
            val manager: IMainService = ComponentManager.getInstance().getMainService()
            manager.execute {
                val host = presenter.dialogHost
                if (host != null) {
                    host.showNewUserRedPocketLoadingView()
                }
                presenter.startTime = System.currentTimeMillis()
                presenter.initInnerScreenAdLoad(
                    activity,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StartMainFlowResultCallback(presenter, activity),
                    StartMainFlowRetryCallback(presenter)
                )
                presenter.startInnerAdTimer(StartMainFlowFallbackAction(presenter, activity))
            }
        }
        return
    }
}
