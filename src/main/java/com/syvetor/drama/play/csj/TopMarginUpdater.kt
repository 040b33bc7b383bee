package com.syvetor.drama.play.csj

import android.widget.FrameLayout

/**
 * TopMarginUpdater类是一个函数式接口的实现，用于调整箭头图标和集数显示视图的顶部边距。
 *
 * Lambda函数参数：
 * - isFullScreen: Boolean - 是否处于全屏模式
 * - orientation: Int - 屏幕方向
 * 
 * 功能：
 * - 全屏且 orientation 为 2 时使用 dp62 的顶部边距，否则使用 dp16
 * - 通过post方法在视图的消息队列中修改布局参数
 */
class TopMarginUpdater(private val fragment: CSJDramaPlayFragment) :
    Function2<Boolean, Int, Unit> {
    override fun invoke(isFullScreen: Boolean, orientation: Int) {
        fragment.apply {
            // 全屏且 orientation 为 2 时使用62dp的边距，否则使用16dp
            var topMargin = dp16
            if (isFullScreen && orientation == 2) {
                topMargin = dp62
            }
            // 调整箭头图标的位置
            ivArrow?.let { view ->
                view.post {
                    (view.layoutParams as FrameLayout.LayoutParams).topMargin = topMargin // 设置新的顶部边距
                    view.requestLayout() // 请求重新布局
                }
            }
            // 调整顶部集数显示视图的位置
            topDramaEpisode?.let { view ->
                view.post {
                    (view.layoutParams as FrameLayout.LayoutParams).topMargin = topMargin // 设置新的顶部边距
                    view.requestLayout() // 请求重新布局
                }
            }
        }
    }
}
