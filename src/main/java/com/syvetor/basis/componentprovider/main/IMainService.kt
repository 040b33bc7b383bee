package com.syvetor.basis.componentprovider.main

/** The host's main-thread service: runs the feature code's UI work on the main looper. */
interface IMainService {
    fun execute(runnable: Runnable)
    fun post(runnable: Runnable)
    fun runTask(runnable: Runnable)
    fun runOnMainThread(runnable: Runnable)
}
