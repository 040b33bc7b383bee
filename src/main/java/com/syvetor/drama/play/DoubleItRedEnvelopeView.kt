/*
 * Runs a play-page progress red packet. A ring shows a "current/total" counter that advances
 * through the cirque view's sweep callbacks. A tap either shows a short "not full" tip or, once
 * the count is full, opens the double-it dialog. Balance gains are animated by flying red packet
 * copies to the balance icon while the balance text counts up. bindProgress must run first, since
 * it stores the ProgressBean and the counters that later taps and dialog runnables read. reset
 * cancels the animations, the pending posts and most callbacks so the view can be bound again.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import org.greenrobot.eventbus.EventBus
import unnamed.ThreadUtils2
import unnamed.DecimalMath
import unnamed.DimenUtil
import unnamed.PlayEventHandler
import unnamed.ProgressBean
import unnamed.ProgressRedpackBean
import unnamed.StringDecoder
import unnamed.UserInfo2
import unnamed.ViewBounds

class DoubleItRedEnvelopeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The ring driven by playSweep. Its two callbacks either advance the count by one or complete
     * it, and taps on it go to handleDoubleClick.
     */
    private val doubleItRedEnvelopeCirqueView: DoubleItRedEnvelopeCirqueView by lazy {
        findViewById<DoubleItRedEnvelopeCirqueView>(R.id.double_it_red_envelope_cirque_view)
    }
    private val tvCircle: TextView by lazy { findViewById<TextView>(R.id.tv_circle) }
    private val tvNoFullTip: TextView by lazy {
        findViewById<TextView>(R.id.tv_no_full_tip)
    }
    private val tvBalanceNum: TextView by lazy {  findViewById<TextView>(R.id.tv_balance_num) }
    private val tvBalanceAdd: TextView by lazy {findViewById<TextView>(R.id.tv_balance_add) }
    private val llBalanceNum: View by lazy {
        findViewById<View>(R.id.ll_balance_num)
    }
    private val llBalanceAddTip: View by lazy {
        findViewById<View>(R.id.ll_balance_add_tip)
    }

    /**
     * Overlay holding the ImageView copies added by launchFlyingPockets. It is emptied before each
     * new flight and in reset.
     */
    private val flAni: ViewGroup by lazy { findViewById<ViewGroup>(R.id.fl_ani) }

    private val ivBalanceNum: View by lazy { findViewById<View>(R.id.iv_balance_num) }
    private val ivRedPocket: View by lazy { findViewById<View>(R.id.iv_red_pocket) }
    private val tvNoFullTipArrow: View by lazy { findViewById<View>(R.id.tv_no_full_tip_arrow) }
    private val ivFullTip: View by lazy { findViewById<View>(R.id.iv_full_tip) }
    private val ivFullTipBg: View by lazy { findViewById<View>(R.id.iv_full_tip_bg) }
    private val tvFullTip: TextView by lazy { findViewById<TextView>(R.id.tv_full_tip) }

    private val tvBalanceNumUnit: TextView by lazy { findViewById<TextView>(R.id.tv_balance_num_unit) }
    private val tvBalanceAddUnit: TextView by lazy { findViewById<TextView>(R.id.tv_balance_add_unit) }

    /**
     * Carries the 3 s auto-hide of the not-full tip. Each tap clears its queue, so only the latest
     * tap's timer fires.
     */
    private val noFullTipHandler: Handler by lazy { Handler() }
    private val llBalanceNumHandler: Handler by lazy { Handler() }
    /**
     * Created on first full tap. Its runnables are reassigned on every such tap, so they see the
     * progressBean current at that moment.
     */
    private val redEnvelopeDialog: DoubleItRedEnvelopeViewDialog by lazy {
        DoubleItRedEnvelopeViewDialog(context)
    }
    private val successDialog: DoubleItSuccessRedEnvelopeViewDialog by lazy {
        DoubleItSuccessRedEnvelopeViewDialog(context)
    }

    /**
     * Downward start offset of the +amount tip, which slides back to 0 during the pocket
     * animation.
     */
    private val translationDistance: Float = DimenUtil.getDimension(R.dimen.gz_dp_64)

    /**
     * Host hooks. reset nulls nine of them (ready, tap, give-up, watch-video, video-done, hide,
     * tip-hidden, success-done, balance), but keeps videoRequestCallback and the on* hooks.
     */
    var giveUpCallback: ((ProgressBean?) -> Unit)? = null
    var hideCallback: (() -> Unit)? = null
    var tipHiddenCallback: (() -> Unit)? = null
    var videoDoneCallback: (() -> Unit)? = null
    var successDoneCallback: (() -> Unit)? = null
    /**
     * Receives a continuation that the host calls with the added amount. A non-null amount makes
     * requestWatchVideo open the success dialog, and null shows nothing.
     */
    var videoRequestCallback: (((String?) -> Unit) -> Unit)? = null
    var redPocketTapCallback: ((ProgressBean?) -> Unit)? = null
    var watchVideoCallback: ((ProgressBean?) -> Unit)? = null
    /**
     * Kept so the next showAddedBalance and reset can cancel a running set before it writes alpha
     * or translation again.
     */
    private var pocketAnimatorSet: AnimatorSet? = null
    private var tipAnimatorSet: AnimatorSet? = null
    private var progressBean: ProgressBean? = null
    /**
     * Collected and total steps copied from the bound info. handleDoubleClick opens the dialog
     * only when the two are equal.
     */
    private var currentCount: Int = 0
    private var totalCount: Int = 0
    var readyCallback: ((ProgressBean?) -> Unit)? = null
    var balanceCallback: ((String?) -> Unit)? = null
    /** The play page's hooks on its progress red packet (scan pause/resume, balance changed, double-it shown, ...). */
    var onPauseScan: (() -> Unit)? = null
    var onResumeScan: (() -> Unit)? = null
    var onRemainChanged: (() -> Unit)? = null
    var onMaxCountChanged: (() -> Unit)? = null
    var onUploadTime: (() -> Unit)? = null
    var onEventTypeChanged: (() -> Unit)? = null
    var onShowDouble: (() -> Unit)? = null
    var onReport: (() -> Unit)? = null
    var onCollectCountChanged: (() -> Unit)? = null
    var onIncomeInfoRequest: (() -> Unit)? = null
    /**
     * Views whose ViewPropertyAnimator was started here, so reset can cancel them. As a set, it
     * adds each view only once across repeated taps.
     */
    private val animatingViews = LinkedHashSet<View>()

    init {
        inflate(getContext(), R.layout.gz_drama_view_doubleit_red_envelope, this)
        // Stays hidden until bindProgress gets a usable bean or showWithCirque runs.
        visibility = View.INVISIBLE
        ivFullTip.setOnClickListener { v ->
            handleDoubleClick()
        }
        doubleItRedEnvelopeCirqueView.setOnClickListener { v ->
            handleDoubleClick()
        }

        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        tvFullTip.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    @SuppressLint("")
    fun bindProgress(bean: ProgressBean?) {
        progressBean = bean
        ivRedPocket.visibility = View.VISIBLE
        doubleItRedEnvelopeCirqueView.visibility = View.VISIBLE
        // Only status 0 with a non-null info goes on. Otherwise the bean is still stored and the
        // pocket and ring shown, but the counters and this view's visibility stay unchanged.
        if (this.progressBean == null || this.progressBean!!.status != 0 || this.progressBean!!.info == null) {
            return
        }
        val info = this.progressBean!!.info!!
        visibility = View.VISIBLE
        totalCount = info.total
        currentCount = info.current

        // With total 5 and current 2, the counter reads "2/5" and the tip embeds 3 between the
        // decoded prefix and suffix.
        tvCircle.text = "$currentCount/$totalCount"
        tvNoFullTip.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (totalCount - currentCount) +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

        tvCircle.visibility = View.VISIBLE

        // The full-tip views are reset to transparent and invisible so that clickDoubleFullOk can
        // fade them in from 0.
        ivFullTip.alpha = 0f
        ivFullTipBg.alpha = 0f
        tvFullTip.alpha = 0f

        ivFullTip.visibility = View.INVISIBLE
        ivFullTipBg.visibility = View.INVISIBLE
        tvFullTip.visibility = View.INVISIBLE
        // With total 5 and current 2, the second argument is 5 - 2 - 1 = 2. The first lambda
        // counts one step; the last one completes the count.
        doubleItRedEnvelopeCirqueView.playSweep(
            info.id,
            totalCount - currentCount - 1,
            {
                this.clickDoubleLessCount(info)
            }
        ) { this.clickDoubleFullOk(info) }

    }

    /**
     * Jumps currentCount to totalCount if it lagged behind. It then brightens the view, dims it
     * again 15 s later, swaps the counter for the full tip and fades that tip in over 300 ms.
     */
    private fun clickDoubleFullOk(info: ProgressBean.Info) {
        if (currentCount != totalCount) {
            currentCount = totalCount
            // showBalance now sees current equal to total, so it skips the gain animation and only
            // runs the page fetch and label update.
            showBalance(info)
        }

        alpha = 1.0f

        ThreadUtils2.postMainDelayed(
            { alpha = 0.6f },
            (15 * 1000).toLong()
        )

        tvCircle.visibility = View.INVISIBLE
        tvNoFullTip.visibility = View.INVISIBLE

        ivFullTip.alpha = 0f
        ivFullTipBg.alpha = 0f
        tvFullTip.alpha = 0f
        ivFullTip.visibility = View.VISIBLE
        ivFullTipBg.visibility = View.VISIBLE
        tvFullTip.visibility = View.VISIBLE
        animatingViews.add(ivFullTip)
        ivFullTip.animate().setDuration(300.toLong()).alpha(1f).start()
        tvFullTip.animate().setDuration(300.toLong()).alpha(1f).start()
        ivFullTipBg.animate().setDuration(300.toLong()).alpha(1f).start()
    }

    @SuppressLint("")
    private fun showBalance(info: ProgressBean.Info?) {
        if (info != null) {
            // Only counts still below the total animate a gain. The amount is read at index
            // currentCount - 1, so after step 3 of 5 it uses amounts[2]. The count-up starts from
            // the fetched balance itself, with overshoot tension 8f.
            if (currentCount < totalCount) {
                DataCenter.getInstance().getBalanceInfo { balanceInfo: UserInfo2.BalanceInfo ->
                    alpha = 0.6f
                    DataCenter.getInstance().showBalance(
                        info.amounts[currentCount - 1].toString()
                    ) { s: String ->
                        showAddedBalance(
                            balanceInfo.balance.toString(),
                            s,
                            ViewBounds.getLocationRect(ivRedPocket),
                            8f
                        )
                    }
                }
            }
            if (this.progressBean != null) {
                // The step count goes to the page fetch, and whatever string comes back, null
                // included, is handed to balanceCallback unchanged.
                DataCenter.getInstance().fetchPage(this.progressBean!!.pageId, currentCount, 0) { s: String? ->
                    if (balanceCallback != null) {
                        balanceCallback!!.invoke(s)
                    }
                }
            }
        }

        tvCircle.text = currentCount.toString() + "/" + totalCount
        tvNoFullTip.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (totalCount - currentCount) +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Sweep step callback: adds one collected step, then lets showBalance animate it and refresh
     * the labels.
     */
    private fun clickDoubleLessCount(info: ProgressBean.Info) {
        currentCount += 1
        showBalance(info)
        tvCircle.visibility = View.VISIBLE
    }

    /**
     * At full count it wires and opens the double-it dialog. Below full, it fades in the not-full
     * tip and arrow and schedules hideTips 3 s later.
     */
    private fun handleDoubleClick() {
        if (currentCount == totalCount) {
            alpha = 1.0f
            redEnvelopeDialog.progressRedpackBean = progressBean
            // PlayEventHandler(0) goes out before the dialog shows. PlayEventHandler(1) follows on
            // close, on give-up, and when the watch-video success dialog finishes.
            EventBus.getDefault().post(PlayEventHandler(0))
            redEnvelopeDialog.closeRunnable = {
                EventBus.getDefault().post(PlayEventHandler(1))
                if (redPocketTapCallback != null) redPocketTapCallback!!.invoke(
                    progressBean
                )
            }
            redEnvelopeDialog.giveUpRunnable = { ivRedPocketPosition ->
                EventBus.getDefault().post(
                    PlayEventHandler(1)
                )
                if (giveUpCallback != null) giveUpCallback!!.invoke(progressBean)
                if (progressBean != null) {
                    // Give-up sends step -1. A non-null reply is treated as the added amount and
                    // animated from the position the dialog supplies; a null reply shows nothing.
                    DataCenter.getInstance().fetchPage(
                        progressBean!!.pageId, -1, 0
                    ) { addBalance: String? ->
                        addBalance?.let {
                            DataCenter.getInstance().getBalanceInfo(
                                ClickDoubleViewBalanceCallback(this@DoubleItRedEnvelopeView, it, ivRedPocketPosition)
                            )
                        }
                    }
                }
            }
            // The host is told first, then requestWatchVideo asks it for the video result.
            redEnvelopeDialog.watchVideoRunnable = {
                if (watchVideoCallback != null) {
                    watchVideoCallback!!.invoke(progressBean)
                }
                 requestWatchVideo()
            }
            if (this.readyCallback != null) this.readyCallback!!.invoke(progressBean)
            onShowDouble?.invoke()
            redEnvelopeDialog.show()
        } else {
            alpha = 1.0f
            // Dropping the pending hide lets rapid taps restart the full 3 s.
            noFullTipHandler.removeCallbacksAndMessages(null)
            animatingViews.add(tvNoFullTip)
            // Cancelling stops a fade-out still running from hideTips, so the fade-in starts
            // cleanly from 0.
            tvNoFullTip.animate().cancel()
            tvNoFullTip.alpha = 0f
            tvNoFullTip.visibility = View.VISIBLE
            tvNoFullTip.animate().setDuration(300.toLong()).alpha(1f).start()
            animatingViews.add(tvNoFullTipArrow)
            tvNoFullTipArrow.animate().cancel()
            tvNoFullTipArrow.alpha = 0f
            tvNoFullTipArrow.visibility = View.VISIBLE
            tvNoFullTipArrow.animate().setDuration(300.toLong()).alpha(1f).start()
            noFullTipHandler.postDelayed({ hideTips() }, (3 * 1000).toLong())
        }
    }

    /**
     * Fades the tip and arrow to 0 but leaves them VISIBLE. The next tap resets their alpha before
     * fading in again.
     */
    private fun hideTips() {
        tvNoFullTip.animate().setDuration(300.toLong()).alpha(0f).start()
        tvNoFullTipArrow.animate().setDuration(300.toLong()).alpha(0f).start()
        alpha = 0.6f
    }

    /**
     * str is the starting balance text and str2 the added amount. locationRect is the source
     * rectangle for the flying copies, and fAddTime is their sideways overshoot tension.
     */
    fun showAddedBalance(
        str: String,
        str2: String,
        locationRect: IntArray?,
        fAddTime: Float
    ) {
        tvBalanceNum.text = str
        tvBalanceAdd.text = "+$str2"
        animatingViews.add(llBalanceNum)
        // Cancelling the earlier set stops two overlapping calls from both writing llBalanceNum's
        // alpha.
        if (this.tipAnimatorSet != null) {
            this.tipAnimatorSet!!.cancel()
        }

        llBalanceNum.alpha = 0f
        llBalanceNum.visibility = View.VISIBLE
        this.tipAnimatorSet = AnimatorSet()
        val animatorSet = tipAnimatorSet!!
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)!!
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.setDuration(150.toLong())
        valueAnimator.addUpdateListener { valueAnimator: ValueAnimator ->
            applyTipFadeIn(
                valueAnimator
            )
        }
        val valueAnimator2 = ValueAnimator.ofFloat(1f, 0f)!!
        valueAnimator2.interpolator = LinearInterpolator()
        // Both animators start together, so the row is fully shown from 150 ms to 1150 ms and
        // transparent again at 1300 ms.
        valueAnimator2.startDelay = 1150.toLong()
        valueAnimator2.setDuration(150.toLong())
        valueAnimator2.addUpdateListener { valueAnimator: ValueAnimator ->
            applyTipFadeOut(
                valueAnimator
            )
        }
        animatorSet.playTogether(valueAnimator, valueAnimator2)
        tipAnimatorSet!!.start()
        if (this.pocketAnimatorSet != null) {
            this.pocketAnimatorSet!!.cancel()
        }
        llBalanceAddTip.alpha = 0f
        llBalanceAddTip.visibility = View.VISIBLE
        llBalanceAddTip.translationY = translationDistance
        this.pocketAnimatorSet = AnimatorSet()
        val animatorSet2 = pocketAnimatorSet!!
        val fadeInAnim = ValueAnimator.ofFloat(0f, 1f)!!
        fadeInAnim.interpolator = LinearInterpolator()
        fadeInAnim.setDuration(100.toLong())
        fadeInAnim.addUpdateListener { valueAnimator: ValueAnimator ->
            applyPocketFadeIn(
                valueAnimator
            )
        }
        val translateAnim = ValueAnimator.ofFloat(translationDistance, 0f)!!
        translateAnim.interpolator = LinearInterpolator()
        translateAnim.setDuration(1000.toLong())
        translateAnim.addUpdateListener {
            valueAnimator: ValueAnimator ->
            applyPocketTranslation(
                valueAnimator
            )
        }
        val fadeOutAnim = ValueAnimator.ofFloat(1f, 0f)!!
        fadeOutAnim.interpolator = LinearInterpolator()
        fadeOutAnim.setDuration(100.toLong())
        fadeOutAnim.addUpdateListener { valueAnimator: ValueAnimator ->
            applyPocketFadeOut(
                valueAnimator
            )
        }
        // Starts 400 ms in: a 100 ms fade-in, a 1000 ms rise from translationDistance to 0, then a
        // 100 ms fade-out, ending at 1600 ms.
        animatorSet2.playSequentially(fadeInAnim, translateAnim, fadeOutAnim)
        pocketAnimatorSet!!.startDelay = 400.toLong()
        pocketAnimatorSet!!.start()
        val locationRect2 = ViewBounds.getLocationRect(ivBalanceNum)
        // Removes copies left from a previous call before new ones are added.
        flAni.removeAllViews()
        // Without both rects, neither the flying copies nor the icon pulse and count-up run, so
        // tvBalanceNum keeps showing str.
        if (locationRect != null && locationRect2 != null) {
            // Three copies leave at 0, 100 and 200 ms, so they land one after another.
            launchFlyingPockets(
                locationRect,
                locationRect2,
                fAddTime, 0
            )
            launchFlyingPockets(
                locationRect,
                locationRect2, fAddTime, 100
            )
            launchFlyingPockets(
                locationRect,
                locationRect2, fAddTime, 200
            )
            val animatorSet3 = AnimatorSet()
            val iconScaleAnim = ValueAnimator.ofFloat(1f, 1.2f, 1f)!!
            iconScaleAnim.interpolator = LinearInterpolator()
            // repeatCount 1 plays the 1 → 1.2 → 1 pulse twice, 200 ms in all, matching
            // textCountAnim.
            iconScaleAnim.repeatCount = 1
            iconScaleAnim.setDuration(100.toLong())
            iconScaleAnim.addUpdateListener {
                valueAnimator: ValueAnimator ->
                applyBalanceIconScale(
                    valueAnimator
                )
            }
            val textCountAnim = ValueAnimator.ofFloat(0f, 1f)!!
            textCountAnim.interpolator = LinearInterpolator()
            textCountAnim.setDuration(200.toLong())
            textCountAnim.addUpdateListener {
                valueAnimator: ValueAnimator ->
                animateBalanceText(
                    str, str2, valueAnimator
                )
            }
            textCountAnim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    super.onAnimationEnd(animator)
                    // Writes the exact sum, because the per-frame text was padded or cut to the
                    // length of str.
                    tvBalanceNum.text = DecimalMath.addFormatted(str, str2)
                }
            })
            animatorSet3.playTogether(iconScaleAnim, textCountAnim)
            // Starts at 500 ms, when the first copy, which has no delay and a 500 ms flight,
            // arrives.
            animatorSet3.startDelay = 500.toLong()
            animatorSet3.start()
        }
    }

    private fun applyBalanceIconScale(valueAnimator: ValueAnimator) {
        ivBalanceNum.scaleX = valueAnimator.animatedValue as Float
        ivBalanceNum.scaleY = valueAnimator.animatedValue as Float
    }

    private fun applyPocketTranslation(valueAnimator: ValueAnimator) {
        llBalanceAddTip.translationY = valueAnimator.animatedValue as Float
    }

    private fun applyPocketFadeOut(valueAnimator: ValueAnimator) {
        llBalanceAddTip.alpha = valueAnimator.animatedValue as Float
    }

    private fun applyPocketFadeIn(valueAnimator: ValueAnimator) {
        llBalanceAddTip.alpha = valueAnimator.animatedValue as Float
    }

    private fun applyTipFadeOut(valueAnimator: ValueAnimator) {
        llBalanceNum.alpha = valueAnimator.animatedValue as Float
    }

    private fun applyTipFadeIn(valueAnimator: ValueAnimator) {
        llBalanceNum.alpha = valueAnimator.animatedValue as Float
    }

    private fun applyTranslationY(iv: ImageView, animator: ValueAnimator) {
        iv.translationY = animator.animatedValue as Float
    }

    private fun applyTranslationX(iv: ImageView, animator: ValueAnimator) {
        iv.translationX = animator.animatedValue as Float
    }


    private fun applyScaleUpdate(iv: ImageView, animator: ValueAnimator) {
        iv.scaleX = animator.animatedValue as Float
        iv.scaleY = animator.animatedValue as Float
    }


    /**
     * Treats each rect as [x, y, width, height], used as translation offsets inside flAni. The
     * copy is sized like the source and moved so that its center meets the target's center.
     */
    private fun launchFlyingPockets(locationRect: IntArray, locationRect2: IntArray, fAddTime: Float, delay: Int) {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        flAni.addView(
            imageView,
            FrameLayout.LayoutParams(
                locationRect[2],
                locationRect[3]
            )
        )
        val fy = locationRect[1].toFloat()
        // Source 100x100 at (50, 800) and target 40x40 at (300, 100) give an end y of 100 - 30 =
        // 70 and an end x of 300 - 30 = 270. The center is then at (320, 120), which is the
        // target's center.
        val f = (locationRect2[1] - (locationRect[3] - locationRect2[3]) / 2f)
        val fX = locationRect[0].toFloat()
        val f2 = (locationRect2[0] - (locationRect[2] - locationRect2[2]) / 2f)
        val animatorSet = AnimatorSet()
        imageView.setTranslationY(fy)
        imageView.translationX = fX
        val vy = ValueAnimator.ofFloat(fy, f)
        vy.interpolator = LinearInterpolator()
        vy.duration = 500
        vy.addUpdateListener { p1: ValueAnimator ->
            applyTranslationY(
                imageView,
                p1
            )
        }
        val translateX = ValueAnimator.ofFloat(fX, f2)
        // Only x overshoots, and a larger tension (8f from showBalance against 1f elsewhere)
        // swings further past the target. y and scale stay linear.
        translateX.interpolator = OvershootInterpolator(fAddTime)
        translateX.duration = 500
        translateX.addUpdateListener { p1: ValueAnimator ->
            applyTranslationX(
                imageView,
                p1
            )
        }
        // Shrinks to 0 about the view's default center pivot, so the copy vanishes onto the target
        // center.
        val scaleAnim = ValueAnimator.ofFloat(1f, 0f)
        scaleAnim.interpolator = LinearInterpolator()
        scaleAnim.duration = 500
        scaleAnim.addUpdateListener { p1: ValueAnimator ->
            applyScaleUpdate(
                imageView,
                p1
            )
        }
        animatorSet.playTogether(vy, translateX, scaleAnim)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
            }
        })
        animatorSet.startDelay = delay.toLong()
        animatorSet.start()
    }



    /**
     * Hands the host a continuation. Its non-null result opens the success dialog, whose two
     * buttons both finish through the same local function.
     */
    private fun requestWatchVideo() {
        if (videoRequestCallback != null) videoRequestCallback!! { onClickNo: String? ->
            fun doubleItSuccessRedEnvelopeViewDone(ivRedPocketPosition: IntArray?, addBalance: String) {
                EventBus.getDefault().post(PlayEventHandler(1))
                // Starts from balance minus added so that the count-up ends on the fetched
                // balance.
                DataCenter.getInstance().getBalanceInfo { balanceInfo: UserInfo2.BalanceInfo ->
                    showAddedBalance(
                        DecimalMath.subtractBig(balanceInfo.balance.toString(), addBalance).toString(),
                        addBalance,
                        ivRedPocketPosition,
                        1.0f
                    )
                }
                if (successDoneCallback != null) successDoneCallback!!.invoke()
                onEventTypeChanged?.invoke()
            }

            // A null result skips the success dialog, videoDoneCallback and all done hooks.
            if (onClickNo != null) {
                successDialog.progressRedpackBean = progressBean
                successDialog.closeRunnable = { ivRedPocketPosition ->
                    doubleItSuccessRedEnvelopeViewDone(ivRedPocketPosition, onClickNo)
                }
                successDialog.goRunnable = { ivRedPocketPosition ->
                    doubleItSuccessRedEnvelopeViewDone(ivRedPocketPosition, onClickNo)
                }
                if (videoDoneCallback != null) videoDoneCallback!!.invoke()
                successDialog.show()
            }
        }
    }

    /** The play page's progress red packet: shown when the earn progress is one (a [ProgressBean]). */
    fun bindData(bean: ProgressRedpackBean) {
        // Any bean that is not a ProgressBean becomes null, so bindProgress only shows the pocket
        // and ring and then returns.
        bindProgress(bean as? ProgressBean)
    }

    fun onPageResume() {
        doubleItRedEnvelopeCirqueView.resumeSweep()
    }

    fun onPagePause() {
        doubleItRedEnvelopeCirqueView.pauseSweep()
    }

    fun release() {
        reset()
    }

    fun showWithCirque() {
        visibility = View.VISIBLE
        // The ring's first callback only reveals the counter; its completion does nothing.
        doubleItRedEnvelopeCirqueView.playSweep(3,
            1000,
            { tvCircle.visibility = View.VISIBLE }
        ) { }
    }

    fun startCirque() {
        doubleItRedEnvelopeCirqueView.addRepeat()
    }

    fun stopCirque() {
        doubleItRedEnvelopeCirqueView.resumeSweep()
    }

    fun reset() {
        // Cancels the tracked property animators, both animator sets, the flying copies, the ring
        // sweep and both handlers' pending posts, then drops the per-binding callbacks.
        for (view: View in animatingViews) {
            view.animate()?.cancel()
        }
        animatingViews.clear()
        tipAnimatorSet?.cancel()
        pocketAnimatorSet?.cancel()
        flAni.removeAllViews()
        doubleItRedEnvelopeCirqueView.cancelSweep()
        noFullTipHandler.removeCallbacksAndMessages(null)
        llBalanceNumHandler.removeCallbacksAndMessages(null)
        readyCallback = null
        redPocketTapCallback = null
        giveUpCallback = null
        watchVideoCallback = null
        videoDoneCallback = null
        hideCallback = null
        tipHiddenCallback = null
        successDoneCallback = null
        balanceCallback = null
    }

    private fun animateBalanceText(balance: String, power: String, valueAnimator: ValueAnimator) {
        // The amount added so far is power times the animated fraction, and it is added to
        // balance.
        val target = DecimalMath.multiplyBig(power, valueAnimator.animatedValue.toString()).toString()
        var resultStr = DecimalMath.addFormatted(balance, target)

        // Pad with zeros or cut to the length of the start value
        val diff = (balance.toString().length - resultStr.length)
        // The result is padded or cut to balance's length, so the width stays steady while
        // counting. With balance "10.00", a result "10.5" becomes "10.50" and "10.125" becomes
        // "10.12".
        if (diff > 0) {
            for (j in 0 until diff) {
                resultStr += "0"
            }
        } else {
            resultStr = resultStr.substring(0, balance.length)
        }
        tvBalanceNum.text = resultStr
    }
}
