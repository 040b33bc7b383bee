package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager

/**
 * A callback invoked during the start main flow. If the result is true
 * this callback shows the new user red-pocket dialog via the presenter's dialog host.
 */
class StartMainFlowCallback2(
    private val presenter: DramaMainPresenter
) : Function2<Boolean, Int, Unit> {

    override fun invoke(flag: Boolean, code: Int) {
        if (flag) {
            val mainService = ComponentManager.getInstance().getMainService()
            mainService.execute {
                val host = presenter.dialogHost
                if (host != null) {
                    host.showNewUserRedPocketDialog(true)
                }
            }
        }
    }
}
