package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.StringDecoder
import unnamed.UserGroupStrings

/**
 * Callback invoked with a boolean result in the start main flow.
 *
 * In both cases it dismisses the loading view, initializes load config for the presenter
 * and kicks off two single compare loads. When the result is false it also shows the
 * new-user red-pocket dialog.
 */
class StartMainFlowResultCallback(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : Function1<Boolean, Unit> {

    override fun invoke(result: Boolean) {
        if (result) {
            val host = presenter.dialogHost
            if (host != null) {
                host.dismissNewUserRedPocketLoadingView()
            }
            presenter.initLoadConfig(activity, UserGroupStrings.tagText)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.getInstance().startSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            ACompareLoadCenter.getInstance().startSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        } else {
            val host2 = presenter.dialogHost
            if (host2 != null) {
                host2.dismissNewUserRedPocketLoadingView()
            }
            val host3 = presenter.dialogHost
            if (host3 != null) {
                host3.showNewUserRedPocketDialog(true)
            }
            presenter.initLoadConfig(activity, UserGroupStrings.tagText, true)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.getInstance().startSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            ACompareLoadCenter.getInstance().startSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        }
    }
}
