package com.syvetor.drama.main

import unnamed.DramaEventReporter

/** Operate mode 4's inner-screen ad took too long: its loading view goes and the red-packet dialog opens. */
class MainFlow4InnerAdCallback(
    private val presenter: DramaMainPresenter
) : Function0<Unit> {

    override fun invoke() {
        DramaEventReporter.reportSessionEvent()
        presenter.dialogHost?.dismissNewUserRedPocketLoadingView2()
        presenter.dialogHost?.showNewUserRedPocketDialog(true)
    }
}
