/*
 * With the withdraw-guide group code, tries to show the A-onPause ad through the presenter only if
 * UserUtil.isCode1005 accepts the code.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.util.UserUtil

/**
 * 命中分组时展示 A-onPause（无缓存时先预加载）
 */
class ShowAOnPauseCallback1(
    private val presenter: DramaPlayPresenter,
    private val activity: Activity,
) : (Int) -> Unit {

    override fun invoke(code: Int) {
        if (UserUtil.instance.isCode1005(code)) {
            presenter.tryShowAOnPause(activity)
        }
    }
}
