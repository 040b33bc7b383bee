package com.syvetor.drama.play

object ReceiveAwardErrorCallback : (String) -> Unit {

    override fun invoke(s: String) {
        // Failures are ignored.
    }
}
