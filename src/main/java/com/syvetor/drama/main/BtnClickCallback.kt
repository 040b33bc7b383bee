/*
 * Reacts to an integer result code from a button click: only a code that passes UserUtil's 1004
 * check triggers the award request, and every other code falls through the when with no effect.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder

class BtnClickCallback(
    private val fragment: DramaMainFragment
) : (Int) -> Unit {

    override fun invoke(it: Int) {
        val type = it
        when {
            UserUtil.isCode1004(type) -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // The presenter is looked up from the fragment at call time instead of being
                // captured when this callback is built.
                val presenter = fragment.presenter
                presenter.receiveAward(true)
            }
        }
    }
}
