/*
 * Preloads the CPOnSPage page for the button text, but only for a psId that passes UserUtil's
 * code-1005 check.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder
import unnamed.UserGroupStrings

class PreloadAOnPauseFirstCallback(
    private val activity: Activity,
) : (Int) -> Unit {

    override fun invoke(psId: Int) {
        if (UserUtil.instance.isCode1005(psId)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val prefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val id = prefix + UserGroupStrings.buttonText
            // This preload uses the button text, whereas the unlock callbacks use the prompt text.
            CPOnSPage.preload(activity, UserGroupStrings.buttonText)
        }
    }
}
