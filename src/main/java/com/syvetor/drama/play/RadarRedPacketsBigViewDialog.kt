/*
 * Shows a modal red-packet reward dialog that scales its content in and pulses its go button, then
 * hands the red-packet icon's on-screen bounds to a caller callback when the user closes or
 * proceeds. Callers set addBalance, call xy with a location array and assign closeRunnable or
 * goRunnable before showing, because onStart reads the first two and the click handlers invoke the
 * callbacks. Each start rebuilds two AnimatorSets and cancels any old ones first; onStop cancels
 * both. Closing shrinks the content before dismissing, while the go button dismisses at once, and
 * both capture the icon bounds first.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlin.math.abs
import unnamed.StringDecoder
import unnamed.ViewBounds

/**
 * Desction:弹出一个红包气泡动画
 */
class RadarRedPacketsBigViewDialog(context: Context) : NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog) {
    /**
     * Runs the go button's pop-in and endless pulse; kept so onStart and onStop can cancel it.
     */
    private var ivGoAni:AnimatorSet?=null
    /**
     * Runs the root's pop-in; kept so a second start or onStop can cancel it.
     */
    private var clRootAni:AnimatorSet?=null
    /**
     * Bounds of the red-packet icon, captured on click while the view is still laid out, and
     * passed to closeRunnable or goRunnable; stays null if that view is missing.
     */
    private var ivRedPocketPosition:IntArray?=null
    var addBalance:String?=null
    /**
     * Array read in onStart to place the scale pivot; it must be set through xy before the dialog
     * starts to have any effect.
     */
    private var location:IntArray?=null
    fun xy(it: IntArray){
        location=it
    }
    var closeRunnable:((IntArray?)->Unit)?=null
    var goRunnable:((IntArray?)->Unit)?=null
    private val clRoot by lazy {
        findViewById<View>(R.id.cl_root)
    }
    private val ivGo by lazy {
        findViewById<View>(R.id.iv_go)
    }
    private val ivRedPocket by lazy {
        findViewById<View>(R.id.iv_red_pocket)
    }
    private val tvBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }
    private val tvTotalBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_total_balance_num)
    }
    private val tvTotalBalanceDesc by lazy {
        findViewById<TextView>(R.id.tv_total_balance_desc)
    }
    private val tvBalanceNumUnitRight by lazy {
        findViewById<TextView>(R.id.tv_balance_num_unit_right)
    }
    private val tvBalanceNumDesc by lazy {
        findViewById<TextView>(R.id.tv_balance_num_desc)
    }
    private val tvBalanceBottomDesc by lazy {
        findViewById<TextView>(R.id.tv_balance_bottom_desc)
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_radar_red_packets_big_success_dialog
    }

    /**
     * No in or out animation is supplied here; the scale-in runs in onStart and the shrink-out in
     * the close handler.
     */
    override fun getInAnimation(): AnimationSet? {
        return null
    }

    override fun getOutAnimation(): AnimationSet? {
        return null
    }

    override fun init() {
        super.init()
        // With back-press and outside-touch cancel turned off, the dialog can only leave through
        // the close or go buttons, so a callback always receives the icon bounds.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        tvBalanceNumUnitRight?.text=StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumDesc?.text=StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceBottomDesc?.text=StringDecoder.decode(byteArrayOf(), byteArrayOf())

        //关闭按钮动画
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            ivRedPocket?.run {
                ivRedPocketPosition=ViewBounds.getLocationRect(this)
            }
            // Shrinks the root to zero over 300 ms and only then dismisses, so the callback fires
            // after the content has visibly collapsed.
            clRoot?.let { root ->
                root.animate()
                    .setDuration(300)
                    .scaleX(0f).scaleY(0f)
                    .setListener(object :AnimatorListenerAdapter(){
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            dismissNoAnimation()
                            // Clears the listener on the view's shared property animator so a
                            // later animate() call on the same root does not dismiss again or
                            // repeat the callback.
                            root.animate().setListener(null)
                            closeRunnable?.invoke(ivRedPocketPosition)
                        }
                    })
                    .start()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            ivRedPocket?.run {
                ivRedPocketPosition=ViewBounds.getLocationRect(this)
            }
            // Dismisses without the shrink, so goRunnable runs at once with the captured bounds.
            dismissNoAnimation()
            goRunnable?.invoke(ivRedPocketPosition)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // A null addBalance leaves whatever the layout or a previous show put in tvBalanceNum.
        addBalance?.let {
            tvBalanceNum?.text=it
        }
        clRoot?.run {
            // Starting from zero scale prevents the content from flashing at full size before the
            // animator's first frame.
            scaleX=0f
            scaleY=0f
            location?.let {
                // Pivot is the first value plus half the absolute third, and likewise with the
                // second and fourth; for [100, 400, 200, 80] the pivot is (200, 440).
                pivotX=it[0].toFloat()+ abs(it[2].toFloat())/2f
                pivotY=it[1].toFloat()+ abs(it[3].toFloat())/2f
            }
            clRootAni?.cancel()
            clRootAni=AnimatorSet().also {
                // Linear 0 to 1.2 to 1 over 300 ms, so the content peaks at 1.2 at 150 ms and
                // settles to 1 at 300 ms.
                it.playTogether(ValueAnimator.ofFloat(0f,1.2f,1f).apply {
                    interpolator=LinearInterpolator()
                    duration=300
                    addUpdateListener {t ->
                        val value = t.animatedValue as Float
                        clRoot?.scaleX=value
                        clRoot?.scaleY=value
                    }
                })
                it.start()
            }
        }
        ivGoAni?.cancel()
        ivGoAni=AnimatorSet().also {
            it.playTogether(
                ValueAnimator.ofFloat(0f,1.2f,1f).apply {
                    interpolator=LinearInterpolator()
                    duration=300
                    addUpdateListener {t ->
                        val value = t.animatedValue as Float
                        ivGo?.scaleX=value
                        ivGo?.scaleY=value
                    }
                },
                ValueAnimator.ofFloat(1f,1.2f,1f).apply {
                    interpolator=LinearInterpolator()
                    duration=880
                    repeatCount=ValueAnimator.INFINITE
                    addUpdateListener {t ->
                        val value = t.animatedValue as Float
                        ivGo?.scaleX=value
                        ivGo?.scaleY=value

                    }
                }
            )
            it.start()
        }
    }

    override fun onStop() {
        super.onStop()

        // Cancelling here stops the infinite pulse from running and updating views after the
        // dialog stops.
        clRootAni?.cancel()
        ivGoAni?.cancel()

    }
}
