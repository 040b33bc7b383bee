/*
 * A non-cancelable unlock dialog with three buttons (open, double open, close). Each button
 * records one of the caller's Runnables and dismisses, so the chosen action runs only after the
 * base dismissal in callDismiss. The caller assigns openRunnable, doubleRunnable, closeRunnable
 * and optionally jlEcpm and kpEcpm, then calls show or show2; these differ only in the
 * needIvNoWatchA flag. On every start the dialog requests a minimum eCPM from DataCenter and fills
 * the balance and tvDouble texts from the formatted amounts that showFanli hands back.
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
import unnamed.DecimalMath
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.TextStyler

class UnlockDramaDialog3(var activity: Activity) :
    NavBarColor000000Dialog(
        activity,
        R.style.drama_common_animation_dialog2
    ) {
    /**
     * lazy caches the first lookup, and every view field is read only from init, onStart or their
     * callbacks, after the layout is in place.
     */
    private val tvBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }
    private val tvDouble by lazy {
        findViewById<TextView>(R.id.tv_double)
    }
    private val tvTitle by lazy {
        findViewById<TextView>(R.id.tv_title)
    }
    private val tvTitleDesc by lazy {
        findViewById<TextView>(R.id.tv_title_desc)
    }
    private val tvBalanceNumUnitRight by lazy {
        findViewById<TextView>(R.id.tv_balance_num_unit_right)
    }
    private val ivNoWatchA by lazy {
        findViewById<ImageView>(R.id.iv_no_watch_a)
    }
    private val ivClose by lazy {
        findViewById<View>(R.id.iv_close)
    }

    var openRunnable: Runnable? = null
    var doubleRunnable: Runnable? = null
    var closeRunnable: Runnable? = null
    /**
     * Holds the last button's choice; callDismiss reads it, so each click listener assigns it
     * before calling dismiss.
     */
    private var runnable: Runnable? = null

    //剧集详情
    private var dramaItem: DramaItem? = null
    private var episode: DramaItem.Episode? = null

    /**
     * super runs first so the dialog is gone before the chosen action starts; a null runnable does
     * nothing.
     */
    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }


    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_un_lock_drama_dialog6
    }

    override fun init() {
        super.init()
        // Back presses and outside taps cannot close the dialog, which leaves the three listeners
        // below as the user's ways out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<View>(R.id.iv_open)?.setOnClickListener {
            runnable = openRunnable
            dismiss()
        }

        findViewById<View>(R.id.v_double_open)?.setOnClickListener {
            runnable = doubleRunnable
            dismiss()

        }

        ivClose?.setOnClickListener {
            runnable = closeRunnable
            dismiss()
        }
        tvTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvTitleDesc?.text =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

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
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Set by the caller before showing; a value of zero or below makes onStart use the fallback
     * branch instead of this value.
     */
    var jlEcpm: Double = 0.0
    var kpEcpm: Double = 0.0

    /**
     * show sets it to true and show2 to false, and the onStart callback reads it to pick the
     * tvDouble format.
     */
    private var needIvNoWatchA = true

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // it is the requested minimum as a string; the reward amount uses it only when jlEcpm is
        // not positive.
        DataCenter.Companion.getInstance().requestMinEcpm {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            //激励
            val jlEcpmText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + jlEcpm
            // Zero and negative values both take this fallback, which divides the requested
            // minimum by a fixed divisor.
            if (jlEcpm <= 0) {
                DataCenter.Companion.getInstance().showFanli(
                    DecimalMath.divideStringsDefault(
                        it,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    ).toString()
                ) {
                    tvBalanceNum?.text = it
                }
            } else {
                // The eCPM is scaled per unit, e.g. a jlEcpm of 2500 goes in as 2500 / 1000 = 2.5,
                // and the callback text replaces the balance.
                DataCenter.Companion.getInstance().showFanli(
                    DecimalMath.divideDefault(jlEcpm, 1000.0).toString()
                ) {
                    tvBalanceNum?.text = it
                }
            }
            if (needIvNoWatchA != true) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            //看片
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val kpEcpmText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + kpEcpm
            // With no positive kpEcpm no amount is computed and tvDouble gets fixed text.
            if (kpEcpm <= 0) {
                tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                DataCenter.Companion.getInstance().showFanli(
                    DecimalMath.divideDefault(kpEcpm, 1000.0).toString()
                ) {
                    // show displays the formatted amount as returned, while show2 divides it again
                    // by a divisor at a scale of 4 and reformats it.
                    if (needIvNoWatchA == true) {
                        tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${it}" + ""
                    } else {
                        tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${
                            DecimalMath.formatNumberString(
                                DecimalMath.divideStrings(
                                    it,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    4
                                )
                            )
                        }" + ""
                    }
                }
            }
        }
        // Runs right after the request is issued, not inside its callback, so the image is hidden
        // on every start whichever show method was used.
        ivNoWatchA?.visibility = View.INVISIBLE
    }


    fun show(dramaItem: DramaItem?, episode: DramaItem.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        // Must be set before show(), because onStart reads this flag while formatting tvDouble.
        needIvNoWatchA = true
        show()
    }

    fun show2(dramaItem: DramaItem?, episode: DramaItem.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        needIvNoWatchA = false
        show()
    }

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
