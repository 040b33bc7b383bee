/*
 * Handles the result of an episode-detail lookup for the play fragment. It reports completion,
 * records a module click and posts PlayEventHandler(1) on EventBus. A non-null episode then goes
 * to the ticket-use callback if it is locked, or to play-started if not. The user-group token
 * check changes only when the widget's current episode index is set.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.util.UserGroupTestManager
import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.PlayEventHandler

/**
 * DramaDetailResultCallback类是一个函数式接口的实现，用于处理获取剧集详情结果的回调。
 *
 * Lambda函数参数：
 * - episode: Episode? - 回调传入的剧集数据，可能为null
 * 
 * 功能：
 * - 通知页面回调
 * - 追踪事件并通过EventBus发送事件
 * - 根据剧集的锁定状态调用不同的页面回调
 */
class DramaDetailResultCallback(private val fragment: CSJDramaPlayFragment,private val dramaItem: DramaItem) : Function1<DramaItem.Episode?,Unit> {

    override fun invoke(episode: DramaItem.Episode?) {
        fragment.dramaPlayCallBack?.onVideoCompleted()
        // 追踪事件
        DramaTracker.trackModuleClick(dramaItem, fragment.moduleName, fragment.moduleOrder, fragment.searchKeywords)

        // 发送事件
        EventBus.getDefault().post(PlayEventHandler(1))
        // 根据用户组测试结果决定流程
        if(UserGroupTestManager.getInstance().isTokenMatched()){
            // When the token matches, the widget moves to the episode's index even if it is
            // locked, before the ticket request.
            episode?.let{
                // 设置当前剧集索引
                fragment.gzDPWidget?.setCurrentDramaIndex(it.episodeIndex)
                if(it.locked){
                    // 剧集已锁定
                    fragment.dramaPlayCallBack?.onMovieTicketUseRequested(it)
                } else {
                    // 剧集未锁定
                    fragment.dramaPlayCallBack?.onPlayStarted()
                }
            }
        } else {
            // Otherwise a locked episode leaves the widget's index unchanged. A null episode skips
            // every page callback after the EventBus post, in both branches.
            episode?.let {
                if(it.locked){
                    // 剧集已锁定
                    fragment.dramaPlayCallBack?.onMovieTicketUseRequested(it)
                } else {
                    // 剧集未锁定，设置当前剧集索引
                    fragment.gzDPWidget?.setCurrentDramaIndex(it.episodeIndex)
                    fragment.dramaPlayCallBack?.onPlayStarted()
                }
            }
        }


    }

}
