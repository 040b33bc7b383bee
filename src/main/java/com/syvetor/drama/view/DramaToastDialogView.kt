/*
 * The constructor styles the view as centered white text on a rounded background. show attaches
 * the view to an activity's content frame at alpha 0 and chains two alpha animations; the fade-out
 * is queued from the fade-in's end action and removes the view when it ends.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.ActivityUtils

/** A toast shown over the current page: fades in, stays, fades out and takes itself off. */
class DramaToastDialogView(context: Context) : AppCompatTextView(context) {

    init {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        // Converts 12 dp to pixels: at density 2, pad is 24, giving 24 px at the sides, 12 px top
        // and bottom, and a 24 px corner radius.
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad / 2, pad, pad / 2)
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#CC000000"))
            cornerRadius = pad.toFloat()
        }
    }

    /** Shows [text] for [duration] ms, fading in and out over [animDuration] ms. */
    fun show(text: String, duration: Long, animDuration: Long) {
        // With no activity, or no content frame, show returns without showing anything.
        val activity = (context as? Activity) ?: ActivityUtils.getTopActivity() ?: return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        this.text = text
        alpha = 0f
        content.addView(this, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // The hold is the fade-out's start delay, so the toast lasts about animDuration + duration
        // + animDuration ms.
        animate().alpha(1f).setDuration(animDuration).withEndAction {
            animate().alpha(0f).setStartDelay(duration).setDuration(animDuration).withEndAction {
                (parent as? ViewGroup)?.removeView(this)
            }.start()
        }.start()
    }
}
