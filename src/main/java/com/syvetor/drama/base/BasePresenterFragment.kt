/*
 * Ties a presenter's resume, pause and destroy calls to the fragment's lifecycle. The presenter is
 * created in onCreate after the superclass call, so it cannot be used before then.
 */
package com.syvetor.drama.base

import android.os.Bundle
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import unnamed.BasePresenter

/** A layout fragment with a presenter: [newBasePresenter] makes it, the fragment's lifecycle drives it. */
abstract class BasePresenterFragment<P : BasePresenter> : LayoutBaseFragment() {
    lateinit var presenter: P

    abstract fun newBasePresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = newBasePresenter()
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun onPause() {
        // The presenter pauses before the fragment's own teardown and resumes after the fragment's
        // onResume, so on each call it sees the fragment in its live state.
        presenter.pause()
        super.onPause()
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }
}
