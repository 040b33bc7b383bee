package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import unnamed.StringDecoder

/**
 * Callback invoked during the start main flow; when the result is true, shows a second
 * loading red-pocket view on the dialog host, starts loading inner ads and triggers timers for ad flow.
 */
class StartMainFlowCallback4(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : Function2<Boolean, Int, Unit> {

    override fun invoke(result: Boolean, code: Int) {
        if (result) {
            val mService = ComponentManager.getInstance().getMainService()
            mService.execute {
                val host = presenter.dialogHost
                if (host != null) {
                    host.showNewUserRedPocketLoadingView2()
                }
                presenter.startTime = System.currentTimeMillis()
                presenter.initInnerScreenAdLoad(
                    activity,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    MainFlow4LoadSuccessCallback(presenter),
                    MainFlow4LoadFailCallback(presenter)
                )
                presenter.startInnerAdTimer(MainFlow4InnerAdCallback(presenter))
            }
        }
    }
}
