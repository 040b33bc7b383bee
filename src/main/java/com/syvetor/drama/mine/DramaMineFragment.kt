/*
 * Hosts the mine page as a child fragment obtained through ARouter. It also keeps a process-wide
 * gate that holds callbacks until notifyFragmentLoadFinish is called. Each onViewCreated closes
 * the gate again, so callbacks registered afterwards wait for the next notify.
 */
package com.syvetor.drama.mine

import android.os.Bundle
import android.util.Base64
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
import unnamed.StringDecoder

/**
 * 我的页面
 */
class DramaMineFragment : LayoutBaseFragment() {
    companion object {
        private val fragmentLoadFinishCallbacks = CopyOnWriteArrayList<() -> Unit>()
        val isFragmentLoadFinish = AtomicBoolean(false)

        /**
         * Runs the queued callbacks in order under the companion lock, empties the queue and then
         * opens the gate. A later call finds the queue empty and only sets the flag again.
         */
        fun notifyFragmentLoadFinish() {
            synchronized(this) {
                if (fragmentLoadFinishCallbacks.isNotEmpty()) {
                    for (callBack in fragmentLoadFinishCallbacks) {
                        callBack.invoke()
                    }
                }
                fragmentLoadFinishCallbacks.clear()
                isFragmentLoadFinish.set(true)
            }
        }

        /**
         * The flag check and the queuing share the lock used by notify. As a result, a callback is
         * either run at once or queued before the next flush.
         */
        fun whenFragmentLoaded(
            callback: () -> Unit,
        ) {
            synchronized(this) {
                if (isFragmentLoadFinish.get()) {
                    callback.invoke()
                } else {
                    fragmentLoadFinishCallbacks.add(callback)
                }
            }
        }
    }

    private var mineFragment: LayoutBaseFragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFragmentLoadFinish.set(false)
        // The routed fragment receives the mine page path as a string extra and a boolean set to
        // true, and the result is cast to LayoutBaseFragment.
        mineFragment = ARouter.getInstance()
            .build(
                StringDecoder.decode(
                    Base64.decode("i6U7kd8eEY/JWw==\n", 0),
                    Base64.decode("7sROwKJqdOI=\n", 0)
                )
            )
            .withString(
                StringDecoder.decode(
                    Base64.decode("HgwWZTzCN3MPDCV2MM479xI=\n", 0),
                    Base64.decode("Y2V6ExWiWp4=\n", 0)
                ), DramaRouterPath.DRAMA_MINE_PAGE
            )
            .withBoolean(
                StringDecoder.decode(
                    Base64.decode("i13624QMGS/F\n", 0),
                    Base64.decode("6DqboOBpart1VI4=\n", 0)
                ), true
            )
            .navigation() as LayoutBaseFragment
        mineFragment?.also {
            addFragment(it)
        }
    }

    override fun onBackPressed(): Boolean {
        // Returns false when no child fragment was created.
        return mineFragment?.onBackPressed() ?: false
    }

    private fun addFragment(fragment: Fragment) {
        // The callback is registered before the transaction so that the child's start is observed,
        // and false limits it to direct children. When the routed child starts as a
        // CommonWebViewFragment, its web view gets a QuanWebViewCallback listener.
        childFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                super.onFragmentStarted(fm, f)
                if (fragment != f) return

                if (f is CommonWebViewFragment) {
                    f.mQuanWebView.setWebViewListener(QuanWebViewCallback())
                }
            }
        }, false)

        // The child replaces whatever is in the container and is allowed to reach RESUMED.
        // commitAllowingStateLoss commits even after state has been saved, but the transaction may
        // then be lost on restore.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_mine_fragment
    }
}
