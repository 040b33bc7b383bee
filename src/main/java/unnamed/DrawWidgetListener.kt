/*
 * Stores each page change on the shared holder, ignoring its map, and forwards the completion map
 * unchanged to the page's callback.
 */
package unnamed

import com.bytedance.sdk.dp.IDPDrawListener

/**
 * 沉浸式小视频（draw）页面的翻页与播放回调：记下当前页供上下翻页，播完时告知页面的回调
 */
class DrawWidgetListener(
    private val drawAdCallback: DrawAdCallback,
    private val holder: DrawWidgetLoader.DrawWidgetHolder,
) : IDPDrawListener() {
    override fun onDPPageChange(position: Int, map: Map<String, Any>?) {
        holder.currentPage = position
    }

    override fun onDPVideoCompletion(map: Map<String, Any>?) {
        drawAdCallback.onComplete(map)
    }
}
