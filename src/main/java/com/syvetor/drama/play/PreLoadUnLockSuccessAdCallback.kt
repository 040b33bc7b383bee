/*
 * Reacts to the outcome of an unlock-ad preload. On success it preloads the CPOnSPage page for the
 * prompt text. Unless the withdraw level fails one of three UserUtil code checks, it then starts a
 * single ACompareLoadCenter load.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder
import unnamed.UserGroupStrings

class PreLoadUnLockSuccessAdCallback(
    private val activity: Activity,
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        // A false result does nothing at all.
        if (success) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val prefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val id = prefix + UserGroupStrings.promptText
            CPOnSPage.preload(activity, UserGroupStrings.promptText)

            val withdrawLevel = DataCenter.instance.withdrawLevel
            // Levels matching code 9, 11 or 10 stop here, after the page preload but before the
            // compare load starts.
            if (UserUtil.instance.isCode9(withdrawLevel) || UserUtil.instance.isCode11(withdrawLevel) || UserUtil.instance.isCode10(withdrawLevel)) {
                return
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val loadKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.getInstance().startSingle(loadKey, activity)
        }
    }
}
