/*
 * Hosts a web page fragment obtained through ARouter inside its container, and lets other code
 * defer work until that page reports it has loaded. The companion holds a process-wide loaded flag
 * and a queue of pending callbacks. runWhenFragmentLoaded either runs a callback at once or queues
 * it, and notifyFragmentLoaded drains the queue and sets the flag. onViewCreated resets the flag,
 * so each new view starts waiting again. Back presses are forwarded to the hosted child.
 */
package com.syvetor.drama.fuli

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.web.CommonWebViewFragment
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.FragmentUtils
import unnamed.StringDecoder

class DramaFuliFragment : LayoutBaseFragment() {

    companion object {
        private val fragmentLoadFinishCallbacks: CopyOnWriteArrayList<() -> Unit> = CopyOnWriteArrayList()
        private val isFragmentLoadFinish: AtomicBoolean = AtomicBoolean(false)

        /**
         * Queued callbacks run in order on the calling thread, then the queue is cleared and the
         * flag set, all under the companion lock. This keeps runWhenFragmentLoaded from queuing a
         * callback between the drain and the flag being set.
         */
        fun notifyFragmentLoaded() {
            synchronized(this@Companion) {
                if (fragmentLoadFinishCallbacks.isNotEmpty()) {
                    fragmentLoadFinishCallbacks.forEach {
                        it()
                    }
                }
                fragmentLoadFinishCallbacks.clear()
                getFragmentLoadFinish().set(true)
            }
        }

        fun getFragmentLoadFinish(): AtomicBoolean {
            return isFragmentLoadFinish
        }

        /**
         * Holding the same lock as notifyFragmentLoaded means a callback either sees the flag set
         * and runs now, or is queued before the next drain.
         */
        fun runWhenFragmentLoaded(callback: () -> Unit) {
            synchronized(this@Companion) {
                if (getFragmentLoadFinish().get()) {
                    callback()
                } else {
                    fragmentLoadFinishCallbacks.add(callback)
                }
            }
        }

    }

    private var fuliFragment: LayoutBaseFragment? = null

    override fun layoutResID(): Int {
        return R.layout.gz_drama_fuli_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Callbacks registered after this reset wait for the next notifyFragmentLoaded.
        isFragmentLoadFinish.set(false)
        // The route builds a fragment carrying the supplied URL and a boolean extra; a null
        // navigation result means nothing is added.
        DramaRouterPath.openFuLiPage { url ->
            fuliFragment = ARouter
                .getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), url).withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true
                ).navigation() as LayoutBaseFragment?
            fuliFragment?.apply {
                addFragment(this)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Returns false when there is no child, leaving back handling to the host.
        return fuliFragment?.onBackPressed() ?: false
    }

    private fun addFragment(skillFragment: LayoutBaseFragment) {
        if (FragmentUtils.isFragmentUnavailable(this, parentFragment)) {
            return
        }
        // The callback is non-recursive (false), and it attaches a WebViewListener only when this
        // exact child starts and is a CommonWebViewFragment.
        childFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                super.onFragmentStarted(fm, f)
                if (skillFragment == f && f is CommonWebViewFragment) {
                    f.apply {
                        mQuanWebView.setWebViewListener(WebViewListener())
                    }
                }
            }
        }, false)
        // replace swaps out any earlier child in the container. setMaxLifecycle lets the child
        // reach RESUMED, and commitAllowingStateLoss avoids an exception if this fragment's state
        // is already saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, skillFragment)
            .setMaxLifecycle(skillFragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

}
