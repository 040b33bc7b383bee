package com.syvetor.basis.componentprovider.main

/** The host's main-thread service: runs the feature code's UI work on the main looper. */
interface IMainService {
    fun execute(runnable: Runnable)
    fun post(runnable: Runnable)
    fun runTask(runnable: Runnable)
    fun runOnMainThread(runnable: Runnable)

    /** The start's config sync (AppConfigSyncManager) waited for its value in vain. */
    fun onWaitTimeout()

    /** The start's config sync ended: whether it fetched (routable) and whether its result was stored (persisted). */
    fun onFetchResult(routable: Boolean, persisted: Boolean)
}
