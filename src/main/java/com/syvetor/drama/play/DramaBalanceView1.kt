/*
 * Shows two counters, each an icon with a number, and animates a reward being added to them.
 * showSuccessMovieTicketAni uses the operate mode to choose which icons and numbers each counter
 * shows, writes the pre-award values, and starts playTipAnimation for each counter whose award is
 * positive. It then launches three staggered waves of icons that fly into the supplied container
 * through startIvMoveTickectBalanceAni. playTipAnimation fades a counter in and out, pulses its
 * icon, counts its text up through updateCountText, and raises a "+" tip above it. Each counter
 * and tip set is kept in runningAnimators, so a new run on the same view cancels the old one, and
 * detaching this view cancels them.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.util.OperateModeUtil
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityEventHandler
import unnamed.DecimalMath
import unnamed.StringDecoder
import unnamed.TicketAnimationHost
import unnamed.UserInfo3
import unnamed.ViewBounds

/**
 * Implements TicketAnimationHost, but only showSuccessMovieTicketAni does work; refresh, reset and
 * setLoading have empty bodies.
 */
class DramaBalanceView1 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), TicketAnimationHost {
    /**
     * Each lookup is lazy, so findViewById runs on first access; every access comes after the
     * inflate in init, which is what lets these lookups find the children.
     */
    private val llTicketNum by lazy { findViewById<ViewGroup>(R.id.ll_ticket_num) }
    private val ivTicketNum by lazy { findViewById<ImageView>(R.id.iv_ticket_num) }
    private val tvTicketNum by lazy { findViewById<TextView>(R.id.tv_ticket_num) }
    private val tvTicketNumUnit by lazy { findViewById<TextView>(R.id.tv_ticket_num_unit) }


    private val llBalanceNum by lazy { findViewById<ViewGroup>(R.id.ll_balance_num) }
    private val llBalanceAddTip by lazy { findViewById<View>(R.id.ll_balance_add_tip) }
    private val llExpAddTip by lazy { findViewById<View>(R.id.ll_exp_add_tip) }

    private val ivExpAdd by lazy { findViewById<ImageView>(R.id.iv_exp_add) }
    private val tvExpAdd by lazy { findViewById<TextView>(R.id.tv_exp_add) }
    private val tvExpAddUnit by lazy { findViewById<TextView>(R.id.tv_exp_add_unit) }
    private val tvBalanceAddUnit by lazy { findViewById<TextView>(R.id.tv_balance_add_unit) }
    private val ivBalanceAdd by lazy { findViewById<ImageView>(R.id.iv_balance_add) }


    private val ivBalanceNum by lazy { findViewById<ImageView>(R.id.iv_balance_num) }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvBalanceNumUnit by lazy { findViewById<TextView>(R.id.tv_balance_num_unit) }
    private val tvBalanceAdd by lazy { findViewById<TextView>(R.id.tv_balance_add) }

    /**
     * 64dp converted to pixels with the system display metrics; it is the starting downward offset
     * of each "+" tip, which then rises to 0.
     */
    private val dp64 by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64f, Resources.getSystem().displayMetrics)
    }

    /**
     * Holds the latest AnimatorSet per animated view, so a second playTipAnimation on the same
     * counter or tip cancels the earlier set instead of letting two sets write alpha and
     * translation at once. Entries are replaced, never removed, and the fly-in icon sets are not
     * stored here.
     */
    private val runningAnimators = HashMap<View, AnimatorSet>()

    init {
        // Inflates the layout into this FrameLayout itself; the unit labels below can be set only
        // after this, since their lazy lookups need the inflated children.
        inflate(context, R.layout.gz_drama_balance_1, this)
        tvTicketNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvExpAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun refresh() {
    }

    /**
     * Returns false, so this view never consumes a back press.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun reset() {

    }

    override fun setLoading(loading: Boolean) {

    }

    /**
     * 显示飞入余额动画
     */
    override fun showSuccessMovieTicketAni(
        cointain: ViewGroup?,
        ivMoveTicketLocation: IntArray?,
        ivRedPocketLocation: IntArray?,
        data: UserInfo3
    ) {
        // A logged-in user causes an ActivityEventHandler to be posted on the default EventBus
        // before any animation is set up, whether or not any award is positive.
        if (data.loggedIn) {
            EventBus.getDefault().post(ActivityEventHandler())
        }

        // Destinations for the two kinds of flying icon, read by index 0 to 3 in
        // startIvMoveTickectBalanceAni; a null destination suppresses that icon's fly-in, which is
        // how a zero award skips it.
        var playIvMoveTicketLocation: IntArray? = null
        var playRedPocketLocation: IntArray? = null

        // The mode decides which counter shows which reward. In MODE_LOTTERY_WITHDRAW and MODE_VIP
        // the ticket slot shows the red pocket with userId and +token, and the balance slot shows
        // experience; in every other mode the ticket slot shows awardMovieTicket and the balance
        // slot shows the red pocket with userId and +token.
        OperateModeUtil.getInstance().getOperateMode {
            when (it) {
                OperateModeUtil.MODE_LOTTERY_WITHDRAW, OperateModeUtil.MODE_VIP -> {
                    // In this mode the red pocket flies to ivTicketNum and the experience icon
                    // flies to ivBalanceNum, matching the drawables set just below.
                    playRedPocketLocation = ViewBounds.getLocationRect(ivTicketNum)
                    playIvMoveTicketLocation = ViewBounds.getLocationRect(ivBalanceNum)

                    ivTicketNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                    ivExpAdd.setImageResource(R.drawable.hh_drama_detail_red_pocket)

                    tvTicketNum.text = "${data.userId}"
                    tvTicketNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                    tvExpAdd.text = "+${data.token}"
                    tvExpAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                    ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_exp)
                    ivBalanceAdd.setImageResource(R.drawable.hh_drama_detail_exp)
                    tvBalanceAdd.text = "+${data.awardExp}"
                    tvBalanceAdd.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    // The counter starts at the value before the award: userExp 150 and awardExp
                    // 30 show 120, and playTipAnimation then counts from 120 up to 150.
                    tvBalanceNum.text = "${data.userExp - data.awardExp}"
                    tvBalanceNumUnit.text = ""
                    tvBalanceAddUnit.text = ""

                    // With no experience awarded, neither this counter's animation nor the
                    // experience fly-in runs, because the nulled destination makes
                    // startIvMoveTickectBalanceAni skip that icon.
                    if (data.awardExp > 0) {
                        playTipAnimation(
                            llBalanceNum,
                            ivBalanceNum,
                            tvBalanceNum,
                            "${data.userExp - data.awardExp}",
                            "${data.awardExp}",
                            llBalanceAddTip,
                            ""
                        )
                    } else {
                        playIvMoveTicketLocation = null
                    }

                    // The gate is awardBalance, while the counted amount is token, and the
                    // starting value is token subtracted from userId.
                    if (data.awardBalance > 0) {
                        playTipAnimation(
                            llTicketNum,
                            ivTicketNum,
                            tvTicketNum,
                            DecimalMath.formatNumber(
                                DecimalMath.subtractBig(
                                    data.userId,
                                    data.token
                                ).toDouble()
                            ),
                            data.token,
                            llExpAddTip,
                            ""
                        )
                    } else {
                        playRedPocketLocation = null
                    }

                }
                else -> {
                    // Here the pairing is reversed: the ticket icon flies to ivTicketNum and the
                    // red pocket flies to ivBalanceNum.
                    playIvMoveTicketLocation = ViewBounds.getLocationRect(ivTicketNum)
                    playRedPocketLocation = ViewBounds.getLocationRect(ivBalanceNum)

                    tvBalanceNum.text = "${data.userId}"
                    tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                    tvBalanceAdd.text = "+${data.token}"
                    tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    tvBalanceAdd.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))

                    ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)

                    ivTicketNum.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                    ivExpAdd.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                    tvExpAdd.text = "+${data.awardMovieTicket}"
                    tvExpAddUnit.visibility = VISIBLE

                    // Same pre-award start as the other mode: currMovieTicket 10 and
                    // awardMovieTicket 3 show 7, and the count runs up to 10.
                    tvTicketNum.text = "${data.currMovieTicket - data.awardMovieTicket}"
                    tvTicketNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                    if (data.awardMovieTicket > 0) {
                        playTipAnimation(
                            llTicketNum,
                            ivTicketNum,
                            tvTicketNum,
                            "${data.currMovieTicket - data.awardMovieTicket}",
                            "${data.awardMovieTicket}",
                            llExpAddTip,
                            ""
                        )
                    } else {
                        playIvMoveTicketLocation = null
                    }

                    if (data.awardBalance > 0) {
                        playTipAnimation(
                            llBalanceNum,
                            ivBalanceNum,
                            tvBalanceNum,
                            DecimalMath.formatNumber(
                                DecimalMath.subtractBig(
                                    data.userId,
                                    data.token
                                ).toDouble()
                            ),
                            data.token,
                            llBalanceAddTip,
                            ""
                        )
                    } else {
                        playRedPocketLocation = null
                    }
                }
            }

            // A null container skips all flying icons but not the counter animations already
            // started. removeAllViews clears icons left by an earlier call, since finished flyers
            // stay attached at scale 0.
            cointain?.apply {
                removeAllViews()

                // Three calls with the same arguments and delays of 0, 100 and 200 ms add three
                // separate icons per destination, giving a trail of staggered flyers; the
                // container is passed both as cointain and as content.
                startIvMoveTickectBalanceAni(
                    ivMoveTicketLocation,
                    ivRedPocketLocation,
                    playIvMoveTicketLocation,
                    this,
                    this,
                    playRedPocketLocation,
                    0
                )

                startIvMoveTickectBalanceAni(
                    ivMoveTicketLocation,
                    ivRedPocketLocation,
                    playIvMoveTicketLocation,
                    this,
                    this,
                    playRedPocketLocation,
                    100
                )

                startIvMoveTickectBalanceAni(
                    ivMoveTicketLocation,
                    ivRedPocketLocation,
                    playIvMoveTicketLocation,
                    this,
                    this,
                    playRedPocketLocation,
                    200
                )
            }
        }
    }


    /**
     * 播放 "+" UI 动画
     */
    private fun playTipAnimation(
        contentView: View,
        ivView: View,
        tvView: TextView,
        fromText: String,
        toText: String,
        tipLl: View?,
        normalColor: String
    ) {
        // Cancelling the previous set first stops it from writing alpha while the new fade-in
        // runs; the cancelled count animation still reaches TipAnimatorListener.onAnimationEnd,
        // and the new run then rewrites the text.
        val oldAnime = runningAnimators.get(contentView)
        oldAnime?.cancel()

        // 创建新的 AnimatorSet
        val animatorSet = AnimatorSet()
        // Forced visible so the fade-in, which drives alpha from 0, is seen even if the view was
        // hidden.
        contentView.visibility = View.VISIBLE


        // 第一个动画：淡入动画
        val alphaInAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 150
            addUpdateListener { animation ->
                contentView.alpha = animation.animatedValue as Float
            }
        }

        // 第二个动画：缩放动画（带 Repeat 属性）
        val scaleAnimator = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            interpolator = LinearInterpolator()
            // repeatCount 1 plays the 1 to 1.2 to 1 pulse twice, 100 ms each.
            repeatCount = 1
            startDelay = 500
            duration = 100
            addUpdateListener { animation ->
                ivView.scaleX = animation.animatedValue as Float
                ivView.scaleY = animation.animatedValue as Float
            }
        }

        // 第三个动画：数字变化动画
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 200
            // The listener writes the text once more when the count ends, so the final display
            // does not depend on the last update frame landing exactly on 1.
            addListener(TipAnimatorListener(fromText, toText, tvView, normalColor))
            addUpdateListener { animation ->
                updateCountText(fromText, toText, tvView, normalColor, animation)
            }
        }

        // 第四个动画：淡出动画
        val alpha0Animator = ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = LinearInterpolator()
            // The delay is measured from the set's start, which leaves the counter fully visible
            // from 150 ms to 1800 ms.
            startDelay = 1800
            duration = 150
            addUpdateListener { animation ->
                contentView.alpha = animation.animatedValue as Float
            }
        }

        // All four start together: fade-in 0 to 150 ms, count 0 to 200 ms, icon pulse 500 to 700
        // ms, fade-out 1800 to 1950 ms, so the counter is hidden again about 1.95 s after the
        // call.
        animatorSet.playTogether(alphaInAnimator, scaleAnimator, valueAnimator, alpha0Animator)
        runningAnimators[contentView] = animatorSet
        animatorSet.start()

        tipLl?.let {
            // 直接赋值，无渐变动画效果
            it.alpha = 0f
            it.visibility = View.VISIBLE
            it.translationY = dp64

            // Keyed by the tip view rather than contentView, so the counter set and the tip set
            // are cancelled independently.
            val oldAnime = runningAnimators.get(tipLl)
            oldAnime?.cancel()

            // 依次执行：淡入、上移、淡出
            val animatorSet = AnimatorSet()
            // After the delay these run one after another: fade in 400 to 500 ms, rise from dp64
            // to 0 over 500 to 1500 ms, fade out 1500 to 1600 ms, so the tip is gone before the
            // counter fades at 1800 ms.
            animatorSet.playSequentially(
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100
                    addUpdateListener { animation ->
                        it.alpha = animation.animatedValue as Float
                    }
                },

                ValueAnimator.ofFloat(dp64, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 1000
                    addUpdateListener { animation ->
                        it.translationY = animation.animatedValue as Float
                    }
                },

                ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100
                    addUpdateListener { animation ->
                        it.alpha = animation.animatedValue as Float
                    }
                }
            )
            animatorSet.startDelay = 400

            runningAnimators[tipLl] = animatorSet
            animatorSet.start()
        }
    }

    /**
     * Only onAnimationEnd acts: it repeats updateCountText with the animator's current
     * animatedValue, which is 1 after a normal finish.
     */
    private inner class TipAnimatorListener(
        val fromText: String,
        val toText: String,
        val tvView: TextView,
        val normalColor: String
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: android.animation.Animator) {
        }

        override fun onAnimationEnd(animation: android.animation.Animator) {
            // The cast holds because this listener is attached only to the count ValueAnimator in
            // playTipAnimation.
            updateCountText(fromText, toText, tvView, normalColor, animation as ValueAnimator)
        }

        override fun onAnimationCancel(animation: android.animation.Animator) {
        }

        override fun onAnimationRepeat(animation: android.animation.Animator) {
        }

    }

    private fun updateCountText(
        fromText: String,
        toText: String,
        tvView: TextView,
        normalColor: String,
        animation: ValueAnimator
    ) {
        // The shown value is fromText plus toText times the progress fraction, combined by
        // DecimalMath on strings rather than by Float arithmetic.
        var t = DecimalMath.addFormatted(fromText, DecimalMath.multiplyBig(toText, animation.animatedValue.toString()).toString())

        // 调整小数位数
        val len = t.substringBefore('.').length + fromText.length - fromText.substringBefore('.').length
        // Continuing that case, "14" has no dot, so it becomes "14." and gets 5 − 3 = 2 zeros,
        // giving "14.00"; a longer sum such as "13.2500" is cut to "13.25". If fromText has no
        // dot, len is only the integer length, so any decimals of the sum are dropped.
        if (len - t.length > 0) {
            // 补 0
            if (!t.contains('.')) t += "."
            // The range bound is computed once before the loop, so appending to t inside it does
            // not change how many zeros are added.
            for (i in 0..<len -  t.length) {
                t += "0"
            }
        } else {
            // 截取
             t = t.substring(0,len)
        }

        // normalColor is appended to the number as text.
        tvView.text = t + normalColor
    }

    /**
     * 播放图标飞入动画
     */
    private fun startIvMoveTickectBalanceAni(
        ivMoveTicketLocation: IntArray?,
        ivRedPocketLocation: IntArray?,
        ivTicketNumPosition: IntArray?,
        cointain: ViewGroup,
        content: ViewGroup,
        ivRedPocketPosition: IntArray?,
        delay: Long
    ) {

        // Each location array is read as x, y, width, height: indices 0 and 1 become translations
        // in the container, and 2 and 3 become the flyer's size. A flyer is created only when both
        // its source and its destination are non-null.
        ivMoveTicketLocation?.apply {
            ivTicketNumPosition?.let { ivTicketLocation ->
                OperateModeUtil.getInstance().getOperateMode {
                    val flyIv = ImageView(cointain.context)
                    val lp =
                        FrameLayout.LayoutParams(this[2], this[3])
                    flyIv.setScaleType(ImageView.ScaleType.FIT_XY)
                    when (it) {
                        OperateModeUtil.MODE_LOTTERY_WITHDRAW, OperateModeUtil.MODE_VIP -> {
                            flyIv.setImageResource(R.drawable.hh_drama_detail_exp)
                        }
                        else -> {
                            flyIv.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                        }
                    }
                    content.addView(flyIv, lp)

                    val startx = this[0].toFloat()
                    // The end point centres the source-sized flyer on the destination: for a
                    // destination at x 300 with width 60 and a flyer width of 100, endx = 300 −
                    // (100 − 60) / 2 = 280, which puts both centres at 330.
                    val endx = (ivTicketLocation[0] - (this[2] - ivTicketLocation[2]) / 2f)
                    val starty = this[1].toFloat()
                    val endy = (ivTicketLocation[1] - (this[3] - ivTicketLocation[3]) / 2f)

                    flyIv.translationX = startx
                    flyIv.translationY = starty

                    val animatorSet = AnimatorSet()
                    val valueAnimatorX = ValueAnimator.ofFloat(startx, endx).apply {
                        // Only X overshoots, so the icon swings past the target horizontally while
                        // Y moves linearly; scale shrinks from 1 to 0 over the same 800 ms, so the
                        // icon vanishes as it arrives.
                        interpolator = OvershootInterpolator()
                        duration = 800
                        addUpdateListener { animation3 ->
                            flyIv.translationX = animation3.animatedValue as Float
                        }
                    }

                    val valueAnimatorY = ValueAnimator.ofFloat(starty, endy).apply {
                        interpolator = LinearInterpolator()
                        duration = 800
                        addUpdateListener { animation4 ->
                            flyIv.translationY = animation4.animatedValue as Float
                        }
                    }

                    val valueAnimatorScale = ValueAnimator.ofFloat(1f, 0f).apply {
                        interpolator = LinearInterpolator()
                        duration = 800
                        addUpdateListener { animation4 ->
                            flyIv.scaleX = animation4.animatedValue as Float
                            flyIv.scaleY = animation4.animatedValue as Float
                        }
                    }

                    animatorSet.playTogether(valueAnimatorX, valueAnimatorY, valueAnimatorScale)

                    // The delay is the wave offset passed from showSuccessMovieTicketAni; this set
                    // is not kept in runningAnimators, so onDetachedFromWindow does not cancel it.
                    animatorSet.setStartDelay(delay)
                    animatorSet.start()
                }
            }
        }

        // The red pocket flyer uses the same geometry but does not depend on the mode, and it runs
        // for 500 ms, so it lands before the 800 ms ticket or experience flyer.
        ivRedPocketLocation?.apply {
            ivRedPocketPosition?.let { ivRedPocketDest ->
                val flyIv = ImageView(cointain.context)
                val lp = FrameLayout.LayoutParams(this[2], this[3])
                flyIv.setScaleType(ImageView.ScaleType.FIT_XY)
                flyIv.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                content.addView(flyIv, lp)

                val startx = this[0].toFloat()
                val endx = (ivRedPocketDest[0] - (this[2] - ivRedPocketDest[2]) / 2f)
                val starty = this[1].toFloat()
                val endy = (ivRedPocketDest[1] - (this[3] - ivRedPocketDest[3]) / 2f)

                flyIv.translationX = startx
                flyIv.translationY = starty

                val animatorSet = AnimatorSet()
                val valueAnimatorX = ValueAnimator.ofFloat(startx, endx).apply {
                    interpolator = OvershootInterpolator()
                    duration = 500
                    addUpdateListener { animation3 ->
                        flyIv.translationX = animation3.animatedValue as Float
                    }
                }

                val valueAnimatorY = ValueAnimator.ofFloat(starty, endy).apply {
                    interpolator = LinearInterpolator()
                    duration = 500
                    addUpdateListener { animation4 ->
                        flyIv.translationY = animation4.animatedValue as Float
                    }
                }

                val valueAnimatorScale = ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 500
                    addUpdateListener { animation4 ->
                        flyIv.scaleX = animation4.animatedValue as Float
                        flyIv.scaleY = animation4.animatedValue as Float
                    }
                }

                animatorSet.playTogether(valueAnimatorX, valueAnimatorY, valueAnimatorScale)

                animatorSet.setStartDelay(delay)
                animatorSet.start()
            }
        }
    }

    /**
     * 视图从窗口移除时取消所有动画
     */
    override fun onDetachedFromWindow() {
        // Cancels only the sets stored in runningAnimators, and the entries stay in the map
        // afterwards.
        super.onDetachedFromWindow()
        // 遍历所有正在运行的动画并取消
        val iterator = runningAnimators.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val key = entry.key
            val value = entry.value
            value.cancel()
        }
    }
}
