package com.syvetor.drama.main

import unnamed.ThreadUtils2

/** Operate mode 4's inner-screen ad is back on screen: the red-packet dialog opens and its ad shows when ready. */
class MainFlow4LoadFailCallback(
    private val presenter: DramaMainPresenter
) : Function0<Unit> {

    override fun invoke() {
        presenter.dialogHost?.showNewUserRedPocketDialog(true)
        ThreadUtils2.postMainDelayed({
            presenter.tryShowRedPocket()
        }, 200L)
    }
}
