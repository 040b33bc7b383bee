package com.syvetor.basis.componentprovider.push

import android.app.Application

/** Push registration of the app. */
interface IPushService {
    fun init(application: Application)
}
