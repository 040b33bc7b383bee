/*
 * Wraps one of two concrete balance views and forwards every BalanceView call to it. In VIP mode
 * it builds DramaBalanceView2 directly. Otherwise the DataCenter version check picks
 * DramaBalanceView2 when it reports true and DramaBalanceView1 when it reports false. Until that
 * choice arrives, innerView is null, so the forwarded calls do nothing and onBackPressed returns
 * false. While attached to a window, it listens on the default EventBus and refreshes the inner
 * view when a BalanceRefreshEvent is posted.
 */
package com.syvetor.drama.play

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.BalanceRefreshEvent
import unnamed.BalanceView
import unnamed.UserInfo3

class DramaBalanceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), BalanceView {

    private var innerView: BalanceView? = null


    init {

        OperateModeUtil.instance.getOperateMode {
            if (it == OperateModeUtil.MODE_VIP) {
                val dramaBalanceView2 = DramaBalanceView2(context)
                innerView = dramaBalanceView2
                addView(dramaBalanceView2)
            } else {
                DataCenter.instance.isLotteryAndLevelWithdrawVersion(
                    createWithdrawCallback(
                        success = { type, amount ->
                            val dramaBalanceView2 = DramaBalanceView2(context)
                            innerView = dramaBalanceView2
                            addView(dramaBalanceView2)
                        },
                        fail = {
                            val dramaBalanceView2 = DramaBalanceView1(context)
                            innerView = dramaBalanceView2
                            addView(dramaBalanceView2)
                        }
                    )
                )
            }
        }
    }

    /**
     * Builds the two-argument callback that the version check expects. It calls success when the
     * first argument is true and fail otherwise.
     */
    private fun createWithdrawCallback(success: (Boolean, Int) -> Unit, fail: () -> Unit): (Boolean, Int) -> Unit =
        { isVersion, status -> if (isVersion) success(isVersion, status) else fail() }

    override fun clearContent() {
        innerView?.clearContent()
    }

    override fun setLoading(isLoadingMsValue: Boolean) {
        innerView?.setLoading(isLoadingMsValue)
    }

    override fun show(
        customImmersionLayout: ViewGroup?,
        fromRect: IntArray?,
        sourceLocation1: IntArray?,
        data: UserInfo3
    ) {
        // The wrapper becomes visible even if no inner view has been chosen yet.
        visibility = View.VISIBLE
        innerView?.show(customImmersionLayout, fromRect, sourceLocation1, data)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration follows the attach and detach lifecycle, so events are received only while
        // the view is in a window.
        EventBus.getDefault().register(this)
    }

    override fun onBackPressed(): Boolean {
        return innerView?.onBackPressed() ?: false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    override fun refresh() {
        innerView?.refresh()
    }

    /**
     * Delivered on the main thread, so the inner view can update its UI directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalanceEvent(it: BalanceRefreshEvent) {
        refresh()
    }
}
