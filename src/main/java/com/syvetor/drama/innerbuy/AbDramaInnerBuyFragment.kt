package com.syvetor.drama.innerbuy

import androidx.fragment.app.Fragment
import com.syvetor.drama.base.BasePresenterFragment
import unnamed.BasePresenter

/**
 * Base of the two inner-buy pages (DramaInnerBuyFragment, DramaInnerBuyFragmentB): a presenter page whose host
 * hears when the page is done, and which takes the back key first.
 */
abstract class AbDramaInnerBuyFragment<P : BasePresenter> : BasePresenterFragment<P>() {

    /** Told when the inner-buy page closes, with whether the purchase went through. */
    interface InnerBuyCallback {
        fun onInnerBuyFinished(fragment: Fragment, isSuccess: Boolean)
    }

    /** The same answer under the name the main page implements. */
    interface OnResult : InnerBuyCallback {
        fun onResult(fragment: Fragment, status: Boolean)

        override fun onInnerBuyFinished(fragment: Fragment, isSuccess: Boolean) = onResult(fragment, isSuccess)
    }

    var mInnerBuyCallback: InnerBuyCallback? = null
        private set

    fun setMInnerBuyCallback(callback: InnerBuyCallback?) {
        mInnerBuyCallback = callback
    }
}
