/*
 * Cancels the toast ToastUtils2 reports as current, or does nothing if there is none.
 */
package com.syvetor.drama.play

import unnamed.ToastUtils2

/**
 * 取消当前的提示
 */
object CancelToastRunnable : () -> Unit {
    override fun invoke() {
        ToastUtils2.getCurrentToast()?.cancel()
    }
}
