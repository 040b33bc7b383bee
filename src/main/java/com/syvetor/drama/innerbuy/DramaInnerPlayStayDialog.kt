/*
 * A purchase-offer dialog that shows an expiry text and a price and offers three actions through
 * caller-supplied Runnables. The expiry, price and button text are stored in fields, so they can
 * be set before the views exist; init copies them into the views, and the setters also update any
 * views already found. The close and cancel buttons dismiss and then run their callback, while the
 * confirm button only runs onPayCallback and leaves the dialog open. onStart writes buttonDesc to
 * the confirm button, and show runs onShowCallback after the base show.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.StringDecoder

class DramaInnerPlayStayDialog : NavBarColor000000Dialog {
    var activity: Activity
    private var sureTv: TextView? = null
    private var titleDescTv: TextView? = null
    private var expireTimeTv: TextView? = null
    private var openNowPriceTv: TextView? = null
    /**
     * These hold values passed to the setters before init has looked up the views; init applies
     * them once the views exist.
     */
    private var openNowPrice = ""
    private var expireTime = ""
    private var buttonDesc = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    constructor(activity: Activity) : super(activity, R.style.drama_common_animation_dialog2) {
        this.activity = activity
    }

    override fun callDismiss() {
        super.callDismiss()
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_inner_play_stay_dialog
    }

    override fun init() {
        super.init()
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // The expiry view first gets a fixed decoded text, which is replaced below only when
        // expireTime is non-empty.
        expireTimeTv = findViewById(R.id.expire_time_tv)
        expireTimeTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        titleDescTv = findViewById(R.id.title_desc_tv)
        openNowPriceTv = findViewById(R.id.open_now_price_tv)
        sureTv = findViewById(R.id.sure_tv)
        // With an empty expireTime, neither the expiry view nor the title description is changed
        // beyond the default text set above.
        if (!TextUtils.isEmpty(expireTime)) {
            expireTimeTv?.text = expireTime
            // The description is cleared only when expireTime matches the decoded comparison text;
            // any other expiry gets the decoded description. setExpireTime repeats this choice.
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == expireTime) {
                titleDescTv?.text = ""
            } else {
                titleDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
        openNowPriceTv?.text = openNowPrice
        val titleTv: TextView? = findViewById(R.id.title_tv)
        titleTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val freeDramaNumTv: TextView? = findViewById(R.id.free_drama_num_tv)
        freeDramaNumTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val freeDramaNumTvDesc: TextView? = findViewById(R.id.free_drama_num_tv_desc)
        freeDramaNumTvDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val openNowTextTv: TextView? = findViewById(R.id.open_now_text_tv)
        openNowTextTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val openNowPriceTvUnit: TextView? = findViewById(R.id.open_now_price_tv_unit)
        openNowPriceTvUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // This local shadows the sureTv field, which was already assigned above so that onStart
        // can later write buttonDesc into it.
        val sureTv: TextView? = findViewById(R.id.sure_tv)
        sureTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val cancelTv: TextView? = findViewById(R.id.cancel_tv)
        cancelTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val closeIv: View? = findViewById(R.id.close_iv)
        closeIv?.setOnClickListener {
            dismiss()
            onCloseCallback?.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val sureTvView: View? = findViewById(R.id.sure_tv)
        // The confirm button does not dismiss the dialog; the pay callback or its caller must
        // close it.
        sureTvView?.setOnClickListener {
            onPayCallback?.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Cancel dismisses first and then runs onLookGGUseCallback, in the same order as the close
        // icon.
        cancelTv?.setOnClickListener {
            dismiss()
            onLookGGUseCallback?.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    var onPayCallback: Runnable? = null
    var onShowCallback: Runnable? = null
    var onCloseCallback: Runnable? = null
    var onLookGGUseCallback: Runnable? = null

    override fun onStart() {
        super.onStart()
        val window: Window? = window
        if (window != null) {
            BarUtils.setNavBarColor(
                window, ContextCompat.getColor(
                    window.context, R.color.color_000000
                )
            )
        }
        // The button text is written on every start, so a setButtonDesc call takes effect at the
        // next start, not at once.
        sureTv?.text = buttonDesc
    }

    /**
     * Only the field is stored; no view is updated until onStart.
     */
    fun setButtonDesc(buttonDesc: String) {
        this.buttonDesc = buttonDesc
    }

    /**
     * The text views are null until init finds them, so before init this only stores the value;
     * afterwards it updates the views directly.
     */
    fun setExpireTime(expireTime: String) {
        this.expireTime = expireTime
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == expireTime) {
            titleDescTv?.text = ""
        } else {
            titleDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        expireTimeTv?.text = expireTime
    }

    fun setOpenNowPrice(openNowPrice: String) {
        this.openNowPrice = openNowPrice
        openNowPriceTv?.text = openNowPrice
    }

    override fun show() {
        super.show()
        // The callback runs after super.show returns, so the dialog has already been asked to
        // display.
        if (onShowCallback != null) {
            onShowCallback!!.run()
        }
    }
}
