/*
 * Exposes an SDK IDPWidget through the app's DramaDetailWidget interface by forwarding each call
 * to the wrapped widget. It keeps no state of its own: back handling, refresh, scrolling, episode
 * index and the hosted Fragment all come straight from the wrapped widget.
 */
package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.IDPWidget
import unnamed.DramaDetailWidget

/**
 * CSJ广告SDK实现
 */
class DramaWidgetWrapper(private val widget: IDPWidget) : DramaDetailWidget {
    override fun canBackPress(): Boolean {
        return widget.canBackPress()
    }

    override fun backRefresh() {
        widget.backRefresh()
    }

    override fun refresh() {
        widget.refresh()
    }

    override fun scrollToTop() {
        widget.scrollToTop()
    }

    override fun destroy() {
        widget.destroy()
    }

    override fun getFragment(): Fragment = widget.fragment

    override fun setCurrentDramaIndex(index: Int) {
        widget.setCurrentDramaIndex(index)
    }

    override fun getCurrentDramaIndex(): Int {
        return widget.currentDramaIndex
    }

    override fun seekToEpisode(index: Int, position: Long) {
        widget.seekTo(position)
    }
}
