/*
 * Sets up and shows the success movie-ticket dialog once a Boolean result arrives. It builds three
 * fresh BooleanRef flags from withdrawGuideTest using UserUtil's code checks and adjusts adShown
 * and notified on the balance bean. The same flag objects go to the granted and denied callbacks
 * and to ShowBalanceHandler, so all of them branch on one shared state. The listener and callbacks
 * are attached before show(). After that it posts PlayEventHandler(0), tracks the popup name,
 * shows the dialog and only then requests the operate mode that drives the balance view.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.DramaTracker
import unnamed.PermissionDialog
import unnamed.PlayEventHandler
import unnamed.StringDecoder
import unnamed.UserInfo3

class NeedShowRedPocketCallback(
    val movieTicketBalanceBean: UserInfo3,
    val withdrawGuideTest: Int,
    val successMovieTicketDialog: PermissionDialog,
    val playActivity: DramaPlayActivity
) :
    Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        // This is the default taken from guideType; the code-2 and code-4/9/10/11 branches below
        // override it to false.
        movieTicketBalanceBean.adShown = UserUtil.guideType == 2
        var isWithdrawGuideTest4 = Ref.BooleanRef()
        var isWithdrawGuideTest2 = Ref.BooleanRef()
        var isWithdrawGuideTest123 = Ref.BooleanRef()
        // Codes 1, 2 and 3 only count when p1 is true. Code 2 additionally forces adShown false
        // and notified true.
        if (p1) {
            if (UserUtil.isCode1(withdrawGuideTest) || UserUtil.isCode2(
                    withdrawGuideTest
                ) || UserUtil.isCode3(
                    withdrawGuideTest
                )
            ) {
                isWithdrawGuideTest123.element = true
            }
            if (UserUtil.isCode2(withdrawGuideTest)) {
                isWithdrawGuideTest2.element = true
                movieTicketBalanceBean.adShown = false
                movieTicketBalanceBean.notified = true
            }
        }

        // This check runs regardless of p1, so one of these codes sets the test4 flag even when p1
        // is false.
        if (UserUtil.isCode4(withdrawGuideTest) || UserUtil.isCode9(withdrawGuideTest)
            || UserUtil.isCode11(withdrawGuideTest) || UserUtil.isCode10(withdrawGuideTest)) {
            isWithdrawGuideTest4.element = true
            movieTicketBalanceBean.adShown = false
            movieTicketBalanceBean.notified = true
        }

        // The balance bean itself is the dialog's listener.
        successMovieTicketDialog.listener = movieTicketBalanceBean

        // one runnable shared by both dialog callbacks
        val successMovieTicketDramaDialogRunnable = SuccessMovieTicketDialogRunnable(playActivity, movieTicketBalanceBean)
        successMovieTicketDialog.onGranted = (
            OnGrantedCallback(
                playActivity, isWithdrawGuideTest2,
                isWithdrawGuideTest4,
                isWithdrawGuideTest123, successMovieTicketDramaDialogRunnable = successMovieTicketDramaDialogRunnable
            )
        )
        successMovieTicketDialog.onDenied = (
            DismissCallback(
                playActivity,
                isWithdrawGuideTest2,
                isWithdrawGuideTest4,
                isWithdrawGuideTest123,
                successMovieTicketDramaDialogRunnable
            )
        )
        EventBus.getDefault().post(
            PlayEventHandler(0)
        )
        DramaTracker.trackPopupName(
            playActivity.dramaItem,
            playActivity.moduleName,
            playActivity.moduleOrder,
            playActivity.searchKeywords,
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
        )
        // By this point the listener and both callbacks are already attached to the dialog.
        successMovieTicketDialog.show()
        OperateModeUtil.getInstance()
            .getOperateMode(
                ShowBalanceHandler(
                    playActivity,
                    movieTicketBalanceBean,
                    isWithdrawGuideTest2,
                    isWithdrawGuideTest4,
                    isWithdrawGuideTest123
                )
            )
    }
}
