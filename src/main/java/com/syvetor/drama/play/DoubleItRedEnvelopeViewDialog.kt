/*
 * Shows a dialog that offers a doubled red-envelope reward, with a rotating light behind the
 * envelope. init wires three buttons, and each one dismisses the dialog before calling its
 * matching callback; it also builds an endlessly repeating rotation animator. Callers set the
 * callbacks and progressRedpackBean before showing the dialog, because onStart reads the bean to
 * fill in the amounts and starts the animator, and onStop cancels it.
 */
package com.syvetor.drama.play

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import unnamed.DecimalMath
import unnamed.StringDecoder
import unnamed.ViewBounds
import unnamed.ProgressRedpackBean

class DoubleItRedEnvelopeViewDialog (context: Context) : NavBarColor000000Dialog(context,R.style.drama_common_animation_dialog2) {
    var watchVideoRunnable:(()->Unit)? = null
    /**
     * Receives the envelope view's on-screen bounds from ViewBounds.getLocationRect, or null when
     * that view is not found.
     */
    var giveUpRunnable:((intArray:IntArray?)->Unit)? = null
    /**
     * Read only in onStart, so it must be assigned before show; if it is null, the texts keep the
     * values set in init.
     */
    var progressRedpackBean: ProgressRedpackBean? = null
    var closeRunnable:(()->Unit)? = null

    private val ivRedPack by lazy {
        findViewById<View>(R.id.iv_red_pack_ani)
    }

    private val ivRedPocket by lazy {
        findViewById<View>(R.id.iv_red_pocket)
    }

    private val tvBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }
    private val tvRedEnvelopeBottom by lazy {
        findViewById<TextView>(R.id.tv_red_envelope_bottom)
    }
    private val tvGiveUup by lazy {
        findViewById<TextView>(R.id.give_up)
    }

    private var animator: ValueAnimator? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_dialog
    }

    override fun init() {
        super.init()
        // Back presses and outside taps cannot close the dialog, so it closes only through its
        // buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val tvBalanceUnit =  findViewById<TextView>(R.id.tv_balance_unit)
        tvBalanceUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val tvCancle =  findViewById<TextView>(R.id.give_up)
        tvCancle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE // 无限循环
            duration = 10000 // 动画时长，单位为毫秒
            addUpdateListener {
                // animatedFraction runs from 0 to 1 in each 10 s cycle, so at 2.5 s the rotation
                // is 90 degrees.
                ivRedPack?.rotation = it.animatedFraction * 360
            }
        }

        findViewById<View>(R.id.red_envelope_bottom)?.setOnClickListener {
            dismiss()
            var runnable = watchVideoRunnable
            runnable?.run {
                this.invoke()
            }
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dismiss()
            closeRunnable?.invoke()
        }
        tvGiveUup?.setOnClickListener {
            // The bounds are measured before dismiss, while the view is still attached.
            val location = ivRedPocket?.let { it1 ->
                ViewBounds.getLocationRect(
                    it1
                )
            }
            dismiss()
            giveUpRunnable?.run {
                invoke(location)
            }
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        progressRedpackBean?.let {
            val randomNumbers = it.redpackInfo.randomNumbers
            if (randomNumbers != null && randomNumbers.isNotEmpty()){
                // Only the last entry is shown; a null or empty list leaves the balance and
                // give-up texts unchanged.
                val last = randomNumbers.last()
                val randomNumbersStr = DecimalMath.formatNumber(last)
                tvBalanceNum?.text = "+${randomNumbersStr}"
                tvGiveUup?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())+ randomNumbersStr+""
            }
            tvRedEnvelopeBottom?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())+""+DecimalMath.formatNumber(it.amount)+""
        }
        // Restarted on every start and cancelled in onStop, so no updates run while the dialog is
        // hidden.
        animator?.start()
    }

    override fun onStop() {
        super.onStop()
        animator?.cancel()
    }


}
