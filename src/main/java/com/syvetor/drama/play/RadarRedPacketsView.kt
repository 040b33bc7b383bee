/*
 * Shows a radar ring with a current/total counter and plays the red-packet animations that lead
 * from a scan hit to a reward. setRedPacketData shows the view only for status 0, clamps the
 * counts and starts the ring. On its first such call it also wires RadarRedPacketsCenter's
 * callbacks and schedules scanning. A scan result pauses the ring, asks the host for an ad through
 * fanliClickCallback and runs startRadarRedPacketAni; that animation ends by opening a dialog
 * whose watch path leads to startWatchBigVideo and showRewardPopup. Overlay views live in flAni,
 * animator sets are cancelled before replacement, and destroyView sets isDestroyed so late scan
 * results are dropped.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter

import java.util.LinkedHashSet

import org.greenrobot.eventbus.EventBus

import unnamed.AdHelper
import unnamed.ThreadUtils2
import unnamed.DecimalMath
import unnamed.DimenUtil
import unnamed.PlayEventHandler
import unnamed.RadarRedpackBean
import unnamed.StringDecoder
import unnamed.ViewBounds

class RadarRedPacketsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Rotating radar ring. start feeds it the items and a per-step callback, and pause, resume and
     * destory are called from the page lifecycle, scan results and the reward flow.
     */
    private val cirqueView by lazy { findViewById<RadarRedPacketsCirqueView>(R.id.double_it_red_envelope_cirque_view) }
    private val ivRadarCirqueView by lazy { findViewById<ImageView>(R.id.iv_radar_red_envelope_cirque_view) }
    private val tvCircle by lazy { findViewById<TextView>(R.id.tv_circle) }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvBalanceAdd by lazy { findViewById<TextView>(R.id.tv_balance_add) }
    internal val llBalanceNum by lazy { findViewById<View>(R.id.ll_balance_num) }
    internal val llBalanceAddTip by lazy { findViewById<View>(R.id.ll_balance_add_tip) }
    /**
     * Overlay container for the flying and enlarged packets. startRadarRedPacketAni adds three
     * layers to it, and showRewardPopup clears it before adding its own flying copies.
     */
    internal val flAni by lazy { findViewById<ViewGroup>(R.id.fl_ani) }
    private val ivBalanceNum by lazy { findViewById<View>(R.id.iv_balance_num) }
    internal val ivRedPocket by lazy { findViewById<ImageView>(R.id.iv_red_pocket) }
    private val ivFullTip by lazy { findViewById<View>(R.id.iv_full_tip) }
    private val tvFullTip by lazy { findViewById<TextView>(R.id.tv_full_tip) }

    private val ivRadarRedPocketCenterAni by lazy { findViewById<View>(R.id.iv_radar_red_pocket_center_ani) }

    private val tvBalanceNumUnit by lazy { findViewById<TextView>(R.id.tv_balance_num_unit) }

    private val tvBalanceUnit by lazy { findViewById<TextView>(R.id.tv_balance_unit) }

    /**
     * Layers added to flAni by the latest startRadarRedPacketAni; the next call removes these
     * three before adding new ones.
     */
    private var lottieView: LottieAnimationView? = null
    private var lightImage: ImageView? = null
    private var redPacketImage: ImageView? = null

    /**
     * Views whose view.animate() work must be stopped on destroy; the LinkedHashSet keeps one
     * entry per view however often the same view is added.
     */
    private val activeViews = LinkedHashSet<View>()

    //红包总数
    private var totalCount = 0

    //已经访问过的个数
    private var currentCount = 0

    /**
     * Starting downward offset of the "+amount" tip, which showRewardPopup slides back to 0 over
     * 1000 ms.
     */
    private val fullTipOffset = DimenUtil.getDimenFloat(R.dimen.gz_dp_64)

    //扫描雷达红包
    private var isStarted = false

    /**
     * Fade in and out of the total-balance row; it is cancelled before each new popup so two runs
     * never drive llBalanceNum.alpha at once.
     */
    private var hintAnimatorSet: AnimatorSet? = null
    /**
     * Fade, slide and fade of the "+amount" tip, replaced the same way as the row set above.
     */
    private var textAnimatorSet: AnimatorSet? = null

    var onRadarStartCallback: ((Int, ((String?) -> Unit)) -> Unit)? = null
    /**
     * Invoked by consumeRedPacket when a reward arrives while currentCount already equals
     * totalCount; destroyView clears it.
     */
    var onCompleteCallback: (() -> Unit)? = null
    var onFinishCallback: (() -> Unit)? = null
    var onShowCallback: (() -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null
    var onCirqueTextCallback: ((String) -> Unit)? = null
    var onSuccessTextCallback: ((String) -> Unit)? = null
    var onBalanceTextCallback: ((String) -> Unit)? = null
    var onCollectCallback: ((String, String, Boolean) -> Unit)? = null
    var onCashCallback: ((String) -> Unit)? = null
    var onDoubleCallback: ((String, String, Boolean) -> Unit)? = null
    /**
     * Read once, when the first accepted setRedPacketData copies it into
     * RadarRedPacketsCenter.onCacheSelected; assigning it after that does not reach the center.
     */
    var onValidCacheCallback: ((ValidCache) -> Unit)? = null
    var onGoCallback: ((String, String, Boolean) -> Unit)? = null
    var onFlyCallback: ((String, Boolean) -> Unit)? = null
    var onPaidCallback: ((String, Boolean) -> Unit)? = null
    var onPositionCallback: ((String, Boolean) -> Unit)? = null
    /**
     * Receives a setter for tvBalanceNum, which the host calls with the balance text; it is
     * invoked on each ring step through showBalanceNum.
     */
    var onBalanceNumCallback: (((String) -> Unit) -> Unit)? = null
    /** The play page's hooks on its radar red packet (scan pause/resume, shown, opened, closed, finished, ...). */
    var onPauseScan: (() -> Unit)? = null
    var onResumeScan: (() -> Unit)? = null
    var onTypeChanged: (() -> Unit)? = null
    var onRemainChanged: (() -> Unit)? = null
    var onCoinDelivered: (() -> Unit)? = null
    var onScanStart: (() -> Unit)? = null
    var onScanStop: (() -> Unit)? = null
    var onQuickDelayReceive: (() -> Unit)? = null
    var onOnlyQuickDelayReceive: (() -> Unit)? = null
    var onDisappear: (() -> Unit)? = null
    var onOpen: (() -> Unit)? = null
    var onClose: (() -> Unit)? = null
    var onReport: (() -> Unit)? = null
    var onCollect: (() -> Unit)? = null
    var onGuideShow: (() -> Unit)? = null
    var onShowRadar: (() -> Unit)? = null
    var onIncomeInfoRequest: (() -> Unit)? = null
    var onFinish: (() -> Unit)? = null
    private val noFullTipHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private val llBalanceNumHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Dialogs are created lazily on first use and then reused; their runnables are reassigned
     * before each show, so only the latest flow's callbacks are live.
     */
    internal val doubleItDialog: DoubleItRedEnvelopeView2Dialog by lazy { DoubleItRedEnvelopeView2Dialog(context) }
    internal val bigViewDialog: RadarRedPacketsBigViewDialog by lazy { RadarRedPacketsBigViewDialog(context) }
    internal val fanliSuccessDialog: FanliSuccessRedEnvelopeViewDialog by lazy { FanliSuccessRedEnvelopeViewDialog(context) }

    //雷达红包动画
    internal var scaleAnimatorSet: AnimatorSet? = null
    /**
     * Holds the glow's scale-in plus an endlessly repeating spin, so it never ends on its own;
     * each path that replaces or tears down the glow cancels it.
     */
    internal var rotateAnimatorSet: AnimatorSet? = null

    /**
     * Kept even when the bean is not shown; showBalanceNum and startWatchBigVideo do nothing while
     * it is null.
     */
    private var redPacketData: RadarRedpackBean? = null
    /**
     * Side of the square glow image centred in flAni.
     */
    private val bigRedPocketSize = DimenUtil.getDimenInt(R.dimen.gz_dp_638)

    /**
     * Host hook that fetches an AdHelper and hands it to the given continuation; a null result
     * makes both callers here resume the radar.
     */
    var fanliClickCallback: ((callback: (AdHelper?) -> Unit) -> Unit)? = null

    /**
     * Set only by destroyView; the scan-result handler checks it first, so a result arriving after
     * teardown starts no dialog.
     */
    private var isDestroyed = false

    //模拟雷达红包动画
    fun showTestDialog() {
        // Runs the doubled-packet animation without a scan hit. Once the glow has scaled in,
        // bigViewDialog is placed on the centre target, and both of its buttons end by setting the
        // large packet image on ivRedPocket: close through addBalanceCallback, go through the
        // animation's own step.
        visibility = View.VISIBLE
        startRadarRedPacketAni(doubleIt = true, doubleItAniCallback = { ll, maxCallback, start ->
            bigViewDialog.addBalance = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            bigViewDialog.goRunnable = { start() }
            bigViewDialog.closeRunnable = { maxCallback() }
            bigViewDialog.xy(ll)
            bigViewDialog.show()

        }, addBalanceCallback = {
            ivRedPocket.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
        })
    }

    init {
        // Must run before any lazy view field is read, since each one resolves with findViewById
        // on this inflated layout.
        inflate(context, R.layout.gz_drama_view_doubleit_red_envelope2, this)
        visibility = View.INVISIBLE
        // The full-tip image and the ring image share one click path, handleBalanceClick.
        ivFullTip.setOnClickListener {
            handleBalanceClick()
        }
        ivRadarCirqueView.setOnClickListener {
            handleBalanceClick()
        }

        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvFullTip.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /** The play page's radar red packet: shown when its status is 0, then the page hears onShowRadar. */
    fun bindData(bean: RadarRedpackBean) {
        // onShowRadar fires whenever the view is visible after the call. That includes a view left
        // visible by an earlier bean, since setRedPacketData never hides it.
        setRedPacketData(bean)
        if (visibility == View.VISIBLE) onShowRadar?.invoke()
    }

    /**
     * Page resume and pause only resume or pause the ring; scanning and the other animations are
     * left as they are.
     */
    fun onPageResume() {
        resumeCirque()
    }

    fun onPagePause() {
        pauseCirque()
    }

    fun release() {
        // Same as destroyView; isDestroyed is never reset afterwards, so scan results stay ignored
        // for this view.
        destroyView()
    }

    /**
     * 暂停雷达旋转动画
     */
    fun pauseCirque() {
        cirqueView.pause()
    }

    /**
     * 运行雷达旋转动画
     */
    fun resumeCirque() {
        cirqueView.resume()
    }

    /***
     * 销毁
     */
    fun destroyView() {
        // Set first so any scan result delivered during or after teardown is ignored.
        isDestroyed = true
        // Cancels tracked view animations and the popup sets before flAni's children are removed.
        clearActiveAnimations()
        flAni.removeAllViews()
        flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        cirqueView.destory()
        // Stops RadarRedPacketsCenter's scan; the onScanResult handler set on the center still
        // checks isDestroyed.
        RadarRedPacketsCenter.instance.stopScan()
        noFullTipHandler.removeCallbacksAndMessages(null)
        llBalanceNumHandler.removeCallbacksAndMessages(null)
        // Drops these host callbacks so lambdas that fire later, such as dialog runnables, reach
        // nothing through them.
        onRadarStartCallback = null
        onCompleteCallback = null
        fanliClickCallback = null
        onBalanceNumCallback = null
        onCirqueTextCallback = null
        onCashCallback = null
        onSuccessTextCallback = null
        onFinishCallback = null
        onShowCallback = null
        onDismissCallback = null
        // The packet animation sets are cancelled last; without this the glow's spin would repeat
        // indefinitely.
        scaleAnimatorSet?.cancel()
        rotateAnimatorSet?.cancel()
    }

    /**
     * view.animate().cancel() only stops ViewPropertyAnimator work, such as the full-tip fade. The
     * popup's ValueAnimator sets are not tied to it, so they are cancelled separately.
     */
    private fun clearActiveAnimations() {
        activeViews.forEach { view ->
            view.animate()?.cancel()
        }
        activeViews.clear()
        hintAnimatorSet?.cancel()
        textAnimatorSet?.cancel()
    }

    /***
     * 雷达红包相关动画
     */
    internal fun startRadarRedPacketAni(
        doubleIt: Boolean, doubleItAniCallback: (IntArray, () -> Unit, () -> Unit) -> Unit, addBalanceCallback: () -> Unit
    ) {
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, here and in
        // the other flAni background calls.
        flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        scaleAnimatorSet?.cancel()//停止界面播放的缩放动画
        rotateAnimatorSet?.cancel()//停止界面播放的旋转动画
        // Resets to the small image; the big image returns only through the animation's third
        // callback step or onCacheSetUpdated.
        ivRedPocket.setImageResource(R.drawable.hh_drama_detail_red_pocket)

        /**
         * 计算界面红包的位置
         */
        val ivRedPocketPosition = ViewBounds.getLocationRect(ivRedPocket)
        // Each rect is read as [x, y, width, height], the last two sizing the overlay. If either
        // view cannot be measured, nothing is animated and doubleItAniCallback is never called, so
        // the dialog flow stops here.
        val locationRect = ViewBounds.getLocationRect(ivRadarRedPocketCenterAni)
        if (ivRedPocketPosition != null && locationRect != null) {
            val x1 = ivRedPocketPosition[0].toFloat()
            // Centres the packet on the centre marker. A 100-wide packet over a 60-wide marker at
            // x=200 gives x2 = 200 - (100 - 60) / 2 = 180; y2 works the same way with heights.
            val x2 = locationRect[0] - (ivRedPocketPosition[2] - locationRect[2]) / 2f
            val y1 = ivRedPocketPosition[1].toFloat()
            val y2 = locationRect[1] - (ivRedPocketPosition[3] - locationRect[3]) / 2f

            // Removes the previous call's layers; failures are swallowed so a stale reference
            // cannot stop the new run.
            redPacketImage?.let {
                try {
                    flAni.removeView(it)
                } catch (e: Exception) {
                }
            }
            lottieView?.let {
                try {
                    flAni.removeView(it)
                } catch (e: Exception) {
                }
            }
            lightImage?.let {
                try {
                    flAni.removeView(it)
                } catch (e: Exception) {
                }
            }
            // Cancels the previous glow spin, since the old glow has just been detached.
            rotateAnimatorSet?.cancel()

            /**
             * 主动画
             */
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
            // The overlay copy matches ivRedPocket's measured size and starts exactly over it.
            flAni.addView(imageView, FrameLayout.LayoutParams(ivRedPocketPosition[2], ivRedPocketPosition[3]))
            imageView.translationX = x1
            imageView.translationY = y1

            val animators = mutableListOf<Animator>()
            //红包颤动动画
            var startDelay = 0L
            // Doubled mode pops from 0 past 1.2 back to 1 with a ±15° wobble over 0–700 ms, then
            // pops and wobbles again over 850–1550 ms. The flight then waits 1700 ms, so it lands
            // at 2200 ms instead of 500 ms; outside doubled mode the image keeps scale 1.
            if (doubleIt) {
                //起点缩放动画（x & y）
                imageView.scaleX = 0f
                imageView.scaleY = 0f
                ValueAnimator.ofFloat(0f, 1f, 1.2f, 1f).apply {
                    this.interpolator = LinearInterpolator()
                    duration = 700
                    addUpdateListener {
                        redPacketImage?.scaleX = it.animatedValue as Float
                        redPacketImage?.scaleY = it.animatedValue as Float
                    }
                }.let {
                    animators.add(it)
                }
                //延迟后再次缩放动画（x & y）
                ValueAnimator.ofFloat(0f, 1f, 1.2f, 1f).apply {
                    this.interpolator = LinearInterpolator()
                    duration = 700
                    this.startDelay = 850
                    addUpdateListener {
                        redPacketImage?.scaleX = it.animatedValue as Float
                        redPacketImage?.scaleY = it.animatedValue as Float
                    }
                }.let {
                    animators.add(it)
                }
                //抖动动画
                ValueAnimator.ofFloat(0f, -15f, 15f, -15f, 15f, 0f).apply {
                    this.interpolator = LinearInterpolator()
                    duration = 700
                    addUpdateListener {
                        redPacketImage?.rotation = it.animatedValue as Float
                    }
                }.let {
                    animators.add(it)
                }
                //延迟后再次抖动动画
                ValueAnimator.ofFloat(0f, -15f, 15f, -15f, 15f, 0f).apply {
                    this.interpolator = LinearInterpolator()
                    duration = 700
                    this.startDelay = 850
                    addUpdateListener {
                        redPacketImage?.rotation = it.animatedValue as Float
                    }
                }.let {
                    animators.add(it)
                }
                startDelay = 1700
            }
            //红包移动到屏幕中心
            ValueAnimator.ofFloat(x1, x2).apply {
                // The x and y flights share duration and delay, so the end of the y animator below
                // marks arrival at the centre.
                this.interpolator = AccelerateInterpolator()
                duration = 500
                this.startDelay = startDelay
                addUpdateListener {
                    redPacketImage?.translationX = it.animatedValue as Float
                }
            }.let {
                animators.add(it)
            }
            //红包移动到屏幕中心
            ValueAnimator.ofFloat(y1, y2).apply {
                this.interpolator = AccelerateInterpolator()
                duration = 500
                this.startDelay = startDelay
                addUpdateListener {
                    redPacketImage?.translationY = it.animatedValue as Float
                }
                // On arrival the flying image hides and lottie plays over the whole overlay. After
                // 800 ms the glow scales in for 300 ms while starting an endless spin of 10 s per
                // turn.
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                        //展示lottie动画
                        redPacketImage?.visibility = View.INVISIBLE
                        lottieView?.visibility = View.VISIBLE
                        lottieView?.imageAssetsFolder = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        lottieView?.setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        lottieView?.playAnimation()
                        //背景光动画
                        rotateAnimatorSet?.cancel()
                        rotateAnimatorSet = AnimatorSet().apply {
                            playTogether(ValueAnimator.ofFloat(0f, 1f).apply {
                                this.interpolator = LinearInterpolator()
                                duration = 300
                                addUpdateListener {
                                    lightImage?.scaleX = it.animatedValue as Float
                                    lightImage?.scaleY = it.animatedValue as Float
                                }
                                addListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        super.onAnimationEnd(animation)
                                        // Hands the caller the centre marker's rect plus two
                                        // steps: the first runs addBalanceCallback, the second
                                        // swaps ivRedPocket to the big packet image. With doubleIt
                                        // this fires 2200 + 800 + 300 = 3300 ms after start,
                                        // otherwise at 1600 ms.
                                        doubleItAniCallback(
                                            locationRect,
                                            { addBalanceCallback() },
                                            {
                                                ivRedPocket.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
                                            }
                                        )
                                    }
                                })
                            }, ValueAnimator.ofFloat(0f, 360f).apply {
                                this.interpolator = LinearInterpolator()
                                repeatCount = ValueAnimator.INFINITE
                                duration = 10000
                                addUpdateListener {
                                    lightImage?.rotation = it.animatedValue as Float
                                }
                            })
                            this.startDelay = 800
                            start()
                        }
                    }
                })
            }.let {
                animators.add(it)
            }
            // All parts start together and their delays build the timeline; the set is kept so the
            // next run or destroyView can cancel it.
            AnimatorSet().apply {
                playTogether(animators)
                start()
            }.let {
                scaleAnimatorSet = it
            }

            // The update listeners above move the image through redPacketImage, so this assignment
            // is what they act on.
            redPacketImage = imageView

            /**
             * 背景光晕
             */
            val view = ImageView(context)
            // Glow behind the lottie layer; it starts at scale 0 and is centred by gravity rather
            // than by translation.
            view.scaleX = 0f
            view.scaleY = 0f
            view.scaleType = ImageView.ScaleType.FIT_XY
            view.setImageResource(R.drawable.gz_drama_radar_red_packets_big_dialog_light)
            flAni.addView(view, FrameLayout.LayoutParams(bigRedPocketSize, bigRedPocketSize).apply {
                gravity = Gravity.CENTER
            })
            lightImage = view

            /**
             * lottie动画
             */
            val lottieAnimationView = LottieAnimationView(context)
            // Added last so it draws above the glow and packet; it stays INVISIBLE until arrival.
            flAni.addView(lottieAnimationView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            lottieAnimationView.visibility = View.INVISIBLE
            lottieView = lottieAnimationView
        }
    }

    /**
     * 奖励加号动画
     * balanceNum 总奖励
     * balanceAdd 本次奖励
     * loc 界面红包图片的坐标信息
     * tension 红包飞行的回弹力度
     */
    internal fun showRewardPopup(balanceNum: String, balanceAdd: String, loc: IntArray?, tension: Float) {
        // Shows the balance from before the reward; the roll below grows it to balanceNum +
        // balanceAdd.
        tvBalanceNum.text = balanceNum
        tvBalanceAdd.text = "+$balanceAdd"

        /**
         * 显示文本: 总奖励
         */
        activeViews.add(llBalanceNum)
        // Row timeline: fade in over 0–150 ms, hold, then fade out over 1150–1300 ms.
        hintAnimatorSet?.cancel()
        llBalanceNum.alpha = 0f
        llBalanceNum.visibility = View.VISIBLE
        AnimatorSet().apply {
            playTogether(ValueAnimator.ofFloat(0f, 1f).apply {
                this.interpolator = LinearInterpolator()
                duration = 150
                addUpdateListener {
                    llBalanceNum.alpha = it.animatedValue as Float
                }
            }, ValueAnimator.ofFloat(1f, 0f).apply {
                this.interpolator = LinearInterpolator()
                startDelay = 1150
                duration = 150
                addUpdateListener {
                    llBalanceNum.alpha = it.animatedValue as Float
                }
            })
            hintAnimatorSet = this
            start()
        }

        /**
         * 增加的奖励动画
         */
        textAnimatorSet?.cancel()
        // Tip timeline after a 400 ms delay: fade in for 100 ms, slide up from fullTipOffset to 0
        // over 1000 ms, fade out for 100 ms, ending at 1600 ms.
        llBalanceAddTip.alpha = 0f
        llBalanceAddTip.visibility = View.VISIBLE
        llBalanceAddTip.translationY = fullTipOffset
        AnimatorSet().apply {
            playSequentially(ValueAnimator.ofFloat(0f, 1f).apply {
                this.interpolator = LinearInterpolator()
                duration = 100
                addUpdateListener {
                    llBalanceAddTip.alpha = it.animatedValue as Float
                }
            }, ValueAnimator.ofFloat(fullTipOffset, 0f).apply {
                this.interpolator = LinearInterpolator()
                duration = 1000
                addUpdateListener {
                    llBalanceAddTip.translationY = it.animatedValue as Float
                }
            }, ValueAnimator.ofFloat(1f, 0f).apply {
                this.interpolator = LinearInterpolator()
                duration = 100
                addUpdateListener {
                    llBalanceAddTip.alpha = it.animatedValue as Float
                }
            })
            startDelay = 400
            textAnimatorSet = this
            start()
        }
        // The balance icon's rect is where the flying packets land.
        val ivBalanceNumPosition = ViewBounds.getLocationRect(ivBalanceNum)//当前屏幕的卡片位置数组

        /**
         * 红包飞向余额的动画
         */
        flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        // Clears the enlarged packet, glow and lottie layers so only the flying copies remain.
        flAni.removeAllViews()
        // Without both rects only the text animations run, and the balance keeps showing
        // balanceNum because the roll below is skipped.
        if (loc != null && ivBalanceNumPosition != null) {
            // Three copies leave 100 ms apart and each lands 500 ms later, the last one at 700 ms.
            spawnRedPackets(this, loc, ivBalanceNumPosition, tension, 0)
            spawnRedPackets(this, loc, ivBalanceNumPosition, tension, 100)
            spawnRedPackets(this, loc, ivBalanceNumPosition, tension, 200)

            // From 500 ms the icon pulses 1→1.2→1 twice (repeatCount 1, 100 ms each) while the
            // number rolls for 200 ms.
            AnimatorSet().apply {
                playTogether(ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                    this.interpolator = LinearInterpolator()
                    repeatCount = 1
                    duration = 100
                    addUpdateListener {
                        ivBalanceNum.scaleX = it.animatedValue as Float
                        ivBalanceNum.scaleY = it.animatedValue as Float
                    }
                }, ValueAnimator.ofFloat(0f, 1f).apply {
                    this.interpolator = LinearInterpolator()
                    //余额数字滚动
                    duration = 200
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // The end value is the exact sum, overwriting any padded or cut
                            // interim text.
                            tvBalanceNum.text = DecimalMath.addFormatted(balanceNum, balanceAdd)
                        }
                    })
                    addUpdateListener {
                        // The interim value is balanceNum + balanceAdd × fraction; at fraction 0.5
                        // with 10.00 and 0.40 it sums to 10.20 before the length fix below.
                        var text = DecimalMath.addFormatted(balanceNum, DecimalMath.multiplyBig(balanceAdd, it.animatedValue.toString()).toString())
                        //保持和原余额一样的位数
                        val diff = balanceNum.length - text.length
                        if (diff > 0) {
                            for (index in 0 until diff) {
                                text += "0"
                            }
                        } else {
                            text = text.substring(0, balanceNum.length)
                        }
                        tvBalanceNum.text = text
                    }
                })
                this.startDelay = 500
                start()
            }
        }
    }

    /**
     * 生成飞向余额的红包动画
     * loc 界面红包图片的坐标信息
     * _loc 余额图标的位置数组
     * tension ：横向移动的回弹力度
     * delay ：延迟播放时间
     */
    private fun spawnRedPackets(
        view: RadarRedPacketsView,
        loc: IntArray,
        _loc: IntArray,
        tension: Float,
        delay: Long
    ) {
        // Each copy starts over the on-screen packet at loc and ends centred on the balance icon:
        // x2 = _loc[0] - (loc[2] - _loc[2]) / 2, the same centring used for the big packet.
        val imageView = ImageView(view.context)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        view.flAni.addView(imageView, FrameLayout.LayoutParams(loc[2], loc[3]))
        val y1 = loc[1].toFloat()
        val y2 = _loc[1] - (loc[3] - _loc[3]) / 2f
        val x1 = loc[0].toFloat()
        val x2 = _loc[0] - (loc[2] - _loc[2]) / 2f
        AnimatorSet().apply {
            imageView.translationY = y1
            imageView.translationX = x1
            playTogether(ValueAnimator.ofFloat(y1, y2).apply {
                this.interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener {
                    imageView.translationY = it.animatedValue as Float
                }
            }, ValueAnimator.ofFloat(x1, x2).apply {
                // Only the horizontal move overshoots, by tension (1f in
                // doubleItSuccessRedEnvelopeViewDone), while y is linear. The copy's path
                // therefore runs past the icon and back as it shrinks to 0.
                this.interpolator = OvershootInterpolator(tension)
                duration = 500
                addUpdateListener {
                    imageView.translationX = it.animatedValue as Float
                }
            }, ValueAnimator.ofFloat(1f, 0f).apply {
                this.interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener {
                    imageView.scaleX = it.animatedValue as Float
                    imageView.scaleY = it.animatedValue as Float
                }
            })
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                }
            })
            // delay staggers the three copies started by showRewardPopup.
            this.startDelay = delay
            start()
        }
    }

    private fun startWatchVideo() {
        onRadarStartCallback?.invoke(currentCount) {
            if (it == null) {
                //刷新界面
                resumeRadarAnimation()
                return@invoke
            }
            fanliSuccessDialog.awardNumber = it
            fanliSuccessDialog.closeRunnable = {
                onFinishCallback?.invoke()
                //刷新界面
                resumeRadarAnimation()
            }
            fanliSuccessDialog.goRunnable = { _ ->
                onFinishCallback?.invoke()
                DataCenter.getInstance().showFanli(it) { }
            }
            onFinishCallback?.invoke()
            pauseRadarAnimation()
            fanliSuccessDialog.show()
        }
    }

    /**
     * A showable cache in the center wins and only refreshes the packets. Otherwise nothing
     * happens while no packets are collected, and with some collected the host is asked for an ad.
     */
    private fun handleBalanceClick() {
        if (RadarRedPacketsCenter.instance.hasShowableCache()) {
            // Restores full opacity after the 15 s dim set up by setRedPacketData.
            alpha = 1f
            RadarRedPacketsCenter.instance.updateRedPackets(true)
            return
        }
        if (currentCount <= 0) return
        alpha = 1f
        fanliClickCallback?.invoke {
            if (it?.adInfo?.adUrl != null) {
                // An ad with a URL opens the fanli flow with ecpm divided by 1000; any other
                // result resumes the radar.
                DataCenter.getInstance().showFanli(DecimalMath.divideDefault(it.adInfo.ecpm, 1000.0).toString()) { }
                return@invoke
            }
            resumeRadarAnimation()
        }
    }

    /**
     * 设置雷达红包数据并开始雷达动画
     */
    @SuppressLint("")
    fun setRedPacketData(bean: RadarRedpackBean?) {
        // Stored before any check, so a rejected bean still replaces the data used by
        // showBalanceNum and startWatchBigVideo.
        redPacketData = bean
        //status为0时才展示
        if (bean?.status != 0) return
        // Needs an award; without one the view keeps its previous visibility and counts.
        val dataAward = bean?.award ?: return
        visibility = View.VISIBLE
        totalCount = dataAward.total
        currentCount = dataAward.current
        // Clamps currentCount into 0..totalCount. A total of 5 with current 7 becomes 5/5 and
        // shows the full tip; current -2 becomes 0/5.
        if (currentCount < 0) {
            currentCount = 0
        }
        if (currentCount > totalCount) {
            currentCount = totalCount
        }
        tvCircle.text = "${currentCount}/${totalCount}"
        tvCircle.visibility = View.VISIBLE
        if (currentCount >= totalCount) {
            ivFullTip.alpha = 1f
            tvFullTip.alpha = 1f
            ivFullTip.visibility = View.VISIBLE
            tvFullTip.visibility = View.VISIBLE
            tvCircle.visibility = View.INVISIBLE
        } else {
            ivFullTip.alpha = 0f
            tvFullTip.alpha = 0f
            ivFullTip.visibility = View.INVISIBLE
            tvFullTip.visibility = View.INVISIBLE
            alpha = 1f
            // When not full, the view dims to 0.6 opacity 15 s later; a click or reaching full
            // sets it back to 1.
            ThreadUtils2.postMainDelayed({
                alpha = 0.6f
            }, 15000)
        }
        // The ring receives its items and totalCount - currentCount - 1, which is 1 for 3/5. Each
        // step callback adds one to currentCount until it reaches totalCount, refreshing the
        // counter through showBalanceNum.
        cirqueView.start(dataAward.cirqueItems, totalCount - currentCount - 1, {
            if (currentCount < totalCount) {
                //刷新剩余个数
                currentCount += 1
                showBalanceNum(dataAward)
                tvCircle.visibility = View.VISIBLE
                // Reaching full swaps the counter for the full tip, faded in over 300 ms through
                // view.animate(), which is why ivFullTip is tracked in activeViews.
                if (currentCount == totalCount) {
                    alpha = 1f
                    ThreadUtils2.postMainDelayed({
                        alpha = 0.6f
                    }, 15000)
                    tvCircle.visibility = View.INVISIBLE
                    ivFullTip.alpha = 0f
                    tvFullTip.alpha = 0f
                    ivFullTip.visibility = View.VISIBLE
                    tvFullTip.visibility = View.VISIBLE
                    activeViews.add(ivFullTip)

                    ivFullTip.animate().setDuration(300).alpha(1f).start()
                    tvFullTip.animate().setDuration(300).alpha(1f).start()
                }
            }
        })

        // Everything below runs once per view. Later beans only refresh counts and restart the
        // ring, while the center keeps the callbacks set here.
        if (isStarted) return
        // onCacheSetUpdated shows the small packet for an empty cache set and the big one
        // otherwise.
        RadarRedPacketsCenter.instance.apply {
            //红包的显示状态
            onCacheSetUpdated = {
                if (it.isEmpty()) {
                    ivRedPocket.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                } else {
                    ivRedPocket.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
                }
            }

            // Captures the current onValidCacheCallback value; a later reassignment of the
            // property is not seen by the center.
            onCacheSelected = onValidCacheCallback
            //调起视频
            onScanResult = scan@{ outcome, hit, onShowingShown ->
                if (isDestroyed) return@scan
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // Pauses the ring and posts PlayEventHandler(0), the same pair pauseRadarAnimation
                // uses, before asking for an ad.
                cirqueView.pause()

                EventBus.getDefault().post(PlayEventHandler(0))

                val num = DecimalMath.divideStringsDefault(hit.value.toString(), StringDecoder.decode(byteArrayOf(), byteArrayOf())).toString()
                // A missing ad and an unmeasurable ivRedPocket both end the hit by resuming the
                // radar without any animation.
                fanliClickCallback?.invoke { ad ->
                    if (ad == null) {
                        resumeRadarAnimation()
                        return@invoke
                    }
                    val location = ViewBounds.getLocationRect(ivRedPocket)
                    if (location == null) {
                        resumeRadarAnimation()
                        return@invoke
                    }
                    // outcome picks the doubled animation and which dialog opens. Both dialogs'
                    // close runs the first step and then resumes; their go runs the second step
                    // and then startWatchBigVideo with the same hit.
                    startRadarRedPacketAni(
                        outcome,
                        { ll, closeCallback, goCallback ->
                            if (outcome) {
                                // The shown doubling amount is ecpm / 1000, e.g. 1500 becomes
                                // "1.5".
                                doubleItDialog.addBalance = (ad.adInfo.ecpm / 1000.00).toString()
                                doubleItDialog.watchVideoRunnable = {
                                    goCallback()
                                    startWatchBigVideo(hit, outcome, onShowingShown)
                                }
                                doubleItDialog.closeRunnable = {
                                    closeCallback()
                                    //刷新界面
                                    resumeRadarAnimation()
                                }
                                doubleItDialog.show()
                            } else {
                                bigViewDialog.goRunnable = {
                                    goCallback()
                                    startWatchBigVideo(hit, outcome, onShowingShown)
                                }
                                bigViewDialog.closeRunnable = {
                                    closeCallback()
                                    //刷新界面
                                    resumeRadarAnimation()
                                }
                                // Only the big-view dialog is positioned, at the centre marker
                                // rect passed back by the animation.
                                bigViewDialog.xy(ll)
                                bigViewDialog.show()
                            }
                        },
                        { }
                    )
                }
            }
            // Scanning starts 1 s after the callbacks above are assigned, so the first result
            // finds onScanResult set.
            ThreadUtils2.postMainDelayed({ RadarRedPacketsCenter.instance.startScanRedPackets() }, 1000)
        }
        // Set only after the wiring, and only when a status 0 bean with an award got this far.
        isStarted = true
    }

    @SuppressLint("")
    private fun showBalanceNum(award: RadarRedpackBean.Award) {
        // Does nothing while redPacketData is null; otherwise it hands the host a setter for the
        // balance and rewrites the counter.
        redPacketData?.let {
            onBalanceNumCallback?.invoke { balance ->
                tvBalanceNum.text = balance
            }
            tvCircle.text = "$currentCount/${totalCount}"
        }
    }

    /**
     * Asks the center to play the reward video from the top activity with the bean's mode and
     * currentCount. A null result resumes the radar; otherwise the reward is shown and scanning
     * resumes after the center's delay.
     */
    internal fun startWatchBigVideo(hit: ValidCache, canDouble: Boolean, onShowingShown: () -> Unit) {
        redPacketData?.let {
            RadarRedPacketsCenter.instance.startWatchBigVideo(ActivityUtils.getTopActivity(), hit, it.mode, currentCount) { numbers ->
                if (numbers == null) {
                    resumeRadarAnimation()
                    return@startWatchBigVideo
                }
                val onWatchComplete = { RadarRedPacketsCenter.instance.resumeScanDelayed() }
                onShowingShown()
                // If ivRedPocket cannot be measured, scanning resumes with no popup and
                // currentCount unchanged.
                val ivRedPocketPosition = ViewBounds.getLocationRect(ivRedPocket)
                if (ivRedPocketPosition != null) {
                    // Doubled: the packet animation plays again and, once the glow has scaled in,
                    // scanning resumes before the popup starts. Single: the popup comes first,
                    // then scanning resumes.
                    if (canDouble) {
                        startRadarRedPacketAni(true, { _, closeCallback, _ ->
                            onWatchComplete()
                            closeCallback()
                        }, {
                            doubleItSuccessRedEnvelopeViewDone(ivRedPocketPosition, numbers)
                        })
                    } else {
                        doubleItSuccessRedEnvelopeViewDone(ivRedPocketPosition, numbers)
                        onWatchComplete()
                    }
                } else {
                    onWatchComplete()
                }
            }
        }
    }

    /**
     * Resumes the radar, then derives the pre-reward balance as the fetched balance minus the
     * reward. For example, 12.50 - 0.30 gives 12.20 before formatNumberString, so the roll ends
     * back at the fetched balance.
     */
    private fun doubleItSuccessRedEnvelopeViewDone(ivRedPocketPosition: IntArray, addBalance: String) {
        resumeRadarAnimation()
        //领取前的余额
        DataCenter.getInstance().getBalanceInfo {
            val balance = DecimalMath.formatNumberString(DecimalMath.subtractBig(it.balance.toString(), addBalance).toString())
            showRewardPopup(balance, addBalance, ivRedPocketPosition, 1f)
        }
        // The count and packet refresh are called here regardless of when getBalanceInfo's
        // callback runs.
        consumeRedPacket()
        RadarRedPacketsCenter.instance.updateRedPackets()
    }

    //每领完一次红包刷新一次剩余红包个数
    @SuppressLint("")
    private fun consumeRedPacket() {
        // A full counter is left as it is and the host hears onCompleteCallback without the ring
        // being resumed here. Otherwise one packet is used (never below 0) and the ring resumes.
        if (currentCount == totalCount) {
            onCompleteCallback?.invoke()
        } else {
            if (currentCount > 0) {
                currentCount--
                tvCircle.text = "$currentCount/${totalCount}"
            }
            cirqueView.resume()
        }
    }

    /**
     * Resumes the ring and posts PlayEventHandler(1); pauseRadarAnimation and onScanResult post 0.
     */
    internal fun resumeRadarAnimation() {
        cirqueView.resume()
        EventBus.getDefault().post(PlayEventHandler(1))
    }

    internal fun pauseRadarAnimation() {
        cirqueView.pause()
        EventBus.getDefault().post(PlayEventHandler(0))
    }

}
