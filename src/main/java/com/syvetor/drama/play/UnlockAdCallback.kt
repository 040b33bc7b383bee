/*
 * Turns an unlock-ad preload into showing the ad. Once the ad has loaded, it starts the CPOnSPage
 * page for the prompt text and wraps the outer listener in DramaPlayPresenterPreloadListener.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import unnamed.ThreadUtils2
import unnamed.UserGroupStrings

class UnlockAdCallback(
    private val activity: Activity,
    private val listener: CPOnSPage.ListenerAdapter,
    private val presenter: DramaPlayPresenter,
) : CPOnSPage.ListenerAdapter() {

    override fun onAdLoaded() {
        super.onAdLoaded()
        CPOnSPage.start(activity, UserGroupStrings.promptText, DramaPlayPresenterPreloadListener(listener, presenter, activity))
    }

    override fun onAdFailed(s: String?) {
        super.onAdFailed(s)
        // The drama is copied onto the outer listener before the failure is forwarded to it. The
        // presenter then runs preloadUnLockShowKPA with the activity on the main thread.
        listener.drama = drama
        listener.onAdFailed(s)
        ThreadUtils2.runOnMainThreadNow {
            resumePlayWithActivity(presenter, activity)
        }
    }

    private companion object {
        private fun resumePlayWithActivity(
            presenter: DramaPlayPresenter,
            activity: Activity,
        ) {
            presenter.preloadUnLockShowKPA(activity)
        }
    }
}
