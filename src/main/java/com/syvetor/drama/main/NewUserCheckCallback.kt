package com.syvetor.drama.main

/** Code 7 of the start flow: a new user gets the red packet, anyone else the new-user tip check. */
internal class NewUserCheckCallback(private val presenter: DramaMainPresenter) : (Boolean) -> Unit {
    override fun invoke(isNewUser: Boolean) {
        if (isNewUser) {
            presenter.showNewUserRedPocket(true)
        } else {
            presenter.checkNewUserTip()
        }
    }
}
