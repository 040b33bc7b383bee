package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager

/**
 * Callback invoked during the start main flow. When the result is true this shows
 * a new-user red pocket dialog using the presenter dialog host.
 */
class StartMainFlowCallback3(
    private val presenter: DramaMainPresenter
) : Function2<Boolean, Int, Unit> {

    override fun invoke(result: Boolean, code: Int) {
        if (result) {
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
