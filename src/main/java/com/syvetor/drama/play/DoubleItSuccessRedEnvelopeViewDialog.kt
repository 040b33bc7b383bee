/*
 * Shows a non-cancelable dialog with the amount just credited, the account's total balance and how
 * much is still missing before withdrawal, then hands control back through one of two callbacks.
 * Callers set goTvText, progressRedpackBean and the callbacks before the dialog is shown, because
 * onStart reads them. init fills the static labels and wires the buttons. onStart fills the
 * credited amount and asks DataCenter for balance info, filling the total and the shortfall text
 * when that answer arrives.
 */
package com.syvetor.drama.play

import android.content.Context
import android.view.View
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter

import unnamed.DecimalMath
import unnamed.ProgressRedpackBean
import unnamed.StringDecoder
import unnamed.ViewBounds

class DoubleItSuccessRedEnvelopeViewDialog(context: Context) :
    NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {
    var goTvText: String = ""
    var progressRedpackBean: ProgressRedpackBean? = null
    private val ivRedPocket by lazy { findViewById<View>(R.id.iv_red_pocket) }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvTotalBalanceNum by lazy { findViewById<TextView>(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc by lazy { findViewById<TextView>(R.id.tv_total_balance_desc) }

    private val tvBalanceNumUnitLeft by lazy { findViewById<TextView>(R.id.tv_balance_num_unit_left) }
    private val tvBalanceNumUnitRight by lazy { findViewById<TextView>(R.id.tv_balance_num_unit_right) }
    private val tvBalanceNumDesc by lazy { findViewById<TextView>(R.id.tv_balance_num_desc) }
    private val ivGo by lazy { findViewById<TextView>(R.id.iv_go) }

    /**
     * Receives the IntArray from ViewBounds.getLocationRect, or null when the red pocket view is
     * not found.
     */
    var closeRunnable: ((IntArray?) -> Unit)? = null
    var goRunnable: ((IntArray?) -> Unit)? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_double_success_dialog
    }

    override fun init() {
        super.init()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        tvBalanceNumUnitLeft?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ivGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Both buttons hand the red pocket's on-screen location to their callback
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // The location is read before dismiss so it is measured while the dialog is still
            // showing.
            val bounds = ivRedPocket?.let { pocket -> ViewBounds.getLocationRect(pocket) }
            dismiss()
            closeRunnable?.invoke(bounds)
        }
        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            val bounds = ivRedPocket?.let { pocket -> ViewBounds.getLocationRect(pocket) }
            dismiss()
            goRunnable?.invoke(bounds)
        }


    }

    override fun onStart() {
        super.onStart()
        // An empty value keeps the label set in init.
        if (goTvText.isNotEmpty()) {
            findViewById<TextView>(R.id.iv_go)?.text = goTvText
        }

        // With no bean, the amount keeps whatever text the layout gives it.
        progressRedpackBean?.let {
            tvBalanceNum?.text = DecimalMath.formatNumber(it.balance).toString()
        }

        DataCenter.instance.getBalanceInfo {
            tvTotalBalanceNum?.text =
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.totalBalance.toString()
            // The shortfall is withdrawMinMoney minus totalBalance, computed from their string
            // forms. For example, 30 minus 12.5 gives 17.5, which is shown, while a total of 40
            // gives -10.
            val desc =
                DecimalMath.subtractBig(it.withdrawMinMoney.toString(), it.totalBalance.toString()).toDouble()

            if (desc > 0) {
                tvTotalBalanceDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DecimalMath.formatNumber(
                    desc
                ) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                // Cleared so no shortfall text shows once the total reaches the minimum.
                tvTotalBalanceDesc?.text = ""
            }

        }


    }


}
