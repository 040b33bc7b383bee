/*
 * Maps a start-flow code to a callback and passes it to
 * UserUtil.instance.needShowNewUserRedPocket, so UserUtil makes the red-pocket decision and the
 * callback carries out the follow-up. The callbacks for 1001 and 1004 receive the activity, while
 * those for 1002 and 1003 receive only the presenter. Code 1005 is handled inline. Its callback
 * shows a loading view, records presenter.startTime, starts an inner-screen ad load wired to
 * StartMainFlowAdResultHandler and StartMainFlowDialogShowAction, and arms a timeout that runs the
 * ad handler's failure sequence. A code such as 0 or 1006 matches no branch.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.util.UserUtil
import unnamed.DramaEventReporter
import unnamed.StringDecoder
import unnamed.UserGroupStrings

/**
 * StartMainFlow code dispatch. Switches on the runtime `code`
 * (1001..1005) and hands the matching callback to
 * `needShowNewUserRedPocket`; any other code falls back to the
 * new-user tip check.
 */
internal class StartMainFlowCodeHandler(
    private val presenter: DramaMainPresenter,
    private val activity: Activity,
) : (Int) -> Unit {

    override fun invoke(code: Int) {
        when (code) {
            1001 -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.instance.needShowNewUserRedPocket(
                    StartMainFlowCallback1(presenter, activity)
                )
            }
            1002 -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.instance.needShowNewUserRedPocket(
                    StartMainFlowCallback2(presenter)
                )
            }
            1003 -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.instance.needShowNewUserRedPocket(
                    StartMainFlowCallback3(presenter)
                )
            }
            1004 -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.instance.needShowNewUserRedPocket(
                    StartMainFlowCallback4(presenter, activity)
                )
            }
            1005 -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.instance.needShowNewUserRedPocket(
                    showNewUserDialog@{ needShow, _ ->
                        if (!needShow) return@showNewUserDialog
                        // This point is reached only when UserUtil reports needShow as true, and
                        // the second callback argument is ignored. The UI and ad work is submitted
                        // through the main service's execute instead of running directly inside
                        // the callback.
                        val servier = ComponentManager.getInstance().getMainService()
                        servier.execute {
                            presenter.dialogHost?.showNewUserRedPocketLoadingView()
                            // The time is set just before the ad load and timer start, so it marks
                            // the start of this attempt. Each 1005 run overwrites it.
                            presenter.startTime = System.currentTimeMillis()
                            // The two handlers passed here are built fresh on every run and share
                            // this presenter and activity.
                            presenter.initInnerScreenAdLoad(
                                activity,
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StartMainFlowAdResultHandler(presenter, activity),
                                StartMainFlowDialogShowAction(presenter),
                            )

                            // If the timer fires, it reports a session event and then runs the
                            // same dismiss, dialog, auto-show config load and two single loads as
                            // the ad handler's failure branch.
                            presenter.startInnerAdTimer(timeoutCallback = {
                                DramaEventReporter.reportSessionEvent()
                                presenter.dialogHost?.dismissNewUserRedPocketLoadingView()
                                presenter.dialogHost?.showNewUserRedPocketDialog(true)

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
                            })
                        }
                    }
                )
            }
            else -> presenter.checkNewUserTip()
        }
    }
}
