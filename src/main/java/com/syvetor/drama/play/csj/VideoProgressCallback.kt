/*
 * Reacts to playback progress by scheduling an ad request for when the episode's remaining watch
 * time has passed. Each call stores that time in milliseconds on the fragment. It then cancels the
 * Runnable from the previous call, held in the shared viewDramaFinishRunnable, and posts a new one
 * on the main thread, so only the latest update's request can fire.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaItem
import unnamed.ThreadUtils2

/**
 * VideoProgressCallback类是一个函数式接口的实现，用于处理视频播放进度更新的回调。
 *
 * Lambda函数参数：
 * - d: Double - 视频播放进度
 * 
 * 功能：
 * - 把播放进度换算为毫秒数并减去cumulativeViewsMiss
 * - 取消之前的延迟任务，并按算出的毫秒数重新延迟执行请求
 */
class VideoProgressCallback(
    private val fragment: CSJDramaPlayFragment,
    private val videoDuration: Int,
    private val dramaItem: DramaItem,
    private val current: Int
) : Function1<Double, Unit> {

    override fun invoke(d: Double) {
        // 计算当前播放进度对应的时间（毫秒）
        fragment.currentViewFinishEpisode = (d * videoDuration * 1000L).toLong() - fragment.cumulativeViewsMiss
        val currentPlaySeconds = fragment.currentViewFinishEpisode!! / 1000

        // 取消之前的请求任务
        fragment.viewDramaFinishRunnable?.let {
            ThreadUtils2.removeMainCallbacks(it)
        }
        fragment.currentViewFinishEpisode?.let {
            // 创建新的延迟请求任务
            fragment.viewDramaFinishRunnable = Runnable {
                dramaItem.gzdpDrama?.let {
                    DataCenter.getInstance().requestAd(
                        dramaItem,
                        it.dramaId,
                        current,
                        2,
                        it.title,
                        it.type,
                        1,
                        AdSuccessCallback(dramaItem, current, fragment, currentPlaySeconds),
                        AdErrorCallback
                    )
                }
            }
            // 延迟currentViewFinishEpisode毫秒后执行
            ThreadUtils2.postMainDelayed(fragment.viewDramaFinishRunnable!!, it)
        }
    }
}
