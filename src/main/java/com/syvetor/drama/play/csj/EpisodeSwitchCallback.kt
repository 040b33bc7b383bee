package com.syvetor.drama.play.csj

/**
 * EpisodeSwitchCallback类是一个函数式接口的实现，用于把当前集数通知给页面回调。
 *
 * Lambda函数参数：
 * - s: String - 未使用
 * 
 * 功能：
 * - 通知页面回调当前集数
 */
class EpisodeSwitchCallback(
    private val fragment: CSJDramaPlayFragment,
    private val current: Int
) : Function1<String, Unit> {

    override fun invoke(s: String) {
        // 通知页面回调当前集数
        fragment.dramaPlayCallBack?.onEpisodeChanged(current)
    }

}
