package unnamed

import com.syvetor.drama.review.TabBaiduNewsFragment

// The channels of the news page arrive: the page builds its tabs
class ChannelsCallback(private val host: TabBaiduNewsFragment) : (List<String>) -> Unit {
    override fun invoke(channels: List<String>) {
        host.onChannelsLoaded(channels)
    }
}
