/*
 * Shows a non-cancelable prompt with a title, a body holding two tappable links built as spans,
 * and two buttons. Callers set cancelRunnable or agreeRunnable before showing it. A button tap
 * dismisses the dialog and stores the matching action in runnable, which callDismiss runs after
 * the base dismissal. Nothing else sets runnable, so a dismissal not started by a button runs no
 * action.
 */
package com.syvetor.drama.innerbuy

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.util.DramaStringUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.UiDataDecoder

class DramaPlayTipDialog(context: Context): AnimationDialog(context) {
    /**
     * Holds the action picked by the last button tap, and stays null until a tap happens.
     */
    private var runnable: Runnable? = null
    var cancelRunnable: Runnable? = null
    var agreeRunnable: Runnable? = null

    override fun getLayoutResource(): Int {
        return R.layout.hh_drama_play_tip_dialog
    }

    override fun init() {
        // Back presses and outside taps cannot close the dialog, so the two buttons are the way
        // out.
        setCancelable(false)
        val tv_content: TextView? = findViewById(R.id.tv_content)
        val tv_cancel: TextView? = findViewById(R.id.tv_cancel)
        val tv_agree: TextView? = findViewById(R.id.tv_agree)
        val tv_title: TextView? = findViewById(R.id.tv_title)

        tv_title?.setText(UiDataDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ))
        tv_content?.setText(UiDataDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ))
        tv_cancel?.setText(UiDataDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ))
        tv_agree?.setText(UiDataDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ))

        // The spanned text is what stays shown. LinkMovementMethod routes taps to the
        // ClickableSpan objects, and the transparent highlight hides the tap flash.
        tv_content?.text = getVipAndSubscribeProtocolSpanB()
        tv_content?.movementMethod = LinkMovementMethod.getInstance()
        tv_content?.highlightColor = Color.TRANSPARENT

        // The chosen action runs only once the dialog has been dismissed
        tv_cancel?.setOnClickListener {
            dismiss()
            // This is assigned after dismiss() returns, so the action runs only if callDismiss is
            // reached after this handler finishes.
            runnable = cancelRunnable
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tv_agree?.setOnClickListener {
            dismiss()
            runnable = agreeRunnable
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Runs the stored action only after the base class has done its own dismissal work.
     */
    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }
    private fun getVipAndSubscribeProtocolSpanB(): SpannableString {
        val content = UiDataDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        val s = SpannableString(content)

        // Each span range is given by the lengths of two decoded strings
        val userAgreementStart = UiDataDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ).length
        val userAgreementEnd = UiDataDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ).length
        // setSpan throws IndexOutOfBoundsException if end is below start or past the content
        // length. For example, lengths 6 and 10 cover characters 6 through 9.
        s.setSpan(UserAgreementSpan(), userAgreementStart, userAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        s.setSpan(DramaStringUtil.NoUnderlineSpan(), userAgreementStart, userAgreementEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Color.parseColor throws IllegalArgumentException if the decoded text is not a color it
        // recognizes, such as a #RRGGBB value.
        s.setSpan(ForegroundColorSpan(Color.parseColor(
            UiDataDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )), userAgreementStart, userAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The second link gets the same three spans: a click target, underline removal and a
        // color.
        val privacyPolicyStart = UiDataDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ).length
        val privacyPolicyEnd = UiDataDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ).length
        s.setSpan(PrivacyPolicySpan(), privacyPolicyStart, privacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        s.setSpan(DramaStringUtil.NoUnderlineSpan(), privacyPolicyStart, privacyPolicyEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        s.setSpan(ForegroundColorSpan(Color.parseColor(
            UiDataDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )), privacyPolicyStart, privacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return s
    }
}
