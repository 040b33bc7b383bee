package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder

/** Operate mode 1: a user in one of the new-user red-packet flows gets its ad loaded ahead. */
internal class PreLoadDramaAFirstHandler(private val activity: Activity) : (Int) -> Unit {
    override fun invoke(code: Int) {
        if (UserUtil.isCode1001(code) || UserUtil.isCode1004(code) || UserUtil.isCode1005(code)) {
            ACompareLoadCenter.getInstance().startSingle(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity
            )
        }
    }
}
