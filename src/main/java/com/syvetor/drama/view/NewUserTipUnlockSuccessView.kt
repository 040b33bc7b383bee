/*
 * Tip overlay that inflates its layout, consumes taps on its tip root, and paints the navigation
 * bar with the color_000000 resource when an Activity can be found. Each attach to a window
 * reports a popup exposure. A close tap reports a button event, then hands this view to
 * dismissListener, so the host must set that listener to have the tip removed. Hosts can call
 * setTopMargin to shift the animator view vertically.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.StringDecoder

class NewUserTipUnlockSuccessView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    companion object {
        @JvmField
        val defaultText: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Receives the tip view itself so the host can remove or hide it.
     */
    interface OnDismissListener {
        fun onDismiss(selfView: View)
    }

    private val rootView: View = LayoutInflater.from(context)
        .inflate(R.layout.gz_drama_new_user_tip_kuaishou, this, true)
    /**
     * Uses the context directly when it is an Activity, otherwise asks ActivityUtils to resolve
     * one. When the result is null, the init block leaves the navigation bar color unchanged.
     */
    private val activity: Activity? get() = (if (context is Activity) context as Activity else null) ?: ActivityUtils.getActivityByContext(context)
    private val tipRootLazy = lazy {
        rootView.findViewById<ViewGroup>(R.id.tip_root_cl)
    }
    private val tipRootLayout:ViewGroup ? by tipRootLazy

    private val closeViewLazy = lazy {
        rootView.findViewById<View>(R.id.close_v)
    }
    private val closeView: View? by closeViewLazy

    private val animatorViewLazy = lazy {
        rootView.findViewById<KSNewUserTipAnimatorView>(R.id.animator_view)
    }
    private val animatorView: KSNewUserTipAnimatorView by animatorViewLazy


    var dismissListener: OnDismissListener? = null

    /**
     * Subtracts the animator's strokeWidth and truncates, e.g. 100 with a stroke of 4.5 gives
     * 95.5, which becomes 95. The cast throws unless the animator's parent uses ConstraintLayout
     * params. Reassigning layoutParams requests a new layout pass.
     */
    fun setTopMargin(topMargin: Int){
        val layoutParams = animatorView.layoutParams as ConstraintLayout.LayoutParams
        val newTopMargin = (topMargin - animatorView.strokeWidth).toInt()
        layoutParams.topMargin = newTopMargin
        animatorView.layoutParams = layoutParams
    }

    /**
     * Without a listener this does nothing, and the view never removes itself.
     */
    fun notifyDismiss() {
        dismissListener?.onDismiss(this)
    }

    init {
        // 全屏拦截点击
        tipRootLayout?.setOnClickListener {
        }

        closeView?.setOnClickListener {
            // The event is reported before notifyDismiss, so it is sent even if the listener
            // detaches this view.
            DramaTracker.trackPopupButton(
                DramaItem().apply { dramaSourceType = 2 },
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                0,
                "",
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            notifyDismiss()
        }

        // Runs once, at construction, not on each attach.
        activity?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_000000))
        }
    }

    /**
     * Runs on every attach, so re-adding the same instance reports another exposure.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // 弹窗曝光埋点
        DramaTracker.trackPopupName(DramaItem().apply { dramaSourceType = 2 },
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            0,
            "",
            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
