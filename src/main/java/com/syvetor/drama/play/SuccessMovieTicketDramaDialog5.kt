/*
 * Shows a non-cancelable success dialog for a movie ticket award and, on dismissal, reports the
 * window rectangles of the ticket and red-pocket images to either the inherited onGranted or
 * onDenied callback. onInitViews binds views and click handlers, and onStart picks the title,
 * starts an optional countdown and, once user data arrives, switches between the experience-only
 * layout and the experience-plus-balance layout. The go button, the close button and the countdown
 * all pick a callback into resultCallback before dismissing, and onDismiss measures the visible
 * images and passes both rectangles to it. onPreShow measures the same images and hands them to
 * dramaBalanceView when the listener title matches.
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
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.DimenUtil
import unnamed.PermissionDialog
import unnamed.StringDecoder

class SuccessMovieTicketDramaDialog5(activity: Activity) : PermissionDialog(activity) {

    /**
     * Lookups are deferred until first access, so they run against the inflated layout; either
     * group may be null if the layout lacks that id.
     */
    private val expBalanceGroupLazy = lazy {
        findViewById<Group?>(R.id.g_exp_balance)
    }

    private val expGroupLazy = lazy {
        findViewById<Group?>(R.id.g_exp)
    }


    private val expGroup by expGroupLazy
    private val expBalanceGroup by expBalanceGroupLazy

    /**
     * Filled in onInitViews; every use goes through a safe call, so a missing id leaves the field
     * null and its updates are skipped.
     */
    private var container: ViewGroup? = null
    private var successOverTitleView: ImageView? = null
    private var titleView: ImageView? = null
    private var moveTicketView: ImageView? = null
    private var moveTicket2View: ImageView? = null
    private var redPocketView: ImageView? = null
    private var expNumView: TextView? = null
    private var expUnitView: TextView? = null
    private var expNum2View: TextView? = null
    private var expUnit2View: TextView? = null
    private var balanceNumView: TextView? = null
    private var balanceUnitView: TextView? = null
    private var balanceDescView: TextView? = null
    private var goButtonView: TextView? = null
    private var ticketTitleView: TextView? = null
    private var autoCloseTimeView: TextView? = null
    private var dramaBalanceView: DramaBalanceView? = null
    private var aniContainer: ViewGroup? = null

    /**
     * Each holds [x, y, width, height] from getViewRect, or null if the image had no size when
     * last measured.
     */
    private var ticketRect: IntArray? = null
    private var redPocketRect: IntArray? = null

    /**
     * Chosen just before dismiss(): onGranted from onExit, onDenied from the go button, and called
     * in onDismiss with (redPocketRect, ticketRect) in that order.
     */
    private var resultCallback: Function2<IntArray?, IntArray?, Unit>? = null

    /**
     * Held so a second start, a finished countdown, or onDismiss can stop the ticking timer.
     */
    private var countdownDisposable: Disposable? = null

    @SuppressLint("CheckResult")
    private fun initCountdownOnGo() {
        // Stops any earlier timer so two countdowns never update the same label.
        countdownDisposable?.dispose()

        // Emits 0 at once and then 1, 2, 3 each second, with the label updated on the main thread.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { num ->
                autoCloseTimeView?.text = (AUTO_CLOSE_TIME - num).toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // With AUTO_CLOSE_TIME of 3, the label shows 3, 2, 1, 0, and at num 3 the timer
                // stops and onExit dismisses the dialog.
                if (num >= AUTO_CLOSE_TIME) {
                    countdownDisposable?.dispose()
                    onExit()
                }
            }
    }

    // Returns [x, y, width, height] in window coordinates, or null while the view has no size yet.
    private fun getViewRect(view: View) : IntArray? {
        // Receives the x and y that getLocationInWindow writes.
        val tmps = IntArray(2)
        return if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(tmps)
            intArrayOf(  tmps[0],  tmps[1], view.width, view.height)
        } else {
            null
        }
    }

    private fun onExit() {
        // Auto-close and the close button both count as granted, so the inherited onGranted will
        // get the rectangles.
        resultCallback = onGranted
        dismiss()
    }

    override fun onPreShow() {
        super.onPreShow()

        // The red-pocket layout is showing, so both its ticket and red-pocket images are measured.
        if (expBalanceGroup?.visibility == View.VISIBLE) {
            moveTicketView?.let {
                ticketRect = getViewRect(it)
            }
            redPocketView?.let {
                redPocketRect = getViewRect(it)
            }
        }

        // Runs after the block above, so whenever it applies ticketRect ends up as
        // moveTicket2View's rectangle.
        if (expBalanceGroup?.visibility == View.VISIBLE || expGroup?.visibility == View.VISIBLE) {
            moveTicket2View?.let {
                ticketRect = getViewRect(it)
            }
        }

        // Only a listener whose title equals the decoded string triggers the balance animation;
        // any other listener skips it.
        listener?.takeIf { it.title == StringDecoder.decode(byteArrayOf(), byteArrayOf()) }?.apply {
            // Leaves onPreShow without showing the animation when fl_ani is absent.
            val container = this@SuccessMovieTicketDramaDialog5.aniContainer ?: return
            dramaBalanceView?.show(container, ticketRect, redPocketRect, this)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog5
    }

    override fun onInitViews() {
        super.onInitViews()
        // Back and outside taps cannot close it, so every exit goes through a path that sets
        // resultCallback.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        container = findViewById(R.id.container)
        successOverTitleView = findViewById(R.id.iv_success_over_title)
        titleView = findViewById(R.id.iv_title)
        moveTicketView = findViewById(R.id.iv_move_tickect)
        moveTicket2View = findViewById(R.id.iv_move_tickect2)
        redPocketView = findViewById(R.id.iv_red_pocket)
        expNumView = findViewById(R.id.tv_exp_num)
        expUnitView = findViewById(R.id.tv_exp_unit)
        expUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        expUnit2View = findViewById(R.id.tv_exp_unit2)
        expUnit2View?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        expNum2View = findViewById(R.id.tv_exp_num2)
        balanceNumView = findViewById(R.id.tv_balance_num)
        balanceUnitView = findViewById(R.id.tv_balance_unit)
        balanceUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ticketTitleView = findViewById(R.id.tv_tickect_title)
        balanceDescView = findViewById(R.id.tv_balance_desc)
        autoCloseTimeView = findViewById(R.id.auto_close_time_tv)
        autoCloseTimeView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        dramaBalanceView = findViewById(R.id.drama_balance_view)
        dramaBalanceView?.setLoading(false)
        aniContainer = findViewById(R.id.fl_ani)

        goButtonView = findViewById(R.id.iv_go)
        goButtonView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Picks onDenied and hides the balance view before dismissing, so onDismiss reports the
        // rectangles to onDenied.
        goButtonView?.setOnClickListener {
            resultCallback = onDenied
            dramaBalanceView?.visibility = View.INVISIBLE
            dismiss()
        }

        // Hides the balance view, then exits like the countdown does, reporting to onGranted.
        findViewById<View?>(R.id.iv_close)?.setOnClickListener {
            dramaBalanceView?.visibility = View.INVISIBLE
            onExit()
        }
        // moveTicket2View and redPocketView share the exp image, while moveTicketView gets the
        // red-pocket image.
        moveTicket2View?.setImageResource(com.syvetor.drama.R.drawable.hh_drama_detail_exp)
        redPocketView?.setImageResource(com.syvetor.drama.R.drawable.hh_drama_detail_exp)
        moveTicketView?.setImageResource(com.syvetor.drama.R.drawable.hh_drama_detail_red_pocket)

    }


    override fun onDismiss() {
        // Stops the countdown so it cannot call onExit on a dismissed dialog.
        countdownDisposable?.dispose()

        if (expBalanceGroup?.visibility == View.VISIBLE) {
            moveTicketView?.let {
                ticketRect = getViewRect(it)
            }
            redPocketView?.let {
                redPocketRect = getViewRect(it)
            }
        }

        if (expBalanceGroup?.visibility == View.VISIBLE || expGroup?.visibility == View.VISIBLE) {
            moveTicket2View?.let {
                ticketRect = getViewRect(it)
            }
        }
        // Re-measured here so the callback gets current positions; a null resultCallback sends
        // nothing.
        resultCallback?.invoke(redPocketRect, ticketRect)

        // Called last, after the rectangles have been measured and delivered.
        super.onDismiss()
    }

    @SuppressLint("CheckResult")
    override fun onStart() {
        super.onStart()

        listener?.apply {
            // The auto-close label and countdown appear only when adShown is set; otherwise the
            // label is removed from layout.
            if (this.adShown) {
                autoCloseTimeView?.let {
                    it.visibility = View.VISIBLE
                    initCountdownOnGo()
                }
            } else {
                autoCloseTimeView?.visibility = View.GONE
            }

            // The shown number is the episode count times the returned ratio, truncated: 7
            // episodes at ratio 1.5 give 10.
            DataCenter.instance.getEpisodeBalanceAward { ratio ->
                balanceDescView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (accountInfo.getEpisodeCount() * ratio).toInt() + ""
            }

            // notified takes priority over isOver; notified and the default case use the same
            // 205dp title image with the over badge hidden, and only isOver shows the 175dp over
            // title and the badge.
            if (this.notified) {
                titleView?.apply {
                    layoutParams.width = DimenUtil.getDimenPx(R.dimen.gz_dp_205)
                    layoutParams.height = DimenUtil.getDimenPx(R.dimen.gz_dp_40)
                    setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    requestLayout()
                }
                goButtonView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                successOverTitleView?.visibility = View.INVISIBLE
            } else if (this.isOver) {
                titleView?.apply {
                    layoutParams.width = DimenUtil.getDimenPx(R.dimen.gz_dp_175)
                    layoutParams.height = DimenUtil.getDimenPx(R.dimen.gz_dp_40)
                    setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                    requestLayout()
                }
                goButtonView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                successOverTitleView?.visibility = View.VISIBLE
            } else {
                titleView?.apply {
                    layoutParams.width = DimenUtil.getDimenPx(R.dimen.gz_dp_205)
                    layoutParams.height = DimenUtil.getDimenPx(R.dimen.gz_dp_40)
                    setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    requestLayout()
                }
                goButtonView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                successOverTitleView?.visibility = View.INVISIBLE
            }

            DataCenter.instance.requestUserData {
                // Zero or negative awardBalance shows only the experience group and its second
                // ticket image; a positive value shows the balance group with the red-pocket
                // images instead.
                if (this.awardBalance <= 0) {
                    moveTicketView?.visibility = View.INVISIBLE
                    redPocketView?.visibility = View.INVISIBLE
                    balanceNumView?.visibility = View.INVISIBLE
                    balanceUnitView?.visibility = View.INVISIBLE
                    ticketTitleView?.visibility = View.INVISIBLE
                    expBalanceGroup?.visibility = View.INVISIBLE
                    expUnitView?.visibility = View.INVISIBLE
                    expNumView?.visibility = View.INVISIBLE


                    expGroup?.visibility = View.VISIBLE
                    moveTicket2View?.visibility = View.VISIBLE
                    expNum2View?.visibility = View.VISIBLE
                    expUnit2View?.visibility = View.VISIBLE
                } else {
                    ticketTitleView?.visibility = View.INVISIBLE
                    moveTicket2View?.visibility = View.INVISIBLE
                    expGroup?.visibility = View.INVISIBLE
                    expNum2View?.visibility = View.INVISIBLE
                    expUnit2View?.visibility = View.INVISIBLE

                    expBalanceGroup?.visibility = View.VISIBLE

                    moveTicketView?.visibility = View.VISIBLE
                    redPocketView?.visibility = View.VISIBLE
                    balanceNumView?.visibility = View.VISIBLE
                    balanceUnitView?.visibility = View.VISIBLE
                    expUnitView?.visibility = View.VISIBLE
                    expNumView?.visibility = View.VISIBLE
                }
                // Texts are set in both cases, so switching layouts on a later start shows current
                // values; expNum2View and balanceNumView both show awardExp, while expNumView
                // shows token.
                expNum2View?.text = "+" + this.awardExp
                expNumView?.text = "+" + this.token
                expUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                balanceNumView?.text = "+" + this.awardExp
                balanceUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
    }

    companion object {
        /**
         * Seconds before auto-close; it is also the first number the countdown label shows.
         */
        const val AUTO_CLOSE_TIME = 3L
    }
}
