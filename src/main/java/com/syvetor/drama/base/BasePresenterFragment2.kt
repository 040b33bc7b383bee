/*
 * Fires lazyFetchData the first time the fragment is both resumed and not hidden, whichever of
 * onResume and onHiddenChanged sees that first.
 */
package com.syvetor.drama.base

import unnamed.BasePresenter

/** A presenter fragment that fetches its data once, when it is first shown ([lazyFetchData]). */
abstract class BasePresenterFragment2<P : BasePresenter> : BasePresenterFragment<P>() {
    private var fetched = false

    abstract fun lazyFetchData()

    override fun onResume() {
        super.onResume()
        // Both paths set the flag before calling, so the fetch runs at most once for each view.
        if (!fetched && !isHidden) {
            fetched = true
            lazyFetchData()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && !fetched && isResumed) {
            fetched = true
            lazyFetchData()
        }
    }

    override fun onDestroyView() {
        // A view rebuilt after the old one is destroyed, for example from the back stack, fetches
        // again.
        fetched = false
        super.onDestroyView()
    }
}
