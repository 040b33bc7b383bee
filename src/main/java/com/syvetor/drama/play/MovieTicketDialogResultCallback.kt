/*
 * Sets up and shows the success dialog once a request result arrives. It first decides whether the
 * balance view should appear over `flAni` and whether the marker group applies, using DataCenter
 * markers, withdraw level codes and the bean's title. It then attaches the listener and the
 * granted and denied handlers, posts `PlayEventHandler(0)`, records the popup name and shows the
 * dialog. After that it shows the balance view and reports the popup according to the earlier
 * decisions. It ends with a presenter state refresh.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventReporter
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.PermissionDialog
import unnamed.PlayEventHandler
import unnamed.StringDecoder
import unnamed.UserInfo2
import unnamed.UserInfo3

    internal class MovieTicketDialogResultCallback(
        private val movieTicketBalanceBean: UserInfo3,
        private val marker: String,
        private val successDialog: PermissionDialog,
        private val activity: DramaPlayActivity,
        private val episode: DramaItem.Episode,
        private val successRunnable: (IntArray, IntArray) -> Unit,
        private val userStatisticalData: UserInfo2.UserStatistics,
        private val withdrawGuideTest: Int
    ) :
        (Boolean) -> Unit {
        override fun invoke(requestSuccess: Boolean) {
            // Set when the balance view is to be shown over flAni once the dialog appears
            val showBalanceAnimation = Ref.BooleanRef()
            // All three conditions must hold. For example, with a successful request,
            // `totalAddTicketTimes` of 1 and `isCode3` true, the flag and `notified` are both set.
            // With `totalAddTicketTimes` of 2 both stay unset.
            if (requestSuccess && userStatisticalData.totalAddTicketTimes <= 1 && UserUtil.instance.isCode3(withdrawGuideTest)) {
                showBalanceAnimation.element = true
                movieTicketBalanceBean.notified = true
            }
            // The primary marker set is checked first, so a marker found in both sets uses the
            // primary rule. That rule accepts withdraw codes 5, 7, 9 or 4. The secondary rule
            // accepts only code 2001. Both rules also require the title to match, and an unknown
            // marker yields false.
            val markerGroup = kotlin.run {
                if (DataCenter.collect().containsMarker(marker)) {
                    val withdrawLevel = DataCenter.collect().getWithdrawLevel()
                    (UserUtil.instance.isCode5(withdrawLevel) || UserUtil.instance.isCode7(withdrawLevel) || UserUtil.instance.isCode9(withdrawLevel) || UserUtil.instance.isCode4(withdrawLevel))
                            && movieTicketBalanceBean.title == StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else if (DataCenter.collect().containsSecondaryMarker(marker)) {
                    val fakeWithdrawLevel2 = DataCenter.collect().getWithdrawLevel()
                    UserUtil.instance.isCode2001(fakeWithdrawLevel2)
                            && movieTicketBalanceBean.title == StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    false
                }
            }
            successDialog.listener = movieTicketBalanceBean
            // This value is read once and shared by both handlers and the tracked popup name. The
            // dialog and its tracking therefore always agree on it.
            val isTokenMatched = UserGroupTestManager.getInstance().isTokenMatched()
            // Both handlers receive the same `BooleanRef` object rather than a copy of its value.
            // A write made through either handler is visible to the other and to the check after
            // `show`.
            successDialog.onGranted = (
                MovieTicketGrantedHandler(
                    activity,
                    isTokenMatched,
                    showBalanceAnimation,
                    episode,
                    movieTicketBalanceBean,
                    successRunnable
                )
            )
            successDialog.onDenied = (
                MovieTicketDeniedHandler(
                    showBalanceAnimation,
                    activity,
                    isTokenMatched,
                    episode,
                    movieTicketBalanceBean,
                    successRunnable
                )
            )
            // The event is posted and the popup name tracked before `show`, so both happen even if
            // showing the dialog hands control elsewhere.
            EventBus.getDefault().post(PlayEventHandler(0))

            DramaTracker.trackPopupName(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                if (isTokenMatched) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // The dialog is shown before the balance view is added over `flAni`.
            successDialog.show()
            // The animation case takes precedence over the marker group. Each branch reports a
            // popup show with its own decoded label.
            if (showBalanceAnimation.element) {
                activity.dramaBalanceView.show(activity.flAni, null, null, movieTicketBalanceBean)
                DramaEventReporter.reportPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
            } else if (markerGroup) {
                if (movieTicketBalanceBean.title == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    activity.dramaBalanceView.show(activity.flAni, null, null, movieTicketBalanceBean)
                }
                DramaEventReporter.reportPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
            } else {
                DramaEventReporter.reportPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
            }
            // The refresh runs last, on every branch.
            activity.presenter.refreshState()
        }
    }
