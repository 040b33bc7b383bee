/*
 * Sets the host's free-get text view from an integer code, using one decoded string when
 * UserUtil.isCode1004 accepts the code and a different one otherwise; when the view is null,
 * nothing is set.
 */
package com.syvetor.drama.view

import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder

class FreeGetTextUpdater(private val host: NewUserTipView) : (Int) -> Unit {
    override fun invoke(it: Int) {
        if (UserUtil.instance.isCode1004(it)) {
            host.getFreeGetTv()?.let { tv ->
                tv.text =
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    )
            }
        } else {
            host.getFreeGetTv()?.let { tv ->
                tv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
    }
}
