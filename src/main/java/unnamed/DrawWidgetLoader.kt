/*
 * Builds a DPSdk draw widget and returns a holder that stores it, its fragment and a page index;
 * the holder implements the ad callback's slot interface, so it can move the widget one page
 * forward or back.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPWidget

class DrawWidgetLoader {
    
    /**
     * currentPage starts at -1 and this class never changes it, so a next-page request on that
     * initial value asks for page 0.
     */
    class DrawWidgetHolder : DrawAdCallback.AdSlot {
        var currentPage: Int = -1
        var fragment: Fragment? = null
        var widget: IDPWidget? = null
        override fun onPageNext() {
            try {
                val iDPWidget = this.widget
                iDPWidget?.setCurrentPage(this.currentPage + 1)
            } catch (th: Exception) {
            }
        }
        override fun onPagePrev() {
            try {
                val iDPWidget = this.widget
                iDPWidget?.setCurrentPage(this.currentPage - 1)
            } catch (th: Exception) {
            }
        }
        override fun pause() {
        }
        override fun resume() {
        }
    }
    
    /**
     * z toggles refresh and i sets the progress bar style; content and channel types are fixed at
     * 1, and the guide, follow, channel name and close controls are hidden.
     */
    fun loadWidget(
        z: Boolean = true,
        i: Int = 2,
        drawAdCallback: DrawAdCallback
    ): DrawWidgetHolder {
        val drawWidgetHolder = DrawWidgetHolder()
        val createDraw = DPSdk.factory().createDraw(
            DPWidgetDrawParams.obtain().enableRefresh(z).progressBarStyle(i).drawContentType(1)
                .drawChannelType(1).showGuide(false).hideFollow(true).hideChannelName(true)
                .hideClose(true, null).listener(DrawWidgetListener(drawAdCallback, drawWidgetHolder))
                .adListener(DrawAdListener())
        )
        drawWidgetHolder.widget = createDraw
        drawWidgetHolder.fragment = createDraw?.fragment
        return drawWidgetHolder
    }
}
