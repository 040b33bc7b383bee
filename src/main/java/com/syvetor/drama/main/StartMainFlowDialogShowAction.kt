package com.syvetor.drama.main

import unnamed.ThreadUtils2

/** Shows the red-pocket dialog, then re-checks after a short delay. */
internal class StartMainFlowDialogShowAction(
    private val presenter: DramaMainPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.dialogHost?.showNewUserRedPocketDialog(true)
        ThreadUtils2.postMainDelayed(Runnable { presenter.tryShowRedPocket() }, 200L)
    }
}
