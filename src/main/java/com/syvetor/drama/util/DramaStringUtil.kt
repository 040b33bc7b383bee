/*
 * Builds SpannableStrings with clickable regions that open the invite or guide page through
 * DramaRouterPath and then report the click to SensorsData. Each builder marks every region with
 * three spans: a click span, a NoUnderlineSpan and a ForegroundColorSpan, in that order. The text
 * and colors come from StringDecoder at call time. Regions are placed either by fixed offsets or
 * by the lengths of decoded prefix strings.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.syvetor.drama.constant.DramaRouterPath
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.StringDecoder

object DramaStringUtil {
    /**
     * Opens the invite page; used by createDualLinkSpannable for its first region.
     */
    class SingleRouteLinkSpan : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            DramaRouterPath.openInvitePage()
            // Tracking runs after navigation, so a failure while opening the page skips the
            // analytics event.
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }
    class PrimaryRouteLinkSpan : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            DramaRouterPath.openInvitePage()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }

    }
    /**
     * Opens the guide page; used as the second region of createTwoLinkSpannable.
     */
    class SecondaryRouteLinkSpan : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            DramaRouterPath.openGuidePage()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }


    fun createDualLinkSpannable(): SpannableString {
        val fullText =
            SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        // Each bound is the length of a decoded string, so the start is the length of the text
        // before the link and the end is the length of the text through the link; lengths 5 and 9
        // would cover characters 5 to 8.
        val singleStart =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val singleEnd =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).length

        val dramaStart =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val dramaEnd = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length

        // The end must not be less than the start or exceed fullText's length, otherwise setSpan
        // throws.
        fullText.setSpan(SingleRouteLinkSpan(), singleStart, singleEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Added after the ClickableSpan so its draw-state update comes later and clears the
        // underline that ClickableSpan turns on by default.
        fullText.setSpan(NoUnderlineSpan(), singleStart, singleEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Color.parseColor throws IllegalArgumentException if the decoded color string is not a
        // recognised color.
        fullText.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), singleStart, singleEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        fullText.setSpan(TertiaryRouteLinkSpan(), dramaStart, dramaEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        fullText.setSpan(NoUnderlineSpan(), dramaStart, dramaEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        fullText.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), dramaStart, dramaEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return fullText
    }

    /**
     * Opens the guide page; used for the second region of createDualLinkSpannable.
     */
    class TertiaryRouteLinkSpan : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            DramaRouterPath.openGuidePage()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }


    }

    /**
     * Opens the invite page; the only link in createSingleLinkSpannable.
     */
    class RoutePathLinkSpan : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            DramaRouterPath.openInvitePage()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }

    /** Draws the span in the link color without an underline. */
    class NoUnderlineSpan : UnderlineSpan() {
        override fun updateDrawState(ds: TextPaint) {
            // Any ForegroundColorSpan added later on the same range replaces this link color.
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }


    fun createSingleLinkSpannable(): SpannableString {
        val spannable =
            SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // End is exclusive, so characters 2 to 9 form the link; the decoded text must be at least
        // 10 characters long or setSpan throws.
        spannable.setSpan(RoutePathLinkSpan(), 2, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(NoUnderlineSpan(), 2, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            2,
            10,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    fun createTwoLinkSpannable(): SpannableString {
        val spannable =
            SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // The first region covers characters 2 to 9 and opens the invite page.
        spannable.setSpan(PrimaryRouteLinkSpan(), 2, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(NoUnderlineSpan(), 2, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            2,
            10,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The second region covers characters 11 to 18 and opens the guide page; the text needs at
        // least 19 characters.
        spannable.setSpan(SecondaryRouteLinkSpan(), 11, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(NoUnderlineSpan(), 11, 19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            11,
            19,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        return spannable
    }
}
