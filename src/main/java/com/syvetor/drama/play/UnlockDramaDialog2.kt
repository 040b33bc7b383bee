/*
 * A dialog offering to unlock an episode, with open, double and close buttons that cannot be
 * bypassed by back press or outside touch. Each button stores its matching callback in runnable
 * and dismisses, and callDismiss runs the stored callback after the base handling. show and show2
 * set needIvNoWatchA before showing, and onStart reads that flag with kpEcpm and jlEcpm to fill
 * the balance and double texts through DataCenter.showFanli. Callers must assign the callbacks and
 * eCPM fields before calling show or show2.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.DecimalMath
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.TextStyler

class UnlockDramaDialog2(activity: Activity) :
    NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {
    var activity: Activity
    /**
     * Holds whichever of the three public callbacks the last clicked button chose. It is never
     * cleared, so a later callDismiss without a new click reruns the same callback, and if it is
     * still null nothing runs.
     */
    private var runnable: Runnable? = null
    var closeRunnable: Runnable? = null
    var openRunnable: Runnable? = null
    var doubleRunnable: Runnable? = null
    private var episode: DramaItem.Episode? = null
    private var dramaItem: DramaItem? = null
    /**
     * Read only in onStart. A value of zero or below sends that branch to the minGoldMoney
     * fallback instead.
     */
    var kpEcpm = 0.0
    var jlEcpm = 0.0

    @JvmField
    internal var needIvNoWatchA = true
    /**
     * The lazy lookups run findViewById on first access, after the content view exists. Each
     * result stays nullable in case the layout lacks the id.
     */
    private val ivClose: View? by lazy { findViewById(R.id.iv_close) }
    private val ivNoWatchA: ImageView? by lazy { findViewById(R.id.iv_no_watch_a) }
    private val tvTitle: TextView? by lazy { findViewById(R.id.tv_title) }
    private val tvTitleDesc: TextView? by lazy { findViewById(R.id.tv_title_desc) }
    internal val tvBalanceNum: TextView? by lazy { findViewById(R.id.tv_balance_num) }
    private val tvBalanceNumUnitRight: TextView? by lazy { findViewById(R.id.tv_balance_num_unit_right) }
    internal val tvDouble: TextView? by lazy { findViewById(R.id.tv_double) }

    init {
        this.activity = activity
    }

    /**
     * The stored callback runs after the base dismissal logic.
     */
    override fun callDismiss() {
        super.callDismiss()
        if (runnable != null) {
            runnable!!.run()
        }
    }


    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_un_lock_drama_dialog5
    }

    override fun init() {
        super.init()
        // With both cancel paths off, the buttons are the only way the user can close the dialog,
        // so a click always picks a callback first.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val open: View? = findViewById(R.id.iv_open)
        if (open != null) {
            open.setOnClickListener { v: View? ->
                runnable = openRunnable
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
        val mDouble: View? = findViewById(R.id.v_double_open)
        if (mDouble != null) {
            mDouble.setOnClickListener { v: View? ->
                runnable = doubleRunnable
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

        if (ivClose != null) {
            ivClose?.setOnClickListener { v: View? ->
                runnable = closeRunnable
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }


        if (tvTitle != null) {
            tvTitle!!.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        if (tvTitleDesc != null) {
            tvTitleDesc!!.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        TextStyler.applyGradientText(
            tvBalanceNum,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        TextStyler.applyGradientText(
            tvBalanceNumUnitRight,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        if (tvBalanceNumUnitRight != null) {
            tvBalanceNumUnitRight!!.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()

        // The ivNoWatchA visibility set below does not wait for this callback.
        DataCenter.getInstance().requestMinEcpm { minGoldMoney ->
            if (needIvNoWatchA) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val kpEcpmText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + kpEcpm
                // With no positive kpEcpm, the balance is minGoldMoney divided by a decoded
                // divisor. Otherwise kpEcpm is divided by 1000.0, so 2500.0 becomes 2.5, before
                // formatting by showFanli.
                if (kpEcpm <= 0) {
                    DataCenter.getInstance()
                        .showFanli(DecimalMath.divideStringsDefault(
                            minGoldMoney,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        ).toString(),
                            { s ->
                                if (tvBalanceNum != null) {
                                    tvBalanceNum!!.text = s
                                }
                            })
                } else {
                    DataCenter.getInstance().showFanli(DecimalMath.divideDefault(kpEcpm, 1000.0).toString(),
                        { s ->
                            if (tvBalanceNum != null) {
                                tvBalanceNum!!.text = s
                            }
                        })
                }
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val jlEcpmText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + jlEcpm

            // Without a positive jlEcpm, tvDouble gets fixed text. In show2 mode the balance, not
            // yet set by the branch above, falls back to minGoldMoney.
            if (jlEcpm <= 0) {
                if (tvDouble != null) {
                    tvDouble!!.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                // In show mode the balance was already filled from kpEcpm, so only show2 mode
                // fills it here.
                if (!needIvNoWatchA) {
                    DataCenter.getInstance().showFanli(
                        DecimalMath.divideStringsDefault(
                            minGoldMoney,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        ).toString(),
                        { s -> if (tvBalanceNum != null) tvBalanceNum!!.text = s })
                }
            } else {
                // A positive jlEcpm is divided by 1000.0 and formatted by showFanli. The result
                // goes into tvDouble, and in show2 mode it is also divided again at scale 4 for
                // the balance.
                DataCenter.getInstance().showFanli(DecimalMath.divideDefault(jlEcpm, 1000.0).toString(),
                    { ecpmStr ->
                        if (!needIvNoWatchA) {
                            if (tvBalanceNum != null) {
                                tvBalanceNum!!.text = (DecimalMath.formatNumberString(
                                    DecimalMath.divideStrings(
                                        ecpmStr,
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4
                                    )
                                ))
                            }
                        }
                        if (tvDouble != null) {
                            tvDouble!!.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpmStr + ""
                        }
                    })
            }
        }

        // INVISIBLE rather than GONE keeps the image's space in the layout in show2 mode.
        if (needIvNoWatchA) {
            ivNoWatchA?.visibility = View.VISIBLE
        } else {
            ivNoWatchA?.visibility = View.INVISIBLE
        }


    }


    /**
     * The flag is set before show() because onStart reads it when the dialog starts.
     */
    fun show(dramaItem: DramaItem?, episode: DramaItem.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        needIvNoWatchA = true
        show()
    }

    /**
     * Same as show, but turns off ivNoWatchA so the balance is derived from jlEcpm or
     * minGoldMoney.
     */
    fun show2(dramaItem: DramaItem?, episode: DramaItem.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        needIvNoWatchA = false
        show()
    }

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

}
