/*
 * Shows a non-cancelable dialog with an awarded amount and the user's total balance, plus how much
 * is still needed to reach the withdrawal minimum. init sets fixed decoded labels and wires the
 * close and go buttons, each of which dismisses the dialog and passes the red pocket's on-screen
 * location to its callback. onStart shows awardNumber and fetches balance info from DataCenter to
 * fill the balance views. Callers set awardNumber and the two callbacks before the dialog is
 * shown.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import unnamed.DecimalMath
import unnamed.StringDecoder
import unnamed.ViewBounds

class FanliSuccessRedEnvelopeViewDialog(context: Context) : NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    /**
     * Each view is looked up on first access; the nullable type lets a missing id skip the update
     * through safe calls.
     */
    private val ivRedPocket:View? by lazy {
        findViewById<View>(R.id.iv_red_pocket)
    }
    private val tvBalanceNum:TextView? by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }

    private val tvTotalBalanceNum:TextView? by lazy {
        findViewById<TextView>(R.id.tv_total_balance_num)
    }
    private val tvTotalBalanceDesc:TextView? by lazy {
        findViewById<TextView>(R.id.tv_total_balance_desc)
    }
    private val tvBalanceNumDesc:TextView? by lazy {
        findViewById<TextView>(R.id.tv_balance_num_desc)
    }
    private val ivGo:TextView? by lazy {
        findViewById<TextView>(R.id.iv_go)
    }
    private val tvBalanceNumUnitRight:TextView? by lazy {
        findViewById<TextView>(R.id.tv_balance_num_unit_right)
    }
    private val tvBalanceNumUnitLeft:TextView? by lazy {
        findViewById<TextView>(R.id.tv_balance_num_unit_left)
    }

    /**
     * Read only in onStart, so it must be set before showing; null leaves the layout's text
     * unchanged.
     */
    var awardNumber:String? = null
    var closeRunnable:((location: IntArray?)->Unit)? = null
    var goRunnable:((location: IntArray?)->Unit)? = null


    override fun getLayoutResource(): Int = R.layout.gz_drama_doubleit_red_envelope_double_success2_dialog

    override fun init() {
        super.init()

        // Neither the back key nor an outside tap closes the dialog, so the two buttons are the
        // only way out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        tvBalanceNumDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ivGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitLeft?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Both buttons hand the red pocket's on-screen location to their callback
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // The location is read before dismiss(), while the dialog is still showing.
            val location = ivRedPocket?.let { ViewBounds.getLocationRect(it) }
            dismiss()
            closeRunnable?.invoke(location)
        }
        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            val location = ivRedPocket?.let { ViewBounds.getLocationRect(it) }
            dismiss()
            goRunnable?.invoke(location)
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        awardNumber?.let {
            tvBalanceNum?.text = it
        }

        DataCenter.getInstance().getBalanceInfo {
            tvTotalBalanceNum?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.balance + ""
            // The shortfall is withdrawMinMoney minus balance: a minimum of 30 and a balance of
            // 12.5 give 17.5, which is shown between two labels; a minimum of 10 and a balance of
            // 12 give -2, which blanks the text.
            val tx =
                DecimalMath.subtractBig(it.withdrawMinMoney.toString(), it.balance.toString()).toDouble()
            if(tx > 0){
                tvTotalBalanceDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DecimalMath.formatNumber(tx) +  StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }else{
                tvTotalBalanceDesc?.text = ""
            }

        }
    }
}
