/*
 * A dialog that shows an open-now price and an expiry time, and hands its pay, leave and close
 * actions to optional Runnable callbacks set by the caller. Price and expiry are kept in fields
 * that init copies into the views, so values set before the views are looked up still appear. Once
 * init has found the views, the setters update them directly as well.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.StringDecoder

class DramaInnerBuyStayDialog(activity:Activity) : AnimationDialog(activity, R.style.drama_common_animation_dialog2){
    /**
     * Null until init looks it up; before that, the setters' safe calls skip the view and only the
     * field keeps the value.
     */
    private var titleDescTv: TextView? = null
    private var openNowPriceTv: TextView? = null
    var activity: Activity = activity
    //当前的价格
    private var openNowPrice = ""
    //最后期限
    private var expireTime = ""
    /**
     * Each callback is optional; a null one is skipped by the safe call.
     */
    var onPayCallback: Runnable? = null
    var onLeaveCallback: Runnable? = null
    var onCloseCallback: Runnable? = null
    var onShowCallback: Runnable? = null
    private var expireTimeTv: TextView? = null
    private var freeDramaNumTv: TextView? = null

    override fun callDismiss() {
        super.callDismiss()
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_inner_buy_stay_dialog
    }

    override fun init() {
        setCancelable(true) //是否可以按返回键消失
        setCanceledOnTouchOutside(true) //点击外部消失
        findViewById<TextView>(R.id.title_tv)?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        findViewById<TextView>(R.id.sure_tv)?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        findViewById<TextView>(R.id.open_now_text_tv)?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        findViewById<TextView>(R.id.free_drama_num_desc)?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        findViewById<TextView>(R.id.open_now_price_tv_unit)?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        expireTimeTv = findViewById(R.id.expire_time_tv)
        expireTimeTv?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        freeDramaNumTv = findViewById(R.id.free_drama_num_tv)
        freeDramaNumTv?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        titleDescTv = findViewById(R.id.title_desc_tv)
        openNowPriceTv = findViewById(R.id.open_now_price_tv)

        // An empty expiry leaves the expire view with the decoded default text set just above and
        // leaves the title description unchanged.
        if (!TextUtils.isEmpty(expireTime)){
            expireTimeTv?.setText("${expireTime}")
            // The title description is cleared only when the expiry equals this decoded value; any
            // other non-empty expiry gets the decoded description text.
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) ==  expireTime){
                titleDescTv?.setText("")
            } else {
                titleDescTv?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        }
        // The price is written even when it is empty, unlike the expiry above.
        openNowPriceTv?.setText("${openNowPrice}")

        // Close dismisses the dialog before running onCloseCallback, then reports the click for
        // tracking.
        findViewById<View>(R.id.close_iv)?.setOnClickListener { view ->
            dismiss()
            onCloseCallback?.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Pay does not dismiss the dialog, so whether it stays open is up to onPayCallback.
        findViewById<View>(R.id.sure_tv)?.setOnClickListener { view ->
            onPayCallback?.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        findViewById<TextView>(R.id.cancel_tv)?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Leave also dismisses first, but runs onLeaveCallback, so callers can tell this exit
        // apart from the close icon.
        findViewById<TextView>(R.id.cancel_tv)?.setOnClickListener { view ->
            dismiss()
            onLeaveCallback?.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Unlike init, this updates the views even when the new expiry is empty.
     */
    fun setExpireTime(expireTime: String) {
        this.expireTime = expireTime
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) ==  expireTime){
            titleDescTv?.setText("")
        } else {
            titleDescTv?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        expireTimeTv?.setText("${this.expireTime}")
    }

    fun setOpenNowPrice(price: String) {
        this.openNowPrice = price
        openNowPriceTv?.setText("${this.openNowPrice}")
    }

    /**
     * onShowCallback runs after super.show(), once for each call to show.
     */
    override fun show() {
        super.show()
        onShowCallback?.run()
    }
}
