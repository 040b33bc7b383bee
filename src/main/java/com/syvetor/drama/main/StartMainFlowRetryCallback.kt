package com.syvetor.drama.main

import unnamed.ThreadUtils2

/**
 * Callback that retries showing a new-user red packet after a short delay.
 *
 * It shows the new user red pocket dialog via the dialog host and then, after 200 ms,
 * asks the presenter to try to show the red pocket again.
 */
class StartMainFlowRetryCallback(
    private val presenter: DramaMainPresenter
) : Function0<Unit> {

    override fun invoke() {
        val host = presenter.dialogHost
        if (host != null) {
            host.showNewUserRedPocketDialog(true)
        }
        ThreadUtils2.postMainDelayed({
            presenter.tryShowRedPocket()
        }, 200L)
    }
}
