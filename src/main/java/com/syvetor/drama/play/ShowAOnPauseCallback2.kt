/*
 * With the group code, tries to show the A-onPause ad only if the presenter's isAnyUnlockType
 * accepts the code.
 */
package com.syvetor.drama.play

import android.app.Activity

/**
 * 命中分组时展示 A-onPause（无缓存时先预加载）
 */
class ShowAOnPauseCallback2(
    private val presenter: DramaPlayPresenter,
    private val activity: Activity,
) : (Int) -> Unit {

    override fun invoke(code: Int) {
        if (presenter.isAnyUnlockType(code)) {
            presenter.tryShowAOnPause(activity)
        }
    }
}
