package com.syvetor.drama.main

/**
 * Operate mode 4's inner-screen ad has ended: its loading view goes; when the ad did not show, the new user's
 * red-packet dialog opens instead.
 */
class MainFlow4LoadSuccessCallback(
    private val presenter: DramaMainPresenter
) : Function1<Boolean, Unit> {

    override fun invoke(result: Boolean) {
        val host = presenter.dialogHost ?: return
        host.dismissNewUserRedPocketLoadingView2()
        if (!result) {
            host.showNewUserRedPocketDialog(true)
        }
    }
}
