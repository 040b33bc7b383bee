/*
 * Preloads the CPOnSPage page for the button text, but only for a psId that the presenter reports
 * as any unlock type.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import unnamed.StringDecoder
import unnamed.UserGroupStrings

class PreloadAOnPauseSecondCallback(private val presenter: DramaPlayPresenter, private val activity: Activity) : (Int) -> Unit {

    override fun invoke(psId: Int) {
        if (presenter.isAnyUnlockType(psId)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val prefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val id = prefix + UserGroupStrings.buttonText
            // Any other psId is skipped, so no page is preloaded for it.
            CPOnSPage.preload(activity, UserGroupStrings.buttonText)
        }
    }
}
