/*
 * Runs the ad-failure sequence with a session report added at the front. It matches the 1005
 * timeout lambda in StartMainFlowCodeHandler exactly, and StartMainFlowAdResultHandler's failure
 * branch apart from the report.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.DramaEventReporter
import unnamed.StringDecoder
import unnamed.UserGroupStrings

/**
 * Reports the session event, dismisses the loading view, shows the
 * red-pocket dialog, and chains the config load.
 */
internal class StartMainFlowFallbackAction(
    private val presenter: DramaMainPresenter,
    private val activity: Activity,
) : () -> Unit {

    override fun invoke() {
        // The event is reported before any UI change, so it is recorded even when dialogHost is
        // null.
        DramaEventReporter.reportSessionEvent()
        presenter.dialogHost?.dismissNewUserRedPocketLoadingView()
        presenter.dialogHost?.showNewUserRedPocketDialog(true)

        // As in the failure branch, needAutoShow is true, and the two startSingle calls run only
        // after initLoadConfig returns.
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
