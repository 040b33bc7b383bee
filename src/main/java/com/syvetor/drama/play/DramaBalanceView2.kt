/*
 * Shows the user's balance and experience level in a drama playback header, and animates reward
 * gains into them. refresh() pulls balance, level and login state from DataCenter and UserCenter
 * and wires the avatar and withdraw clicks. updateBalance() toggles the withdraw guide overlay and
 * hands off to bindBalanceUpdate, which sets the final texts and starts the count-up, pop,
 * slide-in tip and fly-in animations. Animator sets are kept per target view in animatorMap, so a
 * new run on a view cancels the previous one, and all are cancelled on detach. showWithdrawHint()
 * draws the next withdrawable amount from digit images and fades it out after a delay.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.UserCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.web.DramaCommonWebView

import unnamed.BalanceCallback
import unnamed.DecimalMath
import unnamed.DimenUtil
import unnamed.EmulatorDetector
import unnamed.HighlightArea
import unnamed.ImageLoader
import unnamed.StringDecoder
import unnamed.UserInfo3
import unnamed.ViewBounds

/**
 * Implements BalanceCallback so the host drives refresh, reward updates, the withdraw hint,
 * interactivity and back handling through one interface.
 */
class DramaBalanceView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), BalanceCallback {
    /**
     * Child views are resolved lazily with findViewById, so they only work after the inflate call
     * in init has added the layout to this view.
     */
    private val llTicketNum by lazy { findViewById<ViewGroup>(R.id.ll_ticket_num) }
    private val ivTicketNum by lazy { findViewById<ImageView>(R.id.iv_ticket_num) }
    private val tvTicketNum by lazy { findViewById<TextView>(R.id.tv_ticket_num) }
    private val llBalanceNum by lazy { findViewById<ViewGroup>(R.id.ll_balance_num) }
    private val llBalanceAddTip by lazy { findViewById<View>(R.id.ll_balance_add_tip) }
    private val llExpAddTip by lazy { findViewById<View>(R.id.ll_exp_add_tip) }
    private val ivExpAdd by lazy { findViewById<ImageView>(R.id.iv_exp_add) }
    private val tvExpAdd by lazy { findViewById<TextView>(R.id.tv_exp_add) }
    private val tvBalanceAddUnit by lazy { findViewById<TextView>(R.id.tv_balance_add_unit) }
    private val ivBalanceAdd by lazy { findViewById<ImageView>(R.id.iv_balance_add) }
    private val ivBalanceNum by lazy { findViewById<ImageView>(R.id.iv_balance_num) }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvBalanceNumUnit by lazy { findViewById<TextView>(R.id.tv_balance_num_unit) }
    private val tvBalanceAdd by lazy { findViewById<TextView>(R.id.tv_balance_add) }
    private val userHeadIv by lazy { findViewById<ImageView>(R.id.user_head_iv) }
    private val withdrawals by lazy { findViewById<TextView>(R.id.withdrawals) }
    private val tvTicketTitle by lazy { findViewById<TextView>(R.id.tv_ticket_title) }
    private val tvNextWithdrawHintLeft by lazy { findViewById<TextView>(R.id.tv_next_withdraw_hint_left) }
    private val tvNextWithdrawHintRight by lazy { findViewById<TextView>(R.id.tv_next_withdraw_hint_right) }
    private val rlNextWithdrawHint by lazy { findViewById<ViewGroup>(R.id.rl_next_withdraw_hint) }
    private val llNextWithdrawHintMiddle by lazy { findViewById<LinearLayout>(R.id.ll_next_withdraw_hint_middle) }
    private val guideView2 by lazy { findViewById<GuideView2>(R.id.guide_view2) }
    private val vBalanceNum by lazy { findViewById<View>(R.id.v_balance_num) }
    private val fingerGuideView by lazy { findViewById<LottieAnimationView>(R.id.finger_guide_view) }
    private val ivAniLeft by lazy { findViewById<View>(R.id.iv_ani_left) }
    private val ivAniRight by lazy { findViewById<View>(R.id.iv_ani_right) }
    /**
     * Keyed by the view being animated. playTicketAddAnim cancels the stored set for a view before
     * storing a new one, so repeated rewards restart instead of stacking, and onDetachedFromWindow
     * cancels every entry.
     */
    private val animatorMap = hashMapOf<View, AnimatorSet>()
    /**
     * Sizes for each image in the withdraw hint amount: a decimal point gets pointWidth, every
     * other character digitWidth, and all share digitHeight.
     */
    private val pointWidth = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_7)
    private val digitWidth = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_14)
    private val digitHeight = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_22)
    /**
     * Gates only the withdraw click; changed from outside through setInteractive.
     */
    private var interactive = true
    /**
     * Created on the first showWithdrawHint and then reused, so removeCallbacks with the same
     * instance can cancel a fade-out that is still pending.
     */
    private  var hideRunnable: Runnable? = null
    /**
     * Starting downward offset of the "+amount" tips, 64dp converted to pixels; each tip slides
     * from here up to 0.
     */
    private val slideDistance: Float by lazy { SizeUtils.dp2px(64f).toFloat() }

    /**
     * Highlight target handed to guideView2: the balance container plus four dimension values.
     * Being lazy, it is built only when the guide entrance first runs.
     */
    private val dramaHolder: HighlightArea by lazy {
        HighlightArea(
            llBalanceNum,
            intArrayOf(
                DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_8),
                DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_26),
                DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_8),
                DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_26)
            )
        )
    }

    /**
     * Set by refresh from whether the fetched access token is non-empty; while true, avatar clicks
     * do nothing.
     */
    private var loggedIn = false

    init {
        inflate(context, R.layout.gz_drama_balance_2, this)
        // In VIP mode the ticket row is INVISIBLE rather than GONE, so it keeps its space and the
        // layout does not shift.
        OperateModeUtil.getInstance().getOperateMode {
            if (it == OperateModeUtil.MODE_VIP) {
                llTicketNum.visibility = View.INVISIBLE
            } else {
                llTicketNum.visibility = View.VISIBLE
            }
        }

        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        withdrawals.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvTicketTitle.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvNextWithdrawHintLeft.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvNextWithdrawHintRight.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Each call starts three asynchronous fetches whose callbacks update the balance text, the
     * level number and the avatar independently, then assigns both click listeners.
     * setOnClickListener replaces any earlier listener, so calling refresh again from the avatar
     * click does not pile up handlers.
     */
    override fun refresh() {
        DataCenter.getInstance().getBalanceInfo {
            tvBalanceNum.text = it.balance.toString()
            tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        DataCenter.getInstance().getUserExpAndLevel { _, current ->
            tvTicketNum.text = current.toString()
        }


        // A null auth result leaves both the avatar and loggedIn as they were.
        UserCenter.getInstance().fetchUserInfo(true) { authInfo ->
            authInfo?.let {
                if (it.accessToken.isNullOrEmpty()) {
                    loggedIn = false
                    userHeadIv.setImageResource(R.drawable.drama_user_head_default_icon)
                } else {
                    loggedIn = true
                    val requestOptions = RequestOptions.bitmapTransform(CircleCrop())
                    // Loads avatarUrl, or defaultAvatarUrl when avatarUrl is null or empty,
                    // cropped to a circle by Glide.
                    ImageLoader.requestManager(userHeadIv.context).load(if (it.avatarUrl.isNullOrEmpty()) it.defaultAvatarUrl else it.avatarUrl).apply(requestOptions).into(userHeadIv)
                }
            }
        }

        userHeadIv.setOnClickListener {
            if (loggedIn) {
                return@setOnClickListener
            }
            val config = ComponentManager.getInstance().getProductInfo().getChannelId()
            // When both the emulator check and the channel comparison hold, the click makes no
            // user-info request. Otherwise it requests user info and calls refresh when that
            // finishes, which redraws the avatar and login state.
            if (EmulatorDetector.matchesPrimaryValue(context)
                    && StringDecoder.decode(byteArrayOf(), byteArrayOf()) == config) {
                // 满足该条件时不请求用户信息
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                UserCenter.getInstance().requestUserInfo { refresh() }
            }
        }
        // While the guide overlay is visible, the withdraw page opens in guide mode and the guide
        // is dismissed; otherwise the plain withdraw page opens. Nothing happens if the context
        // has no activity behind it.
        withdrawals.setOnClickListener {
            if (!interactive) {
                return@setOnClickListener
            }
            ActivityUtils.getActivityByContext(context)?.let { activity ->
                if (guideView2.visibility == View.VISIBLE) {
                    DramaRouterPath.jumpToWithDrawShowGuide(activity, true)
                    hideTicketHint()
                } else {
                    DramaRouterPath.jumpToWithDrawPage(activity)
                }
            }
        }
    }

    /**
     * Rebuilds the amount as one ImageView per character. For example, "12.5" gives digitWidth,
     * digitWidth, pointWidth and digitWidth images, all digitHeight tall and stretched with
     * FIT_XY. The hint fades in over 300 ms and fades out 3 s later.
     */
    override fun showWithdrawHint() {
        DataCenter.getInstance().nextBalanceCouldWithDrawInfo {
            it?.let {
                val chars = it.amount.toCharArray()
                // Cleared first so that a second call replaces the previous amount instead of
                // appending to it.
                llNextWithdrawHintMiddle.removeAllViews()
                for (char in chars) {
                    val imageView = ImageView(context)
                    val width = if (char == '.') {
                        pointWidth
                    } else {
                        digitWidth
                    }
                    imageView.layoutParams = LinearLayout.LayoutParams(width, digitHeight)
                    imageView.scaleType = ImageView.ScaleType.FIT_XY
                    imageView.setImageResource(getDigitDrawable(char))
                    llNextWithdrawHintMiddle.addView(imageView)
                }
                if (hideRunnable == null) {
                    hideRunnable = Runnable {
                        rlNextWithdrawHint.animate().alpha(0f).setDuration(300L).start()
                    }
                }
                // Removing the pending fade-out before posting a new one restarts the 3 s timer
                // when the hint is shown again during that window.
                llNextWithdrawHintMiddle.removeCallbacks(hideRunnable)
                llNextWithdrawHintMiddle.postDelayed(hideRunnable, 3000L)
                rlNextWithdrawHint.animate().alpha(1f).setDuration(300L).start()
            }
        }
    }

    override fun setInteractive(interactive: Boolean) {
        this.interactive = interactive
    }

    /**
     * Any character other than 0–9 falls back to the point image, so a sign or separator in the
     * amount is drawn as a point.
     */
    @DrawableRes
    private fun getDigitDrawable(char: Char): Int {
        return when (char) {
            '0' -> R.drawable.drama_next_withdraw_hint_0
            '1' -> R.drawable.drama_next_withdraw_hint_1
            '2' -> R.drawable.drama_next_withdraw_hint_2
            '3' -> R.drawable.drama_next_withdraw_hint_3
            '4' -> R.drawable.drama_next_withdraw_hint_4
            '5' -> R.drawable.drama_next_withdraw_hint_5
            '6' -> R.drawable.drama_next_withdraw_hint_6
            '7' -> R.drawable.drama_next_withdraw_hint_7
            '8' -> R.drawable.drama_next_withdraw_hint_8
            '9' -> R.drawable.drama_next_withdraw_hint_9
            '.' -> R.drawable.drama_next_withdraw_hint_point
            else -> R.drawable.drama_next_withdraw_hint_point
        }
    }

    /**
     * For a logged-in user this shows the guide overlay and finger animation and posts the
     * entrance 300 ms later on guideView2. Otherwise it sets the plain hint background and hides
     * the guide.
     */
    override fun updateBalance(
        resContainer: ViewGroup?,
        ivRect: IntArray?,
        tvRect: IntArray?,
        userInfo: UserInfo3
    ) {
        if (userInfo.loggedIn) {
            llBalanceNum.isClickable = true
            guideView2.visibility = View.VISIBLE
            fingerGuideView.visibility = View.VISIBLE
            DramaCommonWebView.getInstance().dispatchEvent("")
            guideView2.postDelayed({
                playTicketEntrance(this)
            }, 300L)
        } else {
            vBalanceNum.setBackgroundResource(R.drawable.drama_detail_top_ticket_blance_hint2)
            guideView2.visibility = View.GONE
        }
        // When the caller gives no start rects and the user is subscribed, the fly animation
        // starts from ivAniRight (icon) and ivAniLeft (pocket) in this view instead.
        if (ivRect != null || tvRect != null || !userInfo.subscribed) {
            bindBalanceUpdate(resContainer, ivRect, tvRect, userInfo)
        } else {
            bindBalanceUpdate(
                resContainer,
                ViewBounds.getLocationRect(ivAniRight),
                ViewBounds.getLocationRect(ivAniLeft),
                userInfo
            )
        }
    }

    /**
     * Returns true while the guide overlay is visible, so the back press is consumed and not
     * passed on.
     */
    override fun onBackPressed(): Boolean {
        if (guideView2.visibility == View.VISIBLE) {
            return true
        }
        return false
    }

    /**
     * Writes the final texts and icons first and returns early when there is no container, so
     * without one the numbers change without any animation.
     */
    private fun bindBalanceUpdate(
        tvIvContainer: ViewGroup?,
        ivRect: IntArray?,
        tvRect: IntArray?,
        userInfo: UserInfo3
    ) {
        // These are the fly targets: ivTicketNum for the icon and ivBalanceNum for the pocket.
        // Each target is used only if the matching award is positive, and a null target skips that
        // half of startFlyAnim.
        val ivBalanceLocation = ViewBounds.getLocationRect(ivTicketNum)
        val tvBalanceLocation = ViewBounds.getLocationRect(ivBalanceNum)
        tvBalanceNum.text = userInfo.userId.toString()
        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAdd.text = "+${userInfo.token}"
        tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAdd.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(),
            byteArrayOf())))
        ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)

//        ticket
        ivTicketNum.setImageResource(R.drawable.hh_drama_detail_exp)
        ivExpAdd.setImageResource(R.drawable.hh_drama_detail_exp)
        tvExpAdd.text = "+${userInfo.awardExp}"
        tvTicketNum.text = userInfo.userLevel.toString()
        if (tvIvContainer == null) {
            return
        }
        var ivToAnim: IntArray? = null
        var tvToAnim: IntArray? = null
//        exp
        if (userInfo.awardExp > 0) {
            // The exp row is made visible even in VIP mode whenever experience is awarded. The
            // empty originTarget and null targetTv make the count-up do nothing, so only the icon
            // pop and the "+exp" tip play.
            llTicketNum.visibility = View.VISIBLE
            playTicketAddAnim(
                llTicketNum, ivTicketNum,
                null, "",  userInfo.awardExp.toString(),
                llExpAddTip, ""
            )
            ivToAnim = ivBalanceLocation
        }

//        balance_num
        if (userInfo.awardBalance > 0) {
            // The count starts at userId minus token, formatted, and rises by token, ending at the
            // userId value already written to tvBalanceNum. For example, 10.50 and 0.30 count from
            // 10.2-style output up to 10.50.
            playTicketAddAnim(
                llBalanceNum, ivBalanceNum,
                tvBalanceNum, DecimalMath.formatNumber(
                    DecimalMath.subtractBig(userInfo.userId, userInfo.token)
                        .toDouble()
                ), "${userInfo.token}", llBalanceAddTip, ""
            )
            tvToAnim = tvBalanceLocation
        }
        // Icons from earlier waves stay in the container at scale 0 until this clear. Three waves
        // then start at 0, 100 and 200 ms.
        tvIvContainer.removeAllViews()
        startFlyAnim(ivRect, tvRect, ivToAnim, tvIvContainer, tvIvContainer, tvToAnim, 0L)
        startFlyAnim(ivRect, tvRect, ivToAnim, tvIvContainer, tvIvContainer, tvToAnim, 100L)
        startFlyAnim(ivRect, tvRect, ivToAnim, tvIvContainer, tvIvContainer, tvToAnim, 200L)

    }

    /**
     * Reverses the guide state: hides the overlay and finger, stops its Lottie animation, restores
     * the plain background and makes the balance area non-clickable.
     */
    private fun hideTicketHint() {
        guideView2.visibility = View.GONE
        fingerGuideView.cancelAnimation()
        fingerGuideView.visibility = View.GONE
        vBalanceNum.setBackgroundResource(R.drawable.drama_detail_top_ticket_blance_hint2)
        llBalanceNum.isClickable = false
    }

    /**
     * 提现引导入场动画
     */
    private fun playTicketEntrance(view: DramaBalanceView2) {
        // Switches to the highlighted background, points the guide at dramaHolder and starts the
        // guide and finger animation together.
        view.vBalanceNum.setBackgroundResource(R.drawable.drama_detail_top_ticket_blance_hint3)
        view.guideView2.setHighlightTarget(view.dramaHolder)
        view.guideView2.startGuide()
        view.fingerGuideView.playAnimation()
    }


    /**
     * 奖励图标飞向经验和余额位置的动画
     */
    private fun startFlyAnim(
        ivRect: IntArray?,
        tvRect: IntArray?,
        ivToAnim: IntArray?,
        anim: ViewGroup,
        container: ViewGroup,
        tvToAnim: IntArray?,
        startDelay: Long
    ) {
        // Rects are read as [x, y, width, height], and the start x and y are applied directly as
        // translations of a view added to container. The icon image depends on the operate mode,
        // which is fetched by callback, so the icon may be added after the pocket.
        if (ivRect != null && ivToAnim != null) {
            OperateModeUtil.getInstance().getOperateMode {
                val ivTicket = ImageView(anim.context)
                val ticketParams = FrameLayout.LayoutParams(ivRect[2], ivRect[3])
                ivTicket.scaleType = ImageView.ScaleType.FIT_XY
                if (it == OperateModeUtil.MODE_LOTTERY_WITHDRAW || it == OperateModeUtil.MODE_VIP) {
                    ivTicket.setImageResource(R.drawable.hh_drama_detail_exp)
                } else {
                    ivTicket.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                }
                container.addView(ivTicket, ticketParams)

                // 初始位置和目标位置
                val ivStartX = ivRect[0].toFloat()
                // This end point centres the icon over its target. For example, a start width of
                // 60 and a target width of 40 at x 300 give 300 - (60 - 40) / 2 = 290. Scaling
                // about the default centre pivot then lands the icon on the target's centre.
                val ivEndX = ivToAnim[0].toFloat() - (ivRect[2] - ivToAnim[2]) / 2f
                val ivStartY = ivRect[1].toFloat()
                val ivEndY = ivToAnim[1].toFloat() - (ivRect[3] - ivToAnim[3]) / 2f

                // 初始化位置
                ivTicket.translationX = ivStartX
                ivTicket.translationY = ivStartY

                // X方向动画 - 带回弹
                val translateXAnim = ValueAnimator.ofFloat(ivStartX, ivEndX).apply {
                    // An overshoot tension of 20 swings x far past the target before it settles,
                    // while y moves linearly, so the icon follows a curved path over 800 ms.
                    interpolator = OvershootInterpolator(20f)
                    duration = 800L
                    addUpdateListener { ivTicket.translationX = it.animatedValue as Float }
                }

                // Y方向动画
                val translateYAnim = ValueAnimator.ofFloat(ivStartY, ivEndY).apply {
                    interpolator = LinearInterpolator()
                    duration = 800L
                    addUpdateListener { ivTicket.translationY = it.animatedValue as Float }
                }

                // 缩放动画
                val scaleAlphaAnim = ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 800L
                    addUpdateListener {
                        val value = it.animatedValue as Float
                        ivTicket.scaleX = value
                        ivTicket.scaleY = value
                    }
                }

                // 组合动画
                AnimatorSet().apply {
                    playTogether(translateXAnim, translateYAnim, scaleAlphaAnim)
                    // The caller's delay staggers the waves; the values are applied only once the
                    // set actually starts.
                    this.startDelay = startDelay
                    start()
                }
            }
        }

        // The pocket follows the same centring rule as the icon, but over 500 ms and with
        // overshoot tension 1, which overshoots only mildly.
        if (tvRect != null && tvToAnim != null) {
            // 创建红包视图
            val tvPocket = ImageView(anim.context)
            val pocketParams = FrameLayout.LayoutParams(tvRect[2], tvRect[3])
            tvPocket.scaleType = ImageView.ScaleType.FIT_XY
            tvPocket.setImageResource(R.drawable.hh_drama_detail_red_pocket)
            container.addView(tvPocket, pocketParams)

            val tvStartX = tvRect[0].toFloat()

            val curvePower = 1f

            // X方向动画 - 带回弹
            val xEndX = tvToAnim[0].toFloat() - (tvRect[2] - tvToAnim[2]) / 2f

            val tvStartY = tvRect[1].toFloat()

            val yEndY = tvToAnim[1].toFloat() - (tvRect[3] - tvToAnim[3]) / 2f

            // 初始化位置
            tvPocket.translationX = tvStartX
            tvPocket.translationY = tvStartY

            val translateXAnim = ValueAnimator.ofFloat(tvStartX, xEndX).apply {
                interpolator = OvershootInterpolator(curvePower)
                duration = 500L
                addUpdateListener { tvPocket.translationX = it.animatedValue as Float }
            }

            // Y方向动画
            val translateYAnim = ValueAnimator.ofFloat(tvStartY, yEndY).apply {
                interpolator = LinearInterpolator()
                duration = 500L
                addUpdateListener { tvPocket.translationY = it.animatedValue as Float }
            }

            // 缩放动画
            val scaleAlphaAnim = ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 500L
                addUpdateListener {
                    val value = it.animatedValue as Float
                    tvPocket.scaleX = value
                    tvPocket.scaleY = value

                }
            }

            // 组合动画
            AnimatorSet().apply {
                playTogether(translateXAnim, translateYAnim, scaleAlphaAnim)
                this.startDelay = startDelay
                start()
            }
        }
    }

    /**
     * 金额从原来的值增加到目标金额值的动画
     * @param animTarget     动画在map中对应的view
     * @param targetView     做缩放动画的view
     * @param targetTv       显示金额的view
     * @param originTarget   之前的值
     * @param deltaTarget    新增的值
     * @param deltaTv        新增金额提示的view
     * @param unit           金额后面显示的单位
     */
    private fun playTicketAddAnim(
        animTarget: View, targetView: View, targetTv: TextView?,
        originTarget: String, deltaTarget: String, deltaTv: View?,
        unit: String
    ) {
        // Stops any set already running for this view before building a new one. The pop scales 1
        // → 1.2 → 1 over 100 ms after a 500 ms delay and is repeated once, so it plays twice.
        // Alongside it, a 200 ms fraction from 0 to 1 drives updateNumberText, and the listener
        // writes the exact final value at the end.
        val exist = animatorMap[animTarget]
        exist?.cancel()
        val animatorSet = AnimatorSet().apply {
            playTogether(
                ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                    interpolator = LinearInterpolator()
                    repeatCount = 1
                    startDelay = 500L
                    duration = 100L
                    addUpdateListener { targetView.scale(it) }
                },
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 200L
                    addListener(TicketAddListenerImpl(originTarget, deltaTarget, targetTv, unit))
                    addUpdateListener { updateNumberText(originTarget, deltaTarget, targetTv, unit, it) }
                })
        }
        animatorMap[animTarget] = animatorSet
        animatorSet.start()
        // The tip is reset to visible, alpha 0 and 64dp low. After 400 ms it fades in over 100 ms,
        // slides up over 1000 ms and fades out over 100 ms. It then stays VISIBLE at alpha 0.
        deltaTv?.apply {
            alpha = 0f
            visibility = View.VISIBLE
            translationY = slideDistance
            val list = animatorMap[deltaTv]
            list?.cancel()
            val animatorSet2 = AnimatorSet().apply {
                playSequentially(
                    ValueAnimator.ofFloat(0f, 1f).apply {
                        interpolator = LinearInterpolator()
                        duration = 100L
                        addUpdateListener { deltaTv.setAlpha(it) }
                    },
                    ValueAnimator.ofFloat(slideDistance, 0f).apply {
                        interpolator = LinearInterpolator()
                        duration = 1000L
                        addUpdateListener { deltaTv.setTranslationY(it) }
                    },
                    ValueAnimator.ofFloat(1f, 0f).apply {
                        interpolator = LinearInterpolator()
                        duration = 100L
                        addUpdateListener { deltaTv.setAlpha(it) }
                    })
            }.apply { this.startDelay = 400L }
            animatorMap[deltaTv] = animatorSet2
            animatorSet2.start()
        }
    }

    /**
     * Only onAnimationEnd does anything: it writes the final sum using the decimal places of
     * originTarget. Android also calls onAnimationEnd after cancel, so a cancelled count still
     * shows its final value.
     */
    class TicketAddListenerImpl(
        private val originTarget: String,
        private val deltaTarget: String,
        private val targetTv: TextView?,
        private val unit: String
    ) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            if (!originTarget.isNullOrEmpty()) {
                val calculatedValue = DecimalMath.multiplyBig(deltaTarget, "1.0")
                val newTargetValue = DecimalMath.addFormatted(originTarget, calculatedValue.toString())
                // The target length is the integer digits of the sum plus the point and fraction
                // of the origin. For origin "10.20" and sum "10.5" it is 2 + 5 - 2 = 5, so the sum
                // is padded to "10.50". For origin "10" and sum "12.5" it is 2, so the result is
                // cut to "12".
                val targetLength = newTargetValue.substringBefore('.').length + originTarget.length - originTarget.substringBefore('.').length
                val lengthDiff = targetLength - newTargetValue.length
                val adjustedValue = if (lengthDiff > 0) {
                    buildString {
                        append(newTargetValue)
                        if (!newTargetValue.contains('.')) append(".")
                        repeat(targetLength - length) { append("0") }
                    }
                } else {
                    newTargetValue.substring(0, targetLength)
                }
                targetTv?.text = "$adjustedValue$unit"
            }
        }

        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

    }

    /**
     * Cancelling triggers each listener's onAnimationEnd, so counters still show their final text
     * after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animatorMap.forEach { map ->
            map.value.cancel()
        }
    }

    /**
     * Each frame shows startValue + valueChange × fraction, kept at the length of startValue: a
     * shorter result is right-padded with zeros and a longer one is cut. For a start of "10.20", a
     * result of "10.4" shows as "10.40" and "10.355" as "10.35".
     */
    private fun updateNumberText(
        startValue: String,
        valueChange: String,
        tv: TextView?,
        unit: String,
        valueAnimator: ValueAnimator
    ) {
        // An empty start value turns the count-up off; the exp award relies on this.
        if (startValue.isEmpty()) {
            return
        }
        val calculatedValue =
            DecimalMath.multiplyBig(valueChange, valueAnimator.animatedValue.toString())
        val newTargetValue = DecimalMath.addFormatted(startValue, calculatedValue.toString())
        val lengthDiff = startValue.length - newTargetValue.length
        val adjustedValue = if (lengthDiff > 0) {
            newTargetValue + "0".repeat(lengthDiff)
        } else {
            newTargetValue.substring(0, startValue.length)
        }
        tv?.text = "${adjustedValue}${unit}"
    }

    /**
     * 经验和金额图标的缩放动画
     */
    private fun View.scale(valueAnimator: ValueAnimator) {
        // Both axes take the same animated value, so the view scales evenly about its pivot.
        val value = valueAnimator.animatedValue as Float
        scaleX = value
        scaleY = value
    }

    /**
     * 经验和金额增加提示的平移动画
     */
    private fun View.setTranslationY(valueAnimator: ValueAnimator) {
        translationY = valueAnimator.animatedValue as Float
    }

    /**
     * 经验和金额增加提示的透明动画
     */
    private fun View.setAlpha(valueAnimator: ValueAnimator) {
        alpha = valueAnimator.animatedValue as Float
    }
}
