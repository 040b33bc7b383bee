package unnamed

import com.syvetor.drama.review.TabBaiduNewsFragment4

// The channels of the news page (its second layout) arrive: the page builds its tabs
class ChannelsCallbackAlt(private val host: TabBaiduNewsFragment4) : (List<String>) -> Unit {
    override fun invoke(channels: List<String>) {
        host.onChannelsLoaded(channels)
    }
}
