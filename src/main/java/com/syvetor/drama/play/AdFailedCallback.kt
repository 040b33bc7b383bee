/*
 * Unlock-result handler for a failed splash ad load; it does nothing, whatever the result.
 */
package com.syvetor.drama.play

/**
 * 开屏广告加载失败后的解锁结果：不再提示
 */
object AdFailedCallback : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
    }
}
