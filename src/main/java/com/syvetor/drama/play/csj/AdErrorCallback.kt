package com.syvetor.drama.play.csj

/**
 * AdErrorCallback是传给DataCenter.requestAd的最后一个回调，不做任何处理。
 *
 * Lambda函数参数：
 * - s: String - 回调传入的字符串
 */
object AdErrorCallback : (String) -> Unit {

    override fun invoke(s: String) {
        // 空实现
    }

}
