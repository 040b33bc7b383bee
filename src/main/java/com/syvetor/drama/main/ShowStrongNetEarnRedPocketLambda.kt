/*
 * Adapts an untyped two-argument callback into a typed handler that wires up and shows the
 * fragment's new-user red pocket success dialog. Given a DramaItem and a string, it sets the
 * dialog's granted and denied handlers, then runs a task through the main service that may report
 * a popup show, displays the dialog and later posts a balance refresh event.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.main.IMainService
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.ThreadUtils2
import unnamed.BalanceRefreshEvent
import unnamed.Callback2
import unnamed.DramaEventReporter
import unnamed.DramaItem
import unnamed.StringDecoder

class ShowStrongNetEarnRedPocketLambda(
    fragment: DramaMainFragment, isCanWithdraw: Boolean
) : Callback2<Any?, Any?, Any> {
    private val isCanWithdraw: Boolean
    private val fragment: DramaMainFragment

    init {
        this.fragment = fragment
        this.isCanWithdraw = isCanWithdraw
    }

    override fun invoke(
        o: Any?, o1: Any?
    ): Any {
        // A wrong argument type fails the cast with ClassCastException. Unit satisfies the
        // non-null Any return.
        invoke(o as DramaItem, o1 as String)
        return Unit
    }

    fun invoke(
        dramaItem: DramaItem, s: String
    ) {
        // The handlers are set before the task shows the dialog, so they are in place when the
        // user responds.
        fragment.newUserRedPocketSuccessDialog.onGranted = NewUserDialogDismissCallback(dramaItem)
        fragment.newUserRedPocketSuccessDialog.onDenied = StrongNetActionCallback(isCanWithdraw, dramaItem, fragment, s)
        val service: IMainService = ComponentManager.getInstance().getMainService()
        service.runTask(Runnable {
            // The popup report is sent only when the group check yields true.
            UserUtil.isWithdrawGuideTestGroup {
                if (it) {
                    DramaEventReporter.reportPopupShow(
                        StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()
                        ), dramaItem
                    )
                }
            }
            // This call comes after the group check call, not inside its callback, so the dialog
            // is shown whatever the check yields.
            fragment.newUserRedPocketSuccessDialog.show()
            //延迟发送余额刷新事件
            ThreadUtils2.postMainDelayed(Runnable { EventBus.getDefault().post(BalanceRefreshEvent()) }, 300)
        })
    }
}
