package com.syvetor.drama.base

import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.activity.BaseLoadingActivity
import unnamed.BasePresenter
import unnamed.TitleBarOptions

/**
 * A page with a presenter: [newBasePresenter] makes it before the page is built, the activity's lifecycle drives
 * it; the status bar takes the colour resource [statusBarColor] ([statusBarMColor] from Android M) unless the page
 * draws under a translucent bar ([isNeedTranslateBar]).
 */
abstract class BasePresenterActivity2<P : BasePresenter> : BaseLoadingActivity() {
    lateinit var presenter: P

    abstract fun newBasePresenter(): P

    open fun isNeedTranslateBar(): Boolean = false

    open fun titleBarOptions(): TitleBarOptions? = null

    open fun statusBarColor(): Int = 0

    open fun statusBarMColor(): Int = statusBarColor()

    override fun onCreate(savedInstanceState: Bundle?) {
        presenter = newBasePresenter()
        super.onCreate(savedInstanceState)
        if (isNeedTranslateBar()) {
            BarUtils.transparentStatusBar(this)
        } else {
            val color = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) statusBarMColor() else statusBarColor()
            if (color != 0) BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, color))
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun onPause() {
        presenter.pause()
        super.onPause()
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }
}
