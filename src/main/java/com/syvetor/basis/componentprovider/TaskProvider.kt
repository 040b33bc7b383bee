package com.syvetor.basis.componentprovider

import android.os.Handler
import android.os.Looper
import com.syvetor.basis.componentprovider.main.IMainService
import com.talratra.guang.debugtools.model.DebugModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The one thread provider behind every task accessor of the ComponentManager (provider, taskQueue, scheduler,
 * thread provider, task runner): background work on one executor, posts on the main looper. Its [mainService] face
 * runs all it is given on the main thread (the feature code hands it dialogs and views).
 */
class TaskProvider {
    private val executor: ExecutorService = Executors.newCachedThreadPool()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }

    fun post(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    fun runOnMain(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else mainHandler.post(runnable)
    }

    /** The business module's own debug-panel page, when it has one. */
    fun getDebugModel(): DebugModel? = ComponentManager.getInstance().getMainBusinessService()?.getDefaultDebugTools()

    val mainService: IMainService = object : IMainService {
        override fun execute(runnable: Runnable) = runOnMain(runnable)
        override fun post(runnable: Runnable) = this@TaskProvider.post(runnable)
        override fun runTask(runnable: Runnable) = runOnMain(runnable)
        override fun runOnMainThread(runnable: Runnable) = runOnMain(runnable)

        // Nothing in the host waits on the config sync: the launcher takes its outcome as the sticky
        // ThemeEventSubscriber that AppConfigSyncManager posts with these calls.
        override fun onWaitTimeout() {
        }

        override fun onFetchResult(routable: Boolean, persisted: Boolean) {
        }
    }
}
