package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage.ListenerAdapter
import unnamed.ThreadUtils2

class DramaPlayPresenterPreloadListener(
    private val wrappedListener: ListenerAdapter,
    private val presenter: DramaPlayPresenter,
    private val activity: Activity
) : ListenerAdapter() {

    override fun onStart() {
        super.onStart()
        wrappedListener.drama = drama
        wrappedListener.onStart()
    }

    override fun onStop() {
        super.onStop()
        wrappedListener.drama = drama
        wrappedListener.onStop()
    }
    override fun onError(message: String?) {
        super.onError(message)
        wrappedListener.drama = drama
        wrappedListener.onError(message)
        ThreadUtils2.runOnMainThreadNow {
            dispatchActivityToPresenter(presenter = presenter, activity = activity)
        }
    }

    override fun onFinish() {
        super.onFinish()
        ThreadUtils2.runOnMainThreadNow {
            dispatchActivityToPresenterLater(presenter, activity)
        }
    }

    companion object {
        private fun dispatchActivityToPresenter(presenter: DramaPlayPresenter, activity: Activity) {
            presenter.preloadUnLockShowKPA(activity)
        }

        private fun dispatchActivityToPresenterLater(presenter: DramaPlayPresenter, activity: Activity) {
            presenter.preloadUnLockShowKPA(activity)
        }
    }
}
