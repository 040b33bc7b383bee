/*
 * Reacts to the outcome of the inner-screen ad load that StartMainFlowCodeHandler starts for code
 * 1005, where this handler is passed to presenter.initInnerScreenAdLoad. Both branches end the
 * same way: presenter.initLoadConfig is called with UserGroupStrings.tagText, then two
 * ACompareLoadCenter single loads start with the activity. The branches differ only in whether the
 * dialog is shown and whether needAutoShow is set.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.StringDecoder
import unnamed.UserGroupStrings

/**
 * Handles the StartMainFlow ad-load result. On either result it
 * dismisses the loading view and chains the config load; on failure
 * it also shows the red-pocket dialog.
 */
internal class StartMainFlowAdResultHandler(
    private val presenter: DramaMainPresenter,
    private val activity: Activity,
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        // The success path shows no dialog and leaves needAutoShow at its default; the early
        // return keeps the failure steps below from running as well.
        if (success) {
            presenter.dialogHost?.dismissNewUserRedPocketLoadingView()

            presenter.initLoadConfig(
                activity,
                UserGroupStrings.tagText,
            )
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.getInstance().startSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            ACompareLoadCenter.getInstance().startSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            return
        }

        // dialogHost is nullable, so if it is null both UI calls are skipped silently, yet the
        // config load and the two single loads below still run.
        presenter.dialogHost?.dismissNewUserRedPocketLoadingView()
        presenter.dialogHost?.showNewUserRedPocketDialog(true)

        // needAutoShow = true is the only change from the success call. The 1005 timeout lambda
        // and StartMainFlowFallbackAction repeat this same failure sequence step for step.
        presenter.initLoadConfig(
            activity,
            UserGroupStrings.tagText,
            needAutoShow = true,
        )
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ACompareLoadCenter.getInstance().startSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        ACompareLoadCenter.getInstance().startSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
    }
}
