/*
 * The page supplies the ad container view, then receives params, bindings and lifecycle events.
 * AdSlot is the control side, used for paging and playback.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * 沉浸式小视频（draw）页面的回调：广告容器、参数、绑定、展示、错误、关闭、完成
 */
interface DrawAdCallback {
    fun createContainerView(parent: ViewGroup): View

    fun onParamsReady(extra: Map<String, Any>)

    fun onViewBound(
        adView: View,
        adType: List<String>,
        position: Int,
        total: Int,
        cardInfo: CardInfo,
        extra: Map<String, Any>,
    )

    fun onShow(extra: Map<String, Any>)

    /**
     * Only onError and onComplete may receive a null extra map; the other methods always receive
     * one.
     */
    fun onError(code: Int, extra: Map<String, Any>?)

    fun onClosed()

    fun onComplete(extra: Map<String, Any>?)

    /** 页面的翻页与播放控制 */
    interface AdSlot {
        fun onPageNext()

        fun onPagePrev()

        fun pause()

        fun resume()
    }

    /** 当前卡片信息 */
    class CardInfo
}
