/*
 * A reward dialog that cannot be cancelled. It shows a ticket image, a gained token amount and a
 * balance line, all filled from the inherited listener. initViews binds the views and the two
 * button handlers. onStart picks the title and button text from the listener's isOver and signedIn
 * flags and asks DataCenter for balance data. onShow measures the ticket and may start the balance
 * view's animation from that spot. Every dismissal runs through onDismiss, which passes the target
 * and ticket rectangles to whichever callback the close or go handler chose.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import unnamed.DimenUtil
import unnamed.PermissionDialog
import unnamed.StringDecoder

/**
 * listener, onGranted and onDenied are inherited from PermissionDialog and are not declared here.
 */
class SuccessMovieTicketDramaDialog3 : PermissionDialog {

    constructor(context: Activity) : super(context)

    companion object {

        @SensorsDataInstrumented
        private fun onCloseClick(dialog: SuccessMovieTicketDramaDialog3, view: View) {
            // The close handler hides the balance view, then dismisses through finishWithResult,
            // so the onGranted callback receives the rectangles.
            dialog.balanceView?.visibility = View.INVISIBLE
            dialog.finishWithResult()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @SensorsDataInstrumented
        private fun onGoClick(dialog: SuccessMovieTicketDramaDialog3, view: View) {
            // The callback must be set before dismiss(), because onDismiss reads onDismissCallback
            // as it runs.
            dialog.onDismissCallback = dialog.onDenied
            dialog.balanceView?.visibility = View.INVISIBLE
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        private fun onCountdownTick(dialog: SuccessMovieTicketDramaDialog3, it: Long) {
            dialog.autoCloseTimeView?.text =
                (3 - it).toString() +
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf())

            if (it >= 3) {
                dialog.countdownDisposable?.dispose()
                dialog.finishWithResult()
            }
        }
    }

    /**
     * The subscription is kept so that onDismiss can dispose of any running interval.
     */
    private var countdownDisposable: Disposable? = null

    private var container: ViewGroup? = null
    private var overTitleImage: ImageView? = null
    private var titleImage: ImageView? = null
    private var expNumView: TextView? = null
    private var expUnitView: TextView? = null
    private var balanceDescView: TextView? = null
    private var ticketImage: ImageView? = null
    private var autoCloseTimeView: TextView? = null
    private var balanceView: DramaBalanceView? = null

    private var goButton: TextView? = null
    /**
     * This stays null until a button handler sets it. If the dialog is dismissed any other way,
     * onDismiss invokes nothing.
     */
    private var onDismissCallback: Function2<IntArray?, IntArray?, Unit>? = null
    private var animContainer: ViewGroup? = null
    /**
     * Both rectangles use the form [x, y, width, height] in window coordinates from getViewRect,
     * or null when the view had no size.
     */
    private var targetRect: IntArray? = null
    private var ticketRect: IntArray? = null

    override fun getLayoutId(): Int = R.layout.gz_drama_success_movie_ticket_drama_dialog3

    override fun initViews() {
        super.initViews()
        // Back presses and outside taps do not close the dialog; the buttons dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        container = findViewById(R.id.container)
        overTitleImage = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        ticketImage = findViewById(R.id.iv_move_tickect2)
        expUnitView = findViewById(R.id.tv_exp_unit2)

        expUnitView?.text =
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf())

        expNumView = findViewById(R.id.tv_exp_num2)
        balanceDescView = findViewById(R.id.tv_balance_desc)
        autoCloseTimeView = findViewById(R.id.auto_close_time_tv)

        autoCloseTimeView?.text =
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf())

        balanceView = findViewById(R.id.drama_balance_view)
        balanceView?.setLoading(false)

        animContainer = findViewById(R.id.fl_ani)
        goButton = findViewById(R.id.iv_go)

        goButton?.text =
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf())

        goButton?.setOnClickListener {
            onGoClick(this, it)
        }

        val close = findViewById<View>(R.id.iv_close)
        close?.setOnClickListener {
            onCloseClick(this, it)
        }

        ticketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()

        // With no listener, onStart fills in nothing and the layout keeps the text set in
        // initViews.
        val appearProp = listener
        if (appearProp != null) {

            val dataCenter = DataCenter.instance
            // The award from the callback is multiplied by the episode count and cut down by
            // toInt. For example, 5 episodes times 1.5 gives 7.5, which is shown as "7".
            dataCenter.getEpisodeBalanceAward {
                balanceDescView?.text =
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()) +
                            (appearProp.accountInfo.getEpisodeCount() * it).toInt().toString()
            }

            // The over state uses a 175dp-wide title and shows the over-title image. Otherwise the
            // title is 205dp wide and that image is hidden but keeps its space.
            if (appearProp.isOver) {

                titleImage?.apply {

                    layoutParams.width = DimenUtil.dimenToPx(R.dimen.gz_dp_175)
                    layoutParams.height = DimenUtil.dimenToPx(R.dimen.gz_dp_40)
                    setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                    requestLayout()

                }

                goButton?.text =
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf())

                overTitleImage?.visibility = View.VISIBLE

            } else {

                titleImage?.apply {

                    layoutParams.width = DimenUtil.dimenToPx(R.dimen.gz_dp_205)
                    layoutParams.height = DimenUtil.dimenToPx(R.dimen.gz_dp_40)
                    setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    requestLayout()
                }

                // Only the button text depends on signedIn here; in onShow, signedIn also starts
                // the balance animation.
                if (appearProp.signedIn) {

                    goButton?.text =
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf())
                } else {

                    goButton?.text =
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf())
                }

                overTitleImage?.visibility = View.INVISIBLE
            }

            val dc = DataCenter.instance
            // The callback's argument is unused. It only reveals the ticket and amount views, and
            // the amount comes from appearProp.token.
            dc.getBalanceInfo {

                ticketImage?.visibility = View.VISIBLE
                expNumView?.visibility = View.VISIBLE
                expUnitView?.visibility = View.VISIBLE
                expNumView?.text = "+" +
                        appearProp.token
                expUnitView?.text =
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf())

            }
        }
    }

    // Ticks every second and closes the dialog once three seconds have passed.
    @SuppressLint("")
    private fun startCountdown() {
        countdownDisposable?.dispose()
        countdownDisposable = Observable.interval(
            0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onCountdownTick(this, it)
            }
    }

    private fun finishWithResult() {
        // onGranted is stored before dismiss() so that onDismiss reports this result.
        onDismissCallback = onGranted
        dismiss()
    }

    override fun onDismiss() {
        countdownDisposable?.dispose()
        // The ticket is measured again at dismissal because its position or size may differ from
        // the one taken in onShow.
        ticketImage?.let {
            ticketRect = getViewRect(it)
        }
        // The callback runs before super.onDismiss, while the dialog's views still hold their
        // laid-out sizes.
        onDismissCallback?.invoke(targetRect, ticketRect)
        super.onDismiss()
    }

    private fun getViewRect(view: View): IntArray? {
        val location = intArrayOf(0, 0)
        // A view with zero width or height, such as one not yet laid out, gives null instead of a
        // rectangle full of zeros.
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(location)
            // For example, a view at window position (40, 300) that is 120 by 80 gives [40, 300,
            // 120, 80].
            return intArrayOf(location[0], location[1], view.width, view.height)
        }
        return null
    }

    override fun onShow() {
        super.onShow()
        ticketImage?.let {
            // The ticket is measured once the dialog is shown so the balance animation can start
            // from the ticket's place on screen.
            ticketRect = getViewRect(it)
        }

        val appearProp = listener
        if (appearProp != null) {

            // If animContainer is missing, the whole of onShow returns here, skipping the title
            // check below.
            if (appearProp.signedIn) {
                val anim = animContainer ?: return
                balanceView?.show(anim, null, ticketRect, appearProp)
            }

            // When signedIn is true and the title also matches, balanceView.show runs twice with
            // the same arguments.
            if (appearProp.title == StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf())) {
                val anim = animContainer ?: return
                balanceView?.show(anim, null, ticketRect, appearProp)
            }
        }
    }
}
