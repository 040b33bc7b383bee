/*
 * Full-screen loading overlay that inflates its own layout, sets the description text once when
 * built, consumes taps so views underneath get none, and plays a Lottie animation only when
 * playAnimation is called. The child views are looked up lazily from the inflated root, so no
 * lookup happens until first use.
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

class NewUserRedPocketLoadingView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {
    companion object {
        @JvmField
        val defaultText: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * With attachToRoot set to true the layout's views are added to this FrameLayout. This
     * property is declared before the lazy lookups and the init block so it is set before they
     * read it.
     */
    private val rootView: View = LayoutInflater.from(context)
        .inflate(R.layout.gz_drama_new_user_red_pocket_loading2, this, true)
    private val activity: Activity?
        get() =
            (if (context is Activity) context as Activity else null) ?: ActivityUtils.getActivityByContext(
                context
            )
    /**
     * The lookup runs on first access and its result is cached. The nullable type lets callers
     * skip the work when the layout has no view with this id.
     */
    private val lottieViewLazy = lazy {
        rootView.findViewById<LottieAnimationView>(R.id.lottie_animation_view)
    }
    private val lottieView: LottieAnimationView? by lottieViewLazy

    private val descTextViewLazy = lazy {
        rootView.findViewById<TextView>(R.id.tv_desc)
    }
    private val descTextView: TextView? by descTextViewLazy

    var loadCallback: ((success: Boolean) -> Unit)? = null

    init {
        // 全屏拦截点击
        rootView.setOnClickListener {

        }

        descTextView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Does nothing if the layout has no view with the Lottie id.
     */
    fun playAnimation() {
        lottieView?.playAnimation()
    }

}
