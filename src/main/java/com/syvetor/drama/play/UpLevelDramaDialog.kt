/*
 * Shows a dialog with the user's current level and a withdrawal amount with its target level, and
 * reports on close whether the user should go on to the withdrawal page. Each time it starts, it
 * asks DataCenter for the user's level through callbacks and compares it with the first condition
 * of the stored WithdrawInfo; this sets gotoWithdrawPage. The close and tvISee buttons each pick
 * one caller-supplied callback, and callDismiss passes the flag to it. Call refreshWithdrawInfo
 * and the setters before the dialog is shown.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.StringDecoder
import unnamed.TextStyler
import unnamed.UserInfo2

class UpLevelDramaDialog(activity: Activity) : AnimationDialog(activity,R.style.drama_common_animation_dialog2)  {
    var activity = activity

    private var tvLevel: TextView? = null
    private var tvTargetLevel: TextView? = null
    private var tvTargetQian: TextView? = null
    private var tvDesc: TextView? = null
    private var tvISee: TextView? = null
    private var tvTargetQianUnit: TextView? = null
    private var ivClose: View? = null

    private var withdrawInfo : UserInfo2.WithdrawInfo? = null

    /**
     * Holds the callback chosen by the last button click; if it was never set, callDismiss invokes
     * nothing.
     */
    private var runnable: ((gotoWithdrawPage : Boolean) -> Unit)? = null
    private var closeRunnable: ((gotoWithdrawPage : Boolean) -> Unit)? = null
    private var iSeeRunnable : ((gotoWithdrawPage : Boolean) -> Unit)? = null

    override fun getLayoutResource(): Int {
        return R.layout.up_level_drama_dialog
    }

    override fun callDismiss() {
        // Runs before super.callDismiss, passing the flag as it stands at that moment.
        runnable?.invoke(gotoWithdrawPage)
        super.callDismiss()
    }

    /**
     * 是否需要前往提现页面，弹窗关闭时传给点击关闭或 tvISee 按钮对应的回调
     */
    internal var gotoWithdrawPage = false;

    override fun init() {
        // Back presses and outside taps do not close the dialog, so the buttons below are the way
        // out.
        setCancelable(false)
        tvLevel = findViewById(R.id.tv_level)
        TextStyler.applyGradientText(
            tvLevel, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        tvTargetLevel = findViewById(R.id.tv_target_level)
        tvTargetQian = findViewById(R.id.tv_target_qian)
        tvDesc = findViewById(R.id.tv_desc)
        tvISee = findViewById(R.id.tv_i_see)
        tvISee?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvTargetQianUnit = findViewById(R.id.tv_target_qian_unit)
        tvTargetQianUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        ivClose = findViewById(R.id.iv_close)
        // runnable is assigned before dismiss() so that a callDismiss reached from it finds the
        // close callback.
        ivClose?.setOnClickListener { view ->
            runnable = closeRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        tvISee ?. setOnClickListener { view ->
            runnable = iSeeRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // Reset on every start so a result from an earlier showing does not carry over; it stays
        // false when withdrawInfo is null or has no conditions.
        gotoWithdrawPage = false
        // 获取用户当前等级
        DataCenter.getInstance().getUserExpAndLevel { exp, level ->
            tvLevel?.text = "${level}"
        }

        // If refreshWithdrawInfo was never called, the target and description views keep their
        // layout text.
        withdrawInfo ?. let{
           tvTargetQian?.text = "${it.amount}"
            DataCenter.getInstance().getUserExpAndLevel { exp, level ->
                // 判断当前等级是否达到提现所需等级，达到就显示提现信息
                it.withdrawConditions ?. let {conditions ->
                    if (conditions.isEmpty()) {
                        // Returns only from the lambda, leaving the target level, description and
                        // button text unchanged.
                        return@getUserExpAndLevel
                    }
                    // Only the first condition is used; any others are ignored.
                    val condition = conditions[0]
                    tvTargetLevel?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${condition.targetNum}"
                    // Example: targetNum 5 with level 5 or 7 counts as reached; with level 3 it
                    // does not.
                    if (level >= condition.targetNum) {
                        tvDesc?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${it.amount}"
                        tvISee?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                        gotoWithdrawPage = true
                    } else {
                        // 未达到所需等级，显示还差的等级数
                        tvISee?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        gotoWithdrawPage = false

                        // The gap is targetNum minus level, e.g. 5 − 3 = 2 levels still needed,
                        // followed by the amount.
                        tvDesc?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${condition.targetNum - level}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${it.amount}"
                    }
                }
            }
        }
    }

    /**
     * Only stores the info; it is read in the next onStart.
     */
    fun refreshWithdrawInfo(withdrawInfo: UserInfo2.WithdrawInfo) {
        this.withdrawInfo = withdrawInfo
    }

    fun getCloseRunnable(): ((gotoWithdrawPage : Boolean) -> Unit)? {
        return closeRunnable
    }


    fun getISeeRunnable(): ((gotoWithdrawPage : Boolean) -> Unit)? {
        return iSeeRunnable
    }

    /**
     * The stored callback runs only after ivClose is clicked, and it receives gotoWithdrawPage.
     */
    fun setCloseRunnable(closeRunnable: ((gotoWithdrawPage : Boolean) -> Unit)?) {
        this.closeRunnable = closeRunnable
    }

    fun setISeeRunnable(iSeeRunnable: ((gotoWithdrawPage: Boolean) -> Unit)?) {
        this.iSeeRunnable = iSeeRunnable
    }
}
