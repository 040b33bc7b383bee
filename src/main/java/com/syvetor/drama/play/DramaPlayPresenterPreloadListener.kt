/*
 * Wraps another ad listener and forwards each ad event to it after copying this listener's drama
 * onto it. On ad failure or completion it also calls the presenter's preloadUnLockShowKPA for the
 * activity on the main thread. Showing or closing an ad triggers no such call.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage.ListenerAdapter
import unnamed.ThreadUtils2

class DramaPlayPresenterPreloadListener(
    private val wrappedListener: ListenerAdapter,
    private val presenter: DramaPlayPresenter,
    private val activity: Activity
) : ListenerAdapter() {

    override fun onAdShowed() {
        super.onAdShowed()
        // The drama is copied before every forwarded call, so the wrapped listener holds this
        // listener's current value when its handler runs.
        wrappedListener.drama = drama
        wrappedListener.onAdShowed()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        wrappedListener.drama = drama
        wrappedListener.onAdClosed()
    }
    override fun onAdFailed(message: String?) {
        super.onAdFailed(message)
        wrappedListener.drama = drama
        wrappedListener.onAdFailed(message)
        // The presenter call is made only after the wrapped listener has handled the failure.
        ThreadUtils2.runOnMainThreadNow {
            dispatchActivityToPresenter(presenter = presenter, activity = activity)
        }
    }

    override fun onAdComplete() {
        super.onAdComplete()
        wrappedListener.drama = drama
        wrappedListener.onAdComplete()
        ThreadUtils2.runOnMainThreadNow {
            dispatchActivityToPresenterLater(presenter, activity)
        }
    }

    companion object {
        /**
         * Both helpers make the same call, so failure and completion lead to the same preload.
         */
        private fun dispatchActivityToPresenter(presenter: DramaPlayPresenter, activity: Activity) {
            presenter.preloadUnLockShowKPA(activity)
        }

        private fun dispatchActivityToPresenterLater(presenter: DramaPlayPresenter, activity: Activity) {
            presenter.preloadUnLockShowKPA(activity)
        }
    }
}
