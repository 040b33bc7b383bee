package unnamed

import androidx.fragment.app.Fragment
import com.syvetor.drama.review.TabBaiduNewsItemFragment

// A channel's news fragment is ready: the tab shows it, with the step that refreshes it
class NewsFragmentCallback(private val host: TabBaiduNewsItemFragment) : (Fragment, Runnable) -> Unit {
    override fun invoke(fragment: Fragment, refresh: Runnable) {
        host.onDpFragmentReady(fragment, refresh)
    }
}
