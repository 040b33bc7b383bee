/*
 * Runs after an episode is unlocked. It adds the current episode to the fragment's hasUnLockList,
 * clears the lock flag on the episode at dramaItem.tempCount, logs a module view and passes the
 * current episode to the page callback. The Int argument is ignored.
 */
package com.syvetor.drama.play.csj

import unnamed.DramaItem
import unnamed.DramaTracker

/**
 * EpisodeUnlockCallback类是CSJDramaPlayFragment中的函数式接口实现，用于处理剧集解锁后的逻辑。
 * 
 * 构造参数：
 * - fragment: 当前的CSJDramaPlayFragment实例
 * - dramaItem: 当前正在播放的剧集数据
 * - current: 当前集数的索引
 * 
 * 实现了Function1<Int, Unit>接口，接受一个Int类型参数并返回Unit。
 */
class EpisodeUnlockCallback(
    private val fragment: CSJDramaPlayFragment,
    private val dramaItem: DramaItem,
    private val current: Int
) : (Int) -> Unit {

    /**
     * 此方法会执行以下操作：
     * 1. 将当前集添加到hasUnLockList中
     * 2. 将tempCount对应的剧集标记为未锁定
     * 3. 追踪解锁行为
     * 4. 通知页面回调当前集数
     * 
     * 参数：
     * - i: Int - 未使用
     */
    override fun invoke(i: Int) {
        // 添加当前集到已解锁列表
        fragment.hasUnLockList.add(dramaItem.getEpisode(current))
        
        // 解锁tempCount对应的剧集
        val endEpisodeIndex = dramaItem.tempCount
        // A null tempCount, or no episode at that index, skips only the lock change; tracking and
        // the page notification still run.
        if (endEpisodeIndex != null) {
            val endEpisode = dramaItem.getEpisode(endEpisodeIndex)
            if (endEpisode != null) {
                endEpisode.locked = false
            }
        }
        
        // 追踪事件
        DramaTracker.trackModuleView(
            dramaItem,
            fragment.moduleName,
            fragment.moduleOrder,
            fragment.searchKeywords
        )
        
        // 通知页面当前集数
        fragment.dramaPlayCallBack?.onEpisodeChanged(current)
    }

}
