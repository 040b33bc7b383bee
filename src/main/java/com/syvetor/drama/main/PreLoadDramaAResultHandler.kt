/*
 * Starts a single ACompareLoadCenter load on the given activity only when the
 * lottery-and-level-withdraw version check reports true. When the check reports false, nothing
 * happens.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.StringDecoder

internal class PreLoadDramaAResultHandler(private val activity: Activity):(Boolean)->Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

            ACompareLoadCenter.getInstance().startSingle(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity
            )
        }
    }
}
