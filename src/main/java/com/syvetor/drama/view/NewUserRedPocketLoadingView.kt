/*
 * Inflates a layout holding a Lottie animation and a description text into itself, sets that text,
 * and swallows clicks so they don't fall through. The child views are looked up lazily from
 * rootView, which init assigns first.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.R
import unnamed.StringDecoder

class NewUserRedPocketLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {
    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Inflating with attachToRoot true returns the parent, so this holds the FrameLayout itself.
     */
    private lateinit var rootView: View


    private val lottieView by lazy {
        rootView.findViewById<LottieAnimationView>(R.id.lottie_animation_view)
    }

    private val descView by lazy {
        rootView.findViewById<TextView>(R.id.tv_desc)
    }

    var resultCallback: ((Boolean) -> Unit)? = null

    private fun getActivity(): Activity? {
        // Uses the context directly when it is an Activity, otherwise asks ActivityUtils; the
        // result may be null.
        return (if (context is Activity) context as Activity else null) ?: ActivityUtils.getActivityByContext(
            context
        )
    }

    init {
        // Must run before descView is read, because its lazy lookup uses rootView, and reading a
        // lateinit before assignment throws.
        rootView = LayoutInflater.from(context)
            .inflate(R.layout.gz_drama_new_user_red_pocket_loading, this, true)
        descView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Consume clicks so they don't reach the views underneath
        rootView.setOnClickListener {

        }
    }

    fun playAnimation() {
        lottieView?.playAnimation()
    }

}
