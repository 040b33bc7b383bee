/*
 * Puts a draw-ad fragment from the component provider inside this fragment's own layout, and
 * passes pause and resume to it. Once the view exists, buildDrawWidget asks the provider for a
 * widget. Its callback stores the returned fragment and swaps it into R.id.container. onVideoPause
 * and onVideoResume reach the fragment through onHiddenChanged, and do nothing until the callback
 * has fired.
 */
package com.syvetor.drama.review

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R

@Route(path = "/Drama/CSJVideoFragment")
class CSJVideoFragment : LayoutBaseFragment() {

    private var csjFragment: Fragment? = null

    override fun layoutResID(): Int {
        return R.layout.gz_csj_video_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buildDrawWidget()
    }

    /**
     * replace drops any fragment already in the container. setMaxLifecycle lets the child reach
     * RESUMED.
     */
    private fun addFragment(fragment: Fragment) {
        val transition = childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        // Allowing state loss keeps the commit from throwing when the provider answers after the
        // host has saved its state.
        transition.commitAllowingStateLoss()
    }

    private fun buildDrawWidget() {
        ComponentManager.getInstance().getDrawAdProvider().createDrawWidget(
            context,
            true,
            2,
            CSJVideoFragmentCallback()
        ) { fragment, _ ->
            csjFragment = fragment
            addFragment(fragment)
        }
    }

    fun onVideoPause() {
        csjFragment?.onHiddenChanged(true)
    }

    fun onVideoResume() {
        csjFragment?.onHiddenChanged(false)
    }
}
