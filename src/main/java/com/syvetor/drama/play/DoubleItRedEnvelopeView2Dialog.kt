/*
 * Shows a dialog that cannot be cancelled by back or outside taps, with a balance text and a
 * continuously rotating view. Its two buttons dismiss it and then run callbacks set by the caller.
 * init builds a 10-second infinite rotation animator. onStart fills the texts from addBalance and
 * starts the animator, and onStop cancels it. Callers set addBalance and the two runnables before
 * the dialog starts.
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
import unnamed.StringDecoder

class DoubleItRedEnvelopeView2Dialog(context: Context) : NavBarColor000000Dialog(context,R.style.drama_common_animation_dialog2){
    var addBalance:String? = null
    var closeRunnable:(()-> Unit)? = null
    var watchVideoRunnable:(()->Unit)? = null
    private var animator: ValueAnimator? = null
    /**
     * These lazy lookups run on first use, which comes after init has set the layout.
     */
    private val ivRedPack by lazy { findViewById<View>(R.id.iv_red_pack_ani) }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvRedEnvelopeBottom by lazy { findViewById<TextView>(R.id.tv_red_envelope_bottom) }
    private val ivRedPocket by lazy { findViewById<View>(R.id.iv_red_pocket) }
    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope2_dialog
    }

    override fun init() {
        super.init()
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tv_balance_unit)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        val animator = ValueAnimator.ofFloat(0f,360f)
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ValueAnimator.INFINITE
        // One full turn every 10 seconds is 36 degrees per second.
        animator.duration = 10*1000L
        animator.addUpdateListener {
            ivRedPack?.rotation  = 360f*it.animatedFraction
        }
        this.animator = animator
        findViewById<View>(R.id.red_envelope_bottom)?.apply {
            setOnClickListener {
                // The dialog is dismissed before the callback runs, so the callback starts after
                // the dialog is already going away.
                dismiss()
                watchVideoRunnable?.invoke()
            }
        }
        findViewById<View>(R.id.iv_close)?.apply {
            setOnClickListener {
                dismiss()
                closeRunnable?.invoke()
            }
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // If addBalance is null, the two texts keep their values from the layout.
        this.addBalance?.let {addNum->
            tvRedEnvelopeBottom?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // For example, addBalance "12.5" shows "+12.5".
            tvBalanceNum?.text = "+$addNum"
        }
        // The rotation starts on every start of the dialog, and the cancel in onStop halts it,
        // since an infinite animator would otherwise keep running.
        this.animator?.start()
    }

    override fun onStop() {
        super.onStop()
        this.animator?.cancel()
    }

}
