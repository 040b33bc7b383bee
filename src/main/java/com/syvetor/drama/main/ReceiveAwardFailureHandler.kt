/*
 * Handles a failed award claim by asking dialogHost to show a failed result with no reward, unless
 * quiet is set.
 */
package com.syvetor.drama.main

import unnamed.StringDecoder

internal class ReceiveAwardFailureHandler(private val quiet:Boolean,private val presenter: DramaMainPresenter): (String)->Unit {
    override fun invoke(message: String) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (!quiet) {
            presenter.dialogHost?.receiveAward(false, null)
        }
    }
}
