/*
 * A full-screen loading overlay that spins an image and fills a progress bar once it is attached
 * to a window. Two seconds later it asks DataCenter for a test code and, for accepted codes, for
 * the user's info, then builds a two-entry weighted request for ACompareLoadCenter. The outcome
 * goes to resultCallback: true when an ad loads, false on rejection or failure. The adReported
 * flag makes the loaded and show-failed paths report at most once between them. Animations stop on
 * detach or when an ad loads.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.R
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil

import unnamed.AdListener4
import unnamed.ApiResult
import unnamed.ThreadUtils2
import unnamed.DoubleParser
import unnamed.StringDecoder
import unnamed.UserData

class DramaAdLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleRes:Int=0): FrameLayout(context, attrs,defStyleRes) {

    private lateinit var contentView: View
    /**
     * Milliseconds for one progress sweep from 0 to 100. It is read only when the progress
     * animator is first built.
     */
    private var duration: Long = 4000L

    /**
     * These lazy lookups run against contentView on first access, so contentView must be assigned
     * first; init does this before touching descTv. They stay null if the layout lacks the id.
     */
    private val lightIv: ImageView? by lazy {
        contentView.findViewById(R.id.light_iv)
    }
    private val progressBar: ProgressBar? by lazy {
        contentView.findViewById(R.id.progress_bar)
    }
    private val descTv: TextView? by lazy {
        contentView.findViewById(R.id.desc_tv)
    }

    private var progressAnimator: ValueAnimator? = null
    private var rotationAnimator: ValueAnimator? = null
    /**
     * Set by the first loaded or show-failed report and never reset, so those two paths report
     * once per view instance.
     */
    private var adReported = false
    /**
     * Degrees in the range 0 to 360, derived from the rotation animator's fraction.
     */
    private var currentRotation = 0f
    /**
     * Receives true when an ad has loaded and false otherwise. It is read at the moment each
     * outcome occurs, so setting it any time before then is enough.
     */
    var resultCallback: ((Boolean) -> Unit)? = null

    init {
        // With attachToRoot set to true, inflate returns the root view (this view), so contentView
        // is the overlay itself. The empty click listener makes it consume taps so they do not
        // reach views underneath.
        LayoutInflater.from(context).inflate(R.layout.gz_drama_ad_loading, this, true).apply {
            contentView = this
            setOnClickListener {}
        }
        descTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    private fun startRotation() {
        // The animator is built once and reused; calling start again after a cancel replays it
        // from the beginning on the next attach.
        if(rotationAnimator==null) {
            rotationAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                addUpdateListener { updateRotation(it) }
                duration = 2000L
                // Loops every 2000 ms until cancelled.
                repeatCount = ValueAnimator.INFINITE
            }
        }
        rotationAnimator?.start()
    }

    private fun startProgressAnimation() {
        if(progressAnimator==null) {
            // Emits integers from 0 to 100 over the duration; with 4000 ms that is about one
            // percent every 40 ms.
            progressAnimator = ValueAnimator.ofInt(0, 100).apply {
                interpolator = LinearInterpolator()
                addUpdateListener { updateProgress(it) }
                duration = this@DramaAdLoadingView.duration
            }
        }
        progressAnimator?.start()
    }

    private fun cancelAnimations(){
        progressAnimator?.cancel()
        rotationAnimator?.cancel()
    }

    private fun updateProgress(animator: ValueAnimator) {
        progressBar?.apply {
            val value = animator.animatedValue as Int
            // Several frames can map to the same percent, so the bar is written only when the
            // value changes.
            if (value != progress) {
                progress = value
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${progressBar?.progress}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$value"
            }
        }
    }

    private fun updateRotation(animator: ValueAnimator) {
        // The fraction maps linearly to degrees, for example 0.25 becomes 90.
        currentRotation = (animator.animatedValue as Float) * 360f
        if (lightIv?.rotation != currentRotation) {
            lightIv?.rotation = currentRotation
            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${lightIv?.rotation}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$currentRotation"
        }
    }

    private fun startAnimations() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        startRotation()
        startProgressAnimation()
    }

    /**
     * Animations start at once, while the ad flow begins 2000 ms later on the main thread.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimations()
        ThreadUtils2.postMainDelayed({
            loadNewUserAd()
        },2000L)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimations()
    }

    private fun loadNewUserAd() {
        getActivity().loadAndShowNewUserAd()
    }

    /**
     * This is an extension on a nullable Activity, so a missing activity is handled inside and
     * reported as false right away.
     */
    private fun Activity?.loadAndShowNewUserAd(){
        if(this == null){
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            resultCallback?.invoke(false)
            return
        }
        // The flow continues only when the code passes one of the eight UserUtil checks; any other
        // code reports false.
        DataCenter.getInstance().getWithdrawGuideTest { testCode: Int ->
            if (!UserUtil.isCode1001(testCode) && !UserUtil.isCode1002(testCode) && !UserUtil.isCode1003(
                    testCode
                ) && !UserUtil.isCode1004(testCode) && !UserUtil.isCode1005(testCode)
                && !UserUtil.isCode5(testCode) && !UserUtil.isCode6(testCode) && !UserUtil.isCode8(
                    testCode
                )
            ) {
                resultCallback?.invoke(false)
            } else {
                DataCenter.getInstance().withUserInfo { userInfo: UserData.UserInfo? ->
                    val firstAdName: String
                    val secondAdName: String
                    val coin: Double
                    // Codes 1002 and 1003 take one pair of ad names, and every other accepted code
                    // takes the other pair. In both branches the coin value is parsed from the
                    // user's coin field, which may be null.
                    when(testCode){
                        1002,1003->{
                            firstAdName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            secondAdName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            coin = DoubleParser.parseDoubleAt(userInfo?.coin, 0);
                        }
                        else->{
                            firstAdName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            secondAdName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            coin = DoubleParser.parseDoubleAt(userInfo?.coin, 0);
                        }
                    }
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val showAlias = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$coin"
                    // Both names must be non-empty; otherwise the result is false and no load
                    // starts.
                    if (!firstAdName.isNullOrEmpty() && !secondAdName.isNullOrEmpty()) {
                        val request = ACompareLoadCenter.LoadRequest()
                        // The first name weighs 1.0 and the second weighs the coin value. For
                        // example, a coin of 2.5 weighs 2.5 against 1.0. If both names are equal,
                        // the second entry replaces the first in the map.
                        val adIdentityMap = mutableMapOf<String, ACompareLoadCenter.LoadRequest.Weight>()
                        adIdentityMap[firstAdName] = ACompareLoadCenter.LoadRequest.Weight().apply {
                            weight = 1.0
                        }
                        adIdentityMap[secondAdName] = ACompareLoadCenter.LoadRequest.Weight().apply {
                            weight = coin
                        }
                        request.weights = adIdentityMap
                        // Here "this" is the Activity receiver of the extension, not the view.
                        request.activity = this
                        request.listener = object : AdListener4() {
                            override fun onAdClosed() {
                                super.onAdClosed()
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                // The comparison result is opened before the request is
                                // unregistered.
                                ACompareLoadCenter.getInstance().openCompareResult(request)
                                ACompareLoadCenter.getInstance().unregister(request)
                            }

                            override fun onAdShowed() {
                                super.onAdShowed()
                            }
                            override fun onAdFailed(error: String?) {
                                super.onAdFailed(error)
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val failMessage = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$error"
                                // This reports false without checking or setting adReported.
                                resultCallback?.invoke(false)
                            }
                            override fun onAdShowFailed() {
                                super.onAdShowFailed()
                                val error: ApiResult? = null
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${error?.message}"
                                if(!adReported){
                                    adReported = true
                                    resultCallback?.invoke(false)
                                }

                            }

                            override fun onAdLoaded() {
                                super.onAdLoaded()
                                // Animations stop as soon as an ad is ready, before success is
                                // reported.
                                cancelAnimations()
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                if(!adReported){
                                    adReported = true
                                    resultCallback?.invoke(true)
                                }
                            }
                        }
                        ACompareLoadCenter.getInstance().startLoad(request)
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        resultCallback?.invoke(false)
                    }
                }
            }
        }
    }
    private fun getActivity(): Activity? {
        // A direct cast is tried first. Otherwise ActivityUtils unwraps the context, and the
        // result may still be null.
        return (context as? Activity)?:ActivityUtils.getActivityByContext(context)
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
