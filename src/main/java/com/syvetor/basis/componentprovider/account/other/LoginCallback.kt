package com.syvetor.basis.componentprovider.account.other

/** Told which login a login flow starts with, and when it fails. */
interface LoginCallback {
    enum class LOGIN_STYLE { WEIXIN }

    fun login(style: LOGIN_STYLE)
    fun onError()
}
