/*
 * Inflates a layout into this FrameLayout and runs two looping effects: an image sliding
 * diagonally across itself and a Lottie animation. startLightAnimation builds the slide animation
 * and finds and configures the Lottie view on its first call, then reuses both on later calls.
 * stopLightAnimation halts both effects.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.syvetor.drama.R
import com.syvetor.drama.util.UserUtil

import kotlin.jvm.JvmOverloads

import unnamed.StringDecoder

class LightAnimatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The lookup waits until first use, because contentView is assigned only in init, which runs
     * after this initializer.
     */
    private val lightImageLazy: Lazy<ImageView?> = lazy { contentView?.findViewById(R.id.light_iv) }
    private val lightImageView: ImageView?
        get() = lightImageLazy.value
    private var slideAnimation: Animation? = null
    private var lottieView: LottieAnimationView? = null

    private var contentView: View? = null

    init {
        // With this view as root and attach on, inflate returns this FrameLayout itself, so later
        // lookups search the inflated children.
        contentView =
            LayoutInflater.from(context).inflate(R.layout.gz_drama_light_animator_view, this)
    }

    /**
     * Both calls are null-safe; lottieView stays null until startLightAnimation has run once.
     */
    fun stopLightAnimation() {
        lightImageView?.clearAnimation()
        lottieView?.cancelAnimation()
    }

    fun startLightAnimation() {
        if (slideAnimation == null) {
            // Offsets are relative to the image's own size, from -1 to 1 on both axes, so it
            // sweeps diagonally from up-left to down-right. A 50px-wide image moves in x from -50
            // to +50.
            slideAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 1f
            ).apply {
                duration = 3000 // 持续时间
                repeatCount = Animation.INFINITE // 无限重复
                repeatMode = Animation.RESTART
            }
        }

        lightImageView?.startAnimation(slideAnimation)


        // The source is chosen only on the first start, so a later change to UserUtil.guideType
        // has no effect on this view.
        if (lottieView == null) {
            lottieView = contentView?.findViewById(R.id.lottie_animation_view)
            lottieView?.also {
                if (UserUtil.guideType == 1) {
                    it.setAnimation(StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ))
                } else {
                    it.setAnimation(StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ))
                }
                it.repeatCount = LottieDrawable.INFINITE
                it.repeatMode = LottieDrawable.RESTART
            }
        }
        // Called on every start, while stopLightAnimation cancels it.
        lottieView?.playAnimation()
    }
}
