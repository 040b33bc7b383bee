/*
 * Shows a non-cancelable reward result dialog that switches between four sets of views, depending
 * on the operate mode and on whether a balance was awarded. When dismissed, it reports where the
 * reward images sit on screen. init binds the views and sets fixed text, plus images and margins
 * that depend on the mode. onStart reads the info object from listener, picks the title, and fills
 * in amounts once DataCenter returns balance info. Each button stores an inherited function in
 * resultCallback before dismissing. callDismiss then measures the images in whichever groups
 * onStart left visible and passes the two rectangles to that function, in an order that depends on
 * the mode.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.DecimalMath
import unnamed.DimenUtil
import unnamed.PermissionDialog
import unnamed.StringDecoder

class SuccessMovieTicketDramaDialog1(activity: Activity) : PermissionDialog(activity) {

    private var successOverTitle: ImageView? = null

    private var titleImage: ImageView? = null

    /**
     * Resolved on first read rather than in init; the first reads happen in onStart's balance
     * callback or in callDismiss. The other three groups below work the same way.
     */
    private val gTickect: Group? by lazy { findViewById(R.id.g_tickect) }

    private val gTickectBalance: Group? by lazy { findViewById(R.id.g_tickect_balance) }

    private val gExp: Group? by lazy { findViewById(R.id.g_exp) }

    private val gExpBalance: Group? by lazy { findViewById(R.id.g_exp_balance) }

    private var ticketNum: TextView? = null
    private var ticketTitle: TextView? = null

    private var ticketDesc: TextView? = null

    private var expNum: TextView? = null

    private var expUnit: TextView? = null

    private var balanceNum: TextView? = null

    private var balanceUnit: TextView? = null

    private var balanceDesc: TextView? = null

    private var goButton: TextView? = null

    private var container: ViewGroup? = null

    private var moveTicketImage: ImageView? = null

    private var redPocketImage: ImageView? = null

    private var moveTicketImage2: ImageView? = null

    private var ticketNum2: TextView? = null
    private var ticketTitle2: TextView? = null

    private var ticketDesc2: TextView? = null

    private var expNum2: TextView? = null

    private var expUnit2: TextView? = null

    /**
     * Rectangle [x, y, width, height] reported for the ticket-side image. It is written in
     * callDismiss and is never reset to null in this class.
     */
    private var moveTicketBounds: IntArray? = null

    /**
     * Rectangle for redPocketImage, captured only while one of the two balance groups is visible.
     */
    private var redPocketBounds: IntArray? = null

    /**
     * Holds whichever of onDenied or onGranted the pressed button chose. It stays null if the
     * dialog is dismissed without either button, and then callDismiss reports nothing.
     */
    private var resultCallback: Function2<IntArray?, IntArray?, Unit>? = null

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog
    }

    override fun init() {
        super.init()
        // Back presses and outside taps cannot close the dialog, so the normal exits are the two
        // buttons, which set resultCallback first.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container = findViewById(R.id.container)
        successOverTitle = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        moveTicketImage = findViewById(R.id.iv_move_tickect)
        moveTicketImage2 = findViewById(R.id.iv_move_tickect2)
        redPocketImage = findViewById(R.id.iv_red_pocket)
        ticketNum = findViewById(R.id.tv_tickect_num)
        ticketNum2 = findViewById(R.id.tv_tickect_num2)
        ticketTitle2  = findViewById<TextView>(R.id.tv_tickect_title2)
        // Fixed labels come from StringDecoder here; onStart later overwrites goButton, expUnit
        // and balanceUnit with text chosen per case.
        ticketTitle2?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        ticketDesc2  = findViewById<TextView>(R.id.tv_tickect_desc2)
        ticketDesc2?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        expNum = findViewById(R.id.tv_exp_num)
        expUnit = findViewById(R.id.tv_exp_unit)
        expUnit?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        expUnit2 = findViewById(R.id.tv_exp_unit2)
        expUnit2?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        expNum2 = findViewById<TextView>(R.id.tv_exp_num2)
        balanceNum = findViewById(R.id.tv_balance_num)
        balanceUnit = findViewById(R.id.tv_balance_unit)
        balanceUnit?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        balanceDesc = findViewById(R.id.tv_balance_desc)
        ticketDesc = findViewById<TextView>(R.id.tv_tickect_desc)
        ticketDesc?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        ticketTitle = findViewById(R.id.tv_tickect_title)
        ticketTitle?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        goButton = findViewById(R.id.iv_go)
        goButton?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // The go button picks onDenied. The assignment comes before dismiss so the value is in
        // place when callDismiss reads it.
        goButton?.setOnClickListener { view ->
            resultCallback = onDenied
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // The close icon picks onGranted, using the same assign-then-dismiss order as the go
        // button.
        findViewById<View>(R.id.iv_close)?.setOnClickListener { view ->
            resultCallback = onGranted
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        OperateModeUtil.instance.getOperateMode {
            // In lottery-withdraw or VIP mode the lower images swap artwork: moveTicketImage gets
            // the red pocket drawable and redPocketImage the exp drawable, with a 100dp top
            // margin. Other modes keep ticket and red pocket drawables with an 88dp margin.
            if (it == OperateModeUtil.MODE_LOTTERY_WITHDRAW || it == OperateModeUtil.MODE_VIP) {
                moveTicketImage2?.setImageResource(R.drawable.hh_drama_detail_exp)
                redPocketImage?.setImageResource(R.drawable.hh_drama_detail_exp)
                moveTicketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                (moveTicketImage?.getLayoutParams() as ConstraintLayout.LayoutParams?)?.topMargin = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_100)
                (redPocketImage?.getLayoutParams() as ConstraintLayout.LayoutParams?)?.topMargin = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_100)
            } else {
                moveTicketImage2?.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                moveTicketImage?.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                redPocketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                (moveTicketImage?.getLayoutParams() as ConstraintLayout.LayoutParams?)?.topMargin = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_88)
                (redPocketImage?.getLayoutParams() as ConstraintLayout.LayoutParams?)?.topMargin = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_88)
            }
        }
    }

    override fun callDismiss() {
        // When either balance set is visible, both lower images are measured; a view with no size
        // leaves its field unchanged.
        if (gTickectBalance?.visibility == View.VISIBLE || gExpBalance?.visibility == View.VISIBLE) {
            moveTicketImage?.let {
                moveTicketBounds = getViewRect(it)
            }
            redPocketImage?.let {
                redPocketBounds = getViewRect(it)
            }
        }

        // This runs after the block above. So if gExpBalance is visible, both blocks run and
        // moveTicketBounds ends up as moveTicketImage2's rectangle.
        if (gExpBalance?.visibility == View.VISIBLE || gExp?.visibility == View.VISIBLE) {
            moveTicketImage2?.let {
                moveTicketBounds = getViewRect(it)
            }
        }
        // The mode decides the argument order: lottery-withdraw or VIP passes redPocketBounds
        // first, other modes pass moveTicketBounds first. super.callDismiss is called inside this
        // callback, after the result has been delivered.
        OperateModeUtil.instance.getOperateMode {
            if (it == OperateModeUtil.MODE_LOTTERY_WITHDRAW || it == OperateModeUtil.MODE_VIP) {
                resultCallback?.invoke(redPocketBounds, moveTicketBounds)
            } else {
                resultCallback?.invoke(moveTicketBounds, redPocketBounds)
            }
            super.callDismiss()
        }

    }

    // Position in the window plus size (x, y, width, height), or null while the view has no size yet.
    private fun getViewRect(view: View): IntArray? {
        // Example: a 120x90 view whose top-left is at (40, 300) in the window gives [40, 300, 120,
        // 90].
        var rect: IntArray? = null
        val screen = IntArray(2)
        // A view with zero width or height, for example one not laid out yet, yields null instead
        // of a rectangle.
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(screen)
            rect = intArrayOf(screen[0], screen[1], view.width, view.height)
        }
        return rect
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // listener comes from the base class; if it is null, nothing below runs and every group
        // keeps the visibility it had.
        listener?.let { info ->
            if( info.isOver)  {
                titleImage?.let { view ->
                    view.layoutParams.width = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_175)
                    view.layoutParams.height = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_40)
                    view.requestLayout()
                }
                titleImage?.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                goButton?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                successOverTitle?.visibility = View.VISIBLE
            } else {
                // Otherwise the height is 40dp and the width depends on mode: 205dp for
                // lottery-withdraw or VIP, 142dp for others, each with a matching title image.
                OperateModeUtil.instance.getOperateMode { mode ->
                    titleImage?.let { view ->
                        view.layoutParams.height = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_40)
                        if (mode == OperateModeUtil.MODE_LOTTERY_WITHDRAW || mode == OperateModeUtil.MODE_VIP) {
                            view.layoutParams.width = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_205)
                            titleImage?.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                        } else {
                            view.layoutParams.width = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_142)
                            titleImage?.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title)
                        }
                        view.requestLayout()
                    }
                }

                goButton?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // INVISIBLE rather than GONE, so the over-title still keeps its space in the
                // layout.
                successOverTitle?.visibility = View.INVISIBLE
            }
            // The fetched balance info is used only in the non-lottery branch to build
            // balanceDesc; the lottery branch reads only fields of info.
            DataCenter.instance.getBalanceInfo { _balanceInfo ->
                OperateModeUtil.instance.getOperateMode { mode ->
                    if(mode == OperateModeUtil.MODE_LOTTERY_WITHDRAW || mode==OperateModeUtil.MODE_VIP) {
                        // Four outcomes: lottery-withdraw or VIP mode shows the exp-only set when
                        // awardBalance is zero or below, else the exp-plus-balance set. Other
                        // modes show the ticket-only set or the ticket-plus-balance set in the
                        // same way. Example: awardBalance 0.0 in VIP mode leaves only gExp,
                        // moveTicketImage2, expNum2 and expUnit2 visible.
                        if (info.awardBalance <= 0.0) {
                            gTickectBalance?.visibility = View.INVISIBLE
                            moveTicketImage?.visibility = View.INVISIBLE
                            redPocketImage?.visibility = View.INVISIBLE
                            balanceNum?.visibility = View.INVISIBLE
                            balanceUnit?.visibility = View.INVISIBLE
                            ticketTitle?.visibility = View.INVISIBLE
                            ticketNum?.visibility = View.INVISIBLE
                            balanceDesc?.visibility = View.INVISIBLE
                            ticketDesc?.visibility = View.INVISIBLE
                            gExpBalance?.visibility = View.INVISIBLE
                            expUnit?.visibility = View.INVISIBLE
                            expNum?.visibility = View.INVISIBLE
                            gTickect?.visibility = View.INVISIBLE
                            ticketNum2?.visibility = View.INVISIBLE
                            ticketTitle2?.visibility = View.INVISIBLE
                            ticketDesc2?.visibility = View.INVISIBLE
                            // The exp-only set shows moveTicketImage2, so callDismiss reports its
                            // rectangle through the second block.
                            gExp?.visibility = View.VISIBLE
                            moveTicketImage2?.visibility = View.VISIBLE
                            expNum2?.visibility = View.VISIBLE
                            expUnit2?.visibility = View.VISIBLE
                        } else {
                            gTickectBalance?.visibility = View.INVISIBLE
                            ticketTitle?.visibility = View.INVISIBLE
                            ticketNum?.visibility = View.INVISIBLE
                            balanceDesc?.visibility = View.INVISIBLE
                            ticketDesc?.visibility = View.INVISIBLE
                            gTickect?.visibility = View.INVISIBLE
                            moveTicketImage2?.visibility = View.INVISIBLE
                            ticketNum2?.visibility = View.INVISIBLE
                            ticketTitle2?.visibility = View.INVISIBLE
                            ticketDesc2?.visibility = View.INVISIBLE
                            gExp?.visibility = View.INVISIBLE
                            expNum2?.visibility = View.INVISIBLE
                            expUnit2?.visibility = View.INVISIBLE
                            // Showing gExpBalance makes callDismiss measure moveTicketImage and
                            // redPocketImage, then replace moveTicketBounds with
                            // moveTicketImage2's rectangle.
                            gExpBalance?.visibility = View.VISIBLE
                            moveTicketImage?.visibility = View.VISIBLE
                            redPocketImage?.visibility = View.VISIBLE
                            balanceNum?.visibility = View.VISIBLE
                            balanceUnit?.visibility = View.VISIBLE
                            expUnit?.visibility = View.VISIBLE
                            expNum?.visibility = View.VISIBLE
                        }

                        // Amounts get a plus sign by string concatenation; for example, awardExp
                        // 50 shows "+50". balanceNum shows awardExp here, while expNum shows
                        // token.
                        expNum2?.text = "+" + info.awardExp
                        expNum?.text = "+" + info.token
                        expUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        balanceNum?.text = "+" + info.awardExp
                        balanceUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    } else {
                        if (info.awardBalance <= 0.0) {
                            gTickectBalance?.visibility = View.INVISIBLE
                            moveTicketImage?.visibility = View.INVISIBLE
                            redPocketImage?.visibility = View.INVISIBLE
                            balanceNum?.visibility = View.INVISIBLE
                            balanceUnit?.visibility = View.INVISIBLE
                            ticketTitle?.visibility = View.INVISIBLE
                            ticketNum?.visibility = View.INVISIBLE
                            balanceDesc?.visibility = View.INVISIBLE
                            ticketDesc?.visibility = View.INVISIBLE
                            gExpBalance?.visibility = View.INVISIBLE
                            expUnit?.visibility = View.INVISIBLE
                            expNum?.visibility = View.INVISIBLE
                            gExp?.visibility = View.INVISIBLE
                            expNum2?.visibility = View.INVISIBLE
                            expUnit2?.visibility = View.INVISIBLE
                            // The ticket-only set shows moveTicketImage2, but gExp and gExpBalance
                            // stay invisible, so callDismiss captures no rectangles in this case.
                            gTickect?.visibility = View.VISIBLE
                            moveTicketImage2?.visibility = View.VISIBLE
                            ticketNum2?.visibility = View.VISIBLE
                            ticketTitle2?.visibility = View.VISIBLE
                            ticketDesc2?.visibility = View.VISIBLE
                        } else {
                            gTickect?.visibility = View.INVISIBLE
                            moveTicketImage2?.visibility = View.INVISIBLE
                            ticketNum2?.visibility = View.INVISIBLE
                            ticketTitle2?.visibility = View.INVISIBLE
                            ticketDesc2?.visibility = View.INVISIBLE
                            gExp?.visibility = View.INVISIBLE
                            expNum2?.visibility = View.INVISIBLE
                            expUnit2?.visibility = View.INVISIBLE
                            gExpBalance?.visibility = View.INVISIBLE
                            expUnit?.visibility = View.INVISIBLE
                            expNum?.visibility = View.INVISIBLE
                            // Only gTickectBalance is visible among the groups, so callDismiss
                            // captures moveTicketImage and redPocketImage but not
                            // moveTicketImage2.
                            gTickectBalance?.visibility = View.VISIBLE
                            moveTicketImage?.visibility = View.VISIBLE
                            redPocketImage?.visibility = View.VISIBLE
                            balanceNum?.visibility = View.VISIBLE
                            balanceUnit?.visibility = View.VISIBLE
                            ticketTitle?.visibility = View.VISIBLE
                            ticketNum?.visibility = View.VISIBLE
                            balanceDesc?.visibility = View.VISIBLE
                            ticketDesc?.visibility = View.VISIBLE
                        }
                        // Concatenating with "" turns the count into text without a sign; for
                        // example, 3 shows "3".
                        ticketNum?.text = "" + info.awardMovieTicket
                        ticketNum2?.text = "" + info.awardMovieTicket
                        balanceNum?.text = "+" + info.token
                        balanceUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // The value is whatever DecimalMath.subtract2 returns for the fetched
                        // balance and info.balance, in that argument order.
                        val balanceRatio = DecimalMath.subtract2(_balanceInfo.balance, info.balance)
                        // The description is built from two decoded pieces around the value, only
                        // when it is above zero. Otherwise the text is cleared so a stale value
                        // from an earlier showing does not remain.
                        if (balanceRatio > 0.0) balanceDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceRatio + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        else balanceDesc?.text = ""
                    }

                }
            }
        }
    }
}
