/*
 * A dialog shown after a payment succeeds, with a close icon and a confirm button that both
 * dismiss it. A caller can set closeRunnable, which runs after the base callDismiss and again
 * after the base back-press handling, so the caller hears about both paths.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.view.View
import android.widget.TextView

import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.StringDecoder

class DramaPaySuccessDialog : AnimationDialog {
    var activity: Activity
    var closeRunnable: Runnable? = null

    constructor(activity: Activity) : super(activity, R.style.drama_common_animation_dialog2) {
        this.activity = activity
    }

    override fun callDismiss() {
        super.callDismiss()
        // closeRunnable runs only after the base dismiss logic has finished.
        if (closeRunnable != null) {
            closeRunnable!!.run()
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_pay_success_drama_dialog
    }

    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // Both buttons only dismiss; any follow-up action comes through closeRunnable via
        // callDismiss.
        findViewById<View>(R.id.close_iv)?.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val sureTv = findViewById<TextView>(R.id.sure_tv)
        sureTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        sureTv?.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (closeRunnable != null) {
            closeRunnable!!.run()
        }
    }
}
