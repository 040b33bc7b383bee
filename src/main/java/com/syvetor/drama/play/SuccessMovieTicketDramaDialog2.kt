/*
 * A result dialog for an award: onStart reads flags and amounts from the inherited listener and
 * picks between an experience-only layout (group gExp) and an experience-plus-balance layout
 * (group gExpBalance), which it switches inside a DataCenter callback. onPreShow and onDismissed
 * both record the on-window bounds of the visible icon views into ticketRect and iconRect. The
 * close button and the auto-close countdown set pendingCallback to onGranted, and tvGo sets it to
 * onDenied. onDismissed then calls pendingCallback with those bounds before handing over to the
 * base class.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import io.reactivex.disposables.Disposable
import unnamed.DimenUtil
import unnamed.PermissionDialog
import unnamed.StringDecoder

class SuccessMovieTicketDramaDialog2(activity: Activity) : PermissionDialog(activity) {
    private var container: ViewGroup? = null
    /**
     * Bounds as [x, y, width, height] in window coordinates, or null when the view had no size
     * when it was measured.
     */
    private var ticketRect: IntArray? = null
    private var iconRect: IntArray? = null
    /**
     * Chosen by whichever control closes the dialog, and run once in onDismissed with (ticketRect,
     * iconRect); while it is null, dismissing calls no callback.
     */
    private var pendingCallback: ((IntArray?, IntArray?) -> Unit)? = null
    private var ivSuccessOverTitle: ImageView? = null
    private var ivTitle: ImageView? = null
    private var ivMoveTicket: ImageView? = null
    private var ivMoveTicket2: ImageView? = null
    private var ivRedPocket: ImageView? = null
    private var tvExpNum: TextView? = null
    private var tvExpUnit: TextView? = null
    private var tvExpUnit2: TextView? = null
    private var tvExpNum2: TextView? = null
    private var tvBalanceNum: TextView? = null
    private var tvBalanceUnit: TextView? = null
    private var tvTicketTitle: TextView? = null
    private var tvBalanceDesc: TextView? = null
    private var dramaBalanceView: DramaBalanceView? = null
    private var flAni: ViewGroup? = null
    /**
     * Lazy, so the group lookup happens on first access, once the layout has been inflated, rather
     * than while the dialog is being constructed.
     */
    private val gExpBalance by lazy { findViewById<Group>(R.id.g_exp_balance) }
    private val gExp by lazy { findViewById<Group>(R.id.g_exp) }
    private var tvAutoCloseTime: TextView? = null

    private var tvGo: TextView? = null

    /**
     * 自动关闭倒计时的计时器
     */
    private var failureWindowcoloseDisposable: Disposable? = null

    @SuppressLint
    private fun startCountdown() {
        // Disposing the previous timer first means calling startCountdown again restarts the
        // countdown instead of running two timers that both dismiss.
        failureWindowcoloseDisposable?.dispose()
        // interval(0, 1s) emits 0, 1, 2, 3, and so on, and the label shows 3 − s, giving 3, 2, 1,
        // 0. Ticks are observed on the main thread, so the label update and the dismiss happen
        // there.
        failureWindowcoloseDisposable = io.reactivex.Observable.interval(0, 1, java.util.concurrent.TimeUnit.SECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { s ->
                tvAutoCloseTime?.setText((3 - s).toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // At s = 3, about three seconds after start, the timer stops itself and the dialog
                // closes along the granted path.
                if (s >= 3) {
                    failureWindowcoloseDisposable?.dispose()
                    dismissGranted()
                }
            }
    }

    private fun dismissGranted() {
        // Must be set before dismiss(), because onDismissed reads pendingCallback to decide which
        // callback to invoke.
        pendingCallback = onGranted
        dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog2
    }

    /**
     * 返回视图在窗口中的 [x, y, width, height]，视图尚未测量时返回 null
     */
    private fun captureRect(it: View): IntArray? {
        // Example: a 120×80 view at window position (40, 300) yields [40, 300, 120, 80]. A view
        // with zero width or height yields null, so callers can tell that the view was not laid
        // out.
        val rect = intArrayOf(0, 0)
        if (it.width > 0 && it.height > 0) {
            it.getLocationInWindow(rect)
            return intArrayOf(rect[0], rect[1], it.width, it.height)
        }
        return null
    }

    override fun onPreShow() {
        super.onPreShow()
        // In the balance layout, iconRect comes from ivMoveTicket and ticketRect from ivRedPocket.
        if (gExpBalance?.visibility == View.VISIBLE) {
            ivMoveTicket?.let {
                iconRect = captureRect(it)
            }
            ivRedPocket?.let {
                ticketRect = captureRect(it)
            }
        }
        // This block also runs when gExpBalance is visible, so in that case iconRect ends up
        // holding ivMoveTicket2's bounds.
        if (gExpBalance?.visibility == View.VISIBLE || gExp?.visibility == View.VISIBLE) {
            ivMoveTicket2?.let {
                iconRect = captureRect(it)
            }
        }
        // The balance animation starts on flAni only when the listener reports notified, using
        // whichever bounds were captured above.
        listener?.also {
            if (it.notified) {
                flAni?.let { ani ->
                    dramaBalanceView?.show(ani, iconRect, ticketRect, it)
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // Back presses and taps outside the dialog do not close it, so it closes through tvGo,
        // iv_close or the countdown.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container = findViewById(R.id.container)
        ivSuccessOverTitle = findViewById(R.id.iv_success_over_title)
        ivTitle = findViewById(R.id.iv_title)
        ivMoveTicket = findViewById(R.id.iv_move_tickect)
        ivMoveTicket2 = findViewById(R.id.iv_move_tickect2)
        ivRedPocket =  findViewById(R.id.iv_red_pocket)
        tvExpNum =  findViewById(R.id.tv_exp_num)
        tvExpUnit =  findViewById(R.id.tv_exp_unit)
        tvExpUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvExpUnit2 =  findViewById(R.id.tv_exp_unit2)
        tvExpUnit2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvExpNum2 =  findViewById(R.id.tv_exp_num2)
        tvBalanceNum =  findViewById(R.id.tv_balance_num)
        tvBalanceUnit =  findViewById(R.id.tv_balance_unit)
        tvBalanceUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvTicketTitle =  findViewById(R.id.tv_tickect_title)
        tvBalanceDesc =  findViewById(R.id.tv_balance_desc)
        tvAutoCloseTime =  findViewById(R.id.auto_close_time_tv)
        tvAutoCloseTime?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        dramaBalanceView = findViewById(R.id.drama_balance_view)
        dramaBalanceView?.setLoading(false)
        flAni = findViewById(R.id.fl_ani)
        tvGo = findViewById(R.id.iv_go)
        tvGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Takes the denied path, and hides the balance view before dismissing.
        tvGo?.setOnClickListener {
            pendingCallback = onDenied
            dramaBalanceView?.visibility = View.INVISIBLE
            dismiss()
        }
        // The close icon counts as granted, the same as the countdown running out.
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dramaBalanceView?.visibility = View.INVISIBLE
            dismissGranted()
        }
        // ivMoveTicket2 and ivRedPocket get the same drawable, while ivMoveTicket gets a different
        // one.
        ivMoveTicket2?.setImageResource(R.drawable.hh_drama_detail_exp)
        ivRedPocket?.setImageResource(R.drawable.hh_drama_detail_exp)
        ivMoveTicket?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    override fun onDismissed() {
        // Stops the countdown so that it cannot call dismissGranted after the dialog is already
        // closed.
        failureWindowcoloseDisposable?.dispose()
        // Bounds are captured again here because onStart's visibility switch may have changed
        // which views are shown since onPreShow ran.
        if (gExpBalance?.visibility == View.VISIBLE) {
            ivMoveTicket?.let {
                iconRect = captureRect(it)
            }
            ivRedPocket?.let {
                ticketRect = captureRect(it)
            }
        }
        if (gExpBalance?.visibility == View.VISIBLE || gExp?.visibility == View.VISIBLE) {
            ivMoveTicket2?.let {
                iconRect = captureRect(it)
            }
        }
        // The callback receives ticketRect first and then iconRect, before the base class finishes
        // the dismissal.
        pendingCallback?.invoke(ticketRect, iconRect)
        super.onDismissed()
    }

    @SuppressLint
    override fun onStart() {
        super.onStart()
        listener?.also {l ->
            if (l.adShown) {
                tvAutoCloseTime?.let {
                    it.visibility = View.VISIBLE
                    startCountdown()
                }
            } else {
                tvAutoCloseTime?.visibility = View.GONE
            }
            // toInt() truncates the product toward zero: a 0.5 award with 7 episodes gives 3.5,
            // which is shown as 3.
            DataCenter.instance.getEpisodeBalanceAward {b ->
                tvBalanceDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (b * l.accountInfo.getEpisodeCount()).toInt() + ""
            }
            // notified is checked before isOver, so isOver has no effect when notified is set.
            // Both the notified branch and the default branch use the 205×40 title image and hide
            // ivSuccessOverTitle.
            if (l.notified) {
                ivTitle?.also {
                    it.layoutParams.width = DimenUtil.dimenPx(R.dimen.gz_dp_205)
                    it.layoutParams.height = DimenUtil.dimenPx(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    it.requestLayout()
                }
                tvGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ivSuccessOverTitle?.visibility = View.INVISIBLE
            }
            else if (l.isOver) {
                // Only the isOver case uses the narrower 175-dp title and shows
                // ivSuccessOverTitle.
                ivTitle?.also {
                    it.layoutParams.width = DimenUtil.dimenPx(R.dimen.gz_dp_175)
                    it.layoutParams.height = DimenUtil.dimenPx(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                    it.requestLayout()
                }
                tvGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ivSuccessOverTitle?.visibility = View.VISIBLE
            } else {
                ivTitle?.also {
                    it.layoutParams.width = DimenUtil.dimenPx(R.dimen.gz_dp_205)
                    it.layoutParams.height = DimenUtil.dimenPx(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    it.requestLayout()
                }
                tvGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ivSuccessOverTitle?.visibility = View.INVISIBLE
            }
            DataCenter.instance.getBalanceInfo {v ->
                if (l.awardBalance <= 0) {
                    ivMoveTicket?.visibility = View.INVISIBLE
                    ivRedPocket?.visibility = View.INVISIBLE
                    tvBalanceNum?.visibility = View.INVISIBLE
                    tvBalanceUnit?.visibility = View.INVISIBLE
                    tvTicketTitle?.visibility = View.INVISIBLE
                    gExpBalance?.visibility = View.INVISIBLE
                    tvExpUnit?.visibility = View.INVISIBLE
                    tvExpNum?.visibility = View.INVISIBLE

                    gExp?.visibility = View.VISIBLE
                    ivMoveTicket2?.visibility = View.VISIBLE
                    tvExpNum2?.visibility = View.VISIBLE
                    tvExpUnit2?.visibility = View.VISIBLE
                } else {
                    tvTicketTitle?.visibility = View.INVISIBLE

                    ivMoveTicket2?.visibility = View.INVISIBLE

                    gExp?.visibility = View.INVISIBLE
                    tvExpNum2?.visibility = View.INVISIBLE
                    tvExpUnit2?.visibility = View.INVISIBLE

                    gExpBalance?.visibility = View.VISIBLE
                    ivMoveTicket?.visibility = View.VISIBLE
                    ivRedPocket?.visibility = View.VISIBLE
                    tvBalanceNum?.visibility = View.VISIBLE
                    tvBalanceUnit?.visibility = View.VISIBLE
                    tvExpUnit?.visibility = View.VISIBLE
                    tvExpNum?.visibility = View.VISIBLE
                }
                // The labels are filled in both branches whatever the layout: tvExpNum2 and
                // tvBalanceNum show awardExp, and tvExpNum shows token, each with a plus sign in
                // front (awardExp 20 gives "+20").
                tvExpNum2?.text = "+" + l.awardExp
                tvExpNum?.text = "+" + l.token
                tvExpUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                tvBalanceNum?.text = "+" + l.awardExp
                tvBalanceUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
    }
}
