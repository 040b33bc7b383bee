/*
 * Shows a popup that lists recommended short dramas in a ViewPager2 carousel, and plays the
 * selected one when the button or a page is tapped or when a countdown ends. An ad is requested
 * first when the guide test result asks for one. setListener starts the load: requestData fetches
 * the configs, then the drama for each config id, then onDataLoaded builds the pager, reports the
 * exposure and starts the countdown. currentPosition is set by the page callback and read by every
 * play path. Each finished play attempt goes through goToWatch, which reports the outcome with
 * onWatchResult.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.UserUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AdRequest
import unnamed.AdHelper
import unnamed.AnimationImageLoader
import unnamed.DimenUtil
import unnamed.DramaEventReporter
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.StringDecoder
import unnamed.UserInfo2

/**
 * 新用户推荐短剧弹窗
 */
class NewUserTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes)  {

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Assigned in init by inflating the layout into this view; every lazy view lookup below reads
     * it, so none may be touched before that inflate.
     */
    private lateinit var rootView: View
    /**
     * Callbacks to the hosting screen. onWatchResult is fired through notifyListener, both after
     * each play attempt and with false when there is nothing to show.
     */
    interface TipListener {
        /**
         * 观看结果回调
         */
        fun onWatchResult(view: View, success: Boolean)

        /**
         * 关闭弹窗
         */
        fun onDismiss()

        /**
         * 弹窗显示
         */
        fun onViewAttached(view: View)

        /**
         * 点击免费领取按钮或推荐短剧
         */
        fun onFreeGetClick()

        /**
         * 倒计时结束自动播放
         */
        fun onAutoPlay()
    }

    /**
     * Set from the withdraw guide test in init, true only for code 1004, and read only by
     * refreshTimeOutButton, so only these users get the auto-play countdown.
     */
    private var vipUser: Boolean = false

    /**
     * Loaded from the popup config's countdown value; it stays 0 when that config is null, which
     * hides the timer text.
     */
    private var countdownSeconds: Double = 0.0
    /**
     * The one-second ticker behind the countdown; disposed on any play tap, when the count reaches
     * zero and on detach.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * The 500 ms delay before the loading dialog; disposing it in dismissAdAndDialog means an ad
     * that appears or fails quickly never shows the dialog.
     */
    private var timeoutDisposable: Disposable? = null

    /**
     * Set by setListener; every callback call uses ?. so a null listener just skips the
     * notifications.
     */
    private var listener: TipListener? = null
    private var pagerAdapter: RecyclerView.Adapter<NewUserTipHolder>? = null
    /**
     * Index-aligned with dramaList: dramaList[i] is the drama fetched for dataList[i]'s id.
     * dataList sets the page count, and dramaList may be shorter, so each read checks its size and
     * falls back to null.
     */
    internal val dataList = ArrayList<UserInfo2.ConfigInfo.RecommendDramaConfig>()
    internal val dramaList = ArrayList<DramaItem?>()
    /**
     * Selected page index, updated in onPageSelected; tracking calls pass it plus one as a 1-based
     * position.
     */
    private var currentPosition = 0
    /**
     * Replaced in requestData by the last config index whose center is 1, otherwise left at 1;
     * used once by setCurrentItem.
     */
    private var initialPosition = 1
    private var adLoader: AdHelper? = null
    /**
     * compareAndSet in showCurrentDrama lets only one ad request run at a time; resetAd clears it
     * when the ad appears or any ending callback fires.
     */
    private val adShowing = AtomicBoolean(false)
    private var loadingDialog: CoverPageLoadingDialog? = null
    /**
     * True until the first onPageSelected, so the initial selection made by setCurrentItem is not
     * reported as a user click; later selections are.
     */
    private var skipAd = true
    /**
     * The ViewPager2's internal RecyclerView, captured in setUpViewPager to find holders when
     * toggling cover backgrounds.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Each lookup runs once, on first access, against rootView; the nullable types let callers
     * skip a view the layout lacks.
     */
    private val tipRootLazy: ViewGroup? by lazy { rootView.findViewById(R.id.tip_root_cl) }
    private val viewPagerLazy: ViewPager2? by lazy { rootView.findViewById(R.id.view_pager) }
    private val freeGetBtnLazy: View? by lazy { rootView.findViewById(R.id.free_get_btn_cl) }
    private val freeGetTvLazy: TextView? by lazy { rootView.findViewById(R.id.free_get_tv) }
    private val newUserTitleLazy: TextView? by lazy { rootView.findViewById(R.id.drama_new_user_tip_title_cl1) }
    private val videoIconLazy: ImageView? by lazy { rootView.findViewById(R.id.video_icon_iv) }
    private val titleClLazy: ViewGroup? by lazy { rootView.findViewById(R.id.drama_new_user_tip_title_cl) }
    private val timeOutLazy: TextView? by lazy { rootView.findViewById(R.id.free_get_btn_time_out_tv) }

    /**
     * ViewPager 页面变换器（当前页正常大小，两侧页面缩小）
     */
    class ViewPagerTransformer : ViewPager2.PageTransformer {

        // 最小缩放比例
        private val mMinScale = 0.7f

        /**
         * Scale of the fully centred page; the gap to mMinScale (0.3) is what the position
         * interpolates over.
         */
        private val mDefaultScale = 1f

        //prev 页等于负一
        //position 当前页等于零
        //next 页等于正一

        // 根据页的位置设置不同的动画
        override fun transformPage(view: View, position: Float) {
            // Pivot starts at the centre, then each branch moves pivotX to the edge nearest the
            // centre page, so side pages shrink toward it.
            val width = view.width
            val height = view.height
            // 设置缩放中心点为控件中心点
            view.pivotX = width.div(2).toFloat()
            view.pivotY = height.div(2).toFloat()

            when {
                // 左侧屏幕外的页面，缩到最小，中心点X设置为width，即右边
                position < -1 -> {
                    // [-Infinity,-1)
                    view.scaleX = mMinScale
                    view.scaleY = mMinScale
                    view.pivotX = width.toFloat()
                }
                // At exactly -1 or 1 the formulas give 0.7, matching the off-screen branches, so
                // scaling is continuous.
                position <= 1 -> {
                    // [-1,1]
                    if (position < 0) {
                        // Left-hand page: position -0.5 gives 0.7 + 0.3 * 0.5 = 0.85, position 0
                        // gives 1; pivot on the right edge.
                        val scaleFactor = mMinScale + (mDefaultScale - mMinScale) * (1 + position)
                        view.scaleX = scaleFactor
                        view.scaleY = scaleFactor
                        view.pivotX = width.toFloat()
                    } else {
                        // [0,1]
                        val scaleFactor = mMinScale + (mDefaultScale - mMinScale) * (1 - position)
                        view.scaleX = scaleFactor
                        view.scaleY = scaleFactor
                        view.pivotX = 0f
                    }
                }
                else -> {
                    // (1,+Infinity]
                    view.pivotX = 0f
                    view.scaleX = mMinScale
                    view.scaleY = mMinScale
                }
            }
        }
    }

    /**
     * ViewPager 页面 ViewHolder
     */
    class NewUserTipHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up on first use and cached for the holder's life.
         */
        private val descTvLazy = lazy { itemView.findViewById<TextView>(R.id.drama_desc_tv) }
        private val coverRivLazy = lazy { itemView.findViewById<RoundImageView>(R.id.drama_cover_riv) }
        private val coverBgVLazy = lazy { itemView.findViewById<View>(R.id.drama_cover_bg) }

        private val descTv: TextView? by descTvLazy
        private val coverRiv: RoundImageView? by coverRivLazy
        private val coverBgV: View? by coverBgVLazy

        /**
         * Binds one page from a config entry and its drama, which may be null when the drama list
         * is shorter or has gaps.
         */
        fun onBind(item: UserInfo2.ConfigInfo.RecommendDramaConfig, d: DramaItem?) {

            if (d != null) {
                // Source type 1 takes the cover from gzdpDrama, any other type from gzKsDrama's
                // author info; a missing URL is passed as an empty string. With no drama, no image
                // load is made.
                if (d.dramaSourceType == 1) {
                    AnimationImageLoader.loadImageDefault(
                        itemView.context,
                        coverRiv,
                        d.gzdpDrama?.coverImage ?: ""
                    )
                } else {
                    AnimationImageLoader.loadImageDefault(
                        itemView.context,
                        coverRiv,
                        d.gzKsDrama?.authorInfo?.coverUrl ?: ""
                    )
                }
            }

            // Text priority: the config's recommendation, then the description of a type-1 drama;
            // if both are empty the text view is hidden.
            var desc = ""
            // 优先使用配置中的描述
            val itemDesc = item.recommendation
            if (!itemDesc.isNullOrEmpty()) {
                desc = itemDesc
            } else if (d != null && d.dramaSourceType == 1) {
                // 其次使用短剧简介
                val dramaDesc = d.gzdpDrama?.description
                if (!dramaDesc.isNullOrEmpty()) {
                    desc = dramaDesc
                }
            }

            descTv?.apply {
                if (desc.isNotEmpty()) {
                    text = desc
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }

        }


        /**
         * Marks the selected page; called from onPageSelected once layout has bound the new
         * holder.
         */
        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }

        /**
         * INVISIBLE rather than GONE, so the page's layout doesn't shift when selection moves.
         */
        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }
    }

    /**
     * 初始化
     */
    init {
        // attachToRoot true puts the layout inside this FrameLayout, and the returned view is this
        // view.
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_tip, this, true)

        getFreeGetTv()?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        getNewUserTitleTv()?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // An empty click listener makes the root clickable, so taps inside it are consumed instead
        // of reaching views beneath the popup.
        getTipRootCl()?.setOnClickListener {
        }

        // Trigger type 1 only issues a guide-test request with an empty callback; other types
        // replace the button text set just above.
        DataCenter.getInstance().getInspireTriggerType { inspireTriggerType ->
            if(inspireTriggerType == 1){
                DataCenter.getInstance().getWithdrawGuideTest { }
            } else {
                getFreeGetTv()?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }

        // Code 1004 marks the user as vip and swaps the title background; any other code selects
        // the default background.
        DataCenter.getInstance().getWithdrawGuideTest { codeResult ->
            if(UserUtil.isCode1004(codeResult)) {
                setVipUser(true)
                getTitleCl()?.setBackgroundResource(R.drawable.drama_new_user_tip_title_bg2)
            } else {
                setVipUser(false)
                getTitleCl()?.setBackgroundResource(R.drawable.drama_new_user_tip_title_bg)
            }
        }

        // 需要广告时显示视频图标
        checkNeedAd { need ->
            getVideoIconIv()?.visibility = if (need) View.VISIBLE else View.GONE
        }

        // The countdown is cancelled first, so auto-play cannot also fire after this tap starts
        // playback.
        getFreeGetBtnCl()?.setOnClickListener {
            cancelCountdown()
            listener?.onFreeGetClick()

            // The selected drama, or null past the end of the drama list, is used for click
            // tracking.
            val d = if (currentPosition < dramaList.size) dramaList[currentPosition] else null
            DramaTracker.trackPopupButton(
                d,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                currentPosition + 1,
                "",
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            DramaEventReporter.reportPopupClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                d
            )

            // Either branch plays currentPosition's drama; need is true unless the guide test
            // returns code 1004.
            checkNeedAd { need ->
                if (need) {
                    // 广告后播放当前选中的短剧
                    showCurrentDrama()
                } else {
                    // 无需广告时直接播放当前选中的短剧
                    goToWatch()
                }
            }
        }

        // Nav bar turns black while the popup shows; goToWatch switches it back to white.
        if (context is Activity)
            BarUtils.setNavBarColor(context, ContextCompat.getColor(context, R.color.color_000000))
    }

    /**
     * 设置监听
     */
    fun setListener(listener: TipListener?) {
        // The first call, with no data yet, starts loading. Later calls report a false watch
        // result at once instead of reloading.
        this.listener = listener
        if (dataList.isEmpty()) {
            requestData()
        } else {
            notifyListener(false)
        }
    }

    fun getListener(): TipListener? = this.listener


    fun setVipUser(vipUser: Boolean) {
        this.vipUser = vipUser
    }

    fun notifyListener(watchResult: Boolean) {
        listener?.onWatchResult(this, watchResult)
    }

    private fun getTimeOutTv(): TextView? {
        return timeOutLazy
    }

    private fun getVideoIconIv(): ImageView? {
        return videoIconLazy
    }

    private fun getTitleCl(): ViewGroup? {
        return titleClLazy
    }

    private fun getNewUserTitleTv(): TextView? {
        return newUserTitleLazy
    }

    private fun getFreeGetBtnCl(): View? {
        return freeGetBtnLazy
    }

    internal fun getFreeGetTv(): TextView? {
        return freeGetTvLazy
    }

    private fun getTipRootCl(): ViewGroup? {
        return tipRootLazy
    }

    private fun getViewPager(): ViewPager2? {
        return viewPagerLazy
    }

    /**
     * 请求数据
     */
    private fun requestData() {
        // An empty config list reports false and stops, so no pager or countdown is ever set up.
        DataCenter.getInstance().getRecommendDramaConfig { withdrawConfig ->
            if (withdrawConfig.isEmpty()) {
                notifyListener(false)
                return@getRecommendDramaConfig
            }
            dataList.clear()
            dataList.addAll(withdrawConfig)

            // 查找初始选中位置，同时构建短剧ID列表
            val dramaIds = ArrayList<String>()
            // Ids keep config order. Example: center values [0, 1, 0] set initialPosition to 1,
            // and a later match would overwrite it.
            withdrawConfig.forEachIndexed { index, config ->
                dramaIds.add(config.id)
                if (config.center == 1) {
                    initialPosition = index
                }
            }
            // The trigger type is fetched before the drama data so onDataLoaded gets it for the
            // margin rule.
            DataCenter.getInstance().getInspireTriggerType { inspireTriggerType ->
                DataCenter.getInstance().requestDramaData(dramaIds) { dramas ->
                    dramaList.clear()
                    dramaList.addAll(dramas)
                    onDataLoaded(inspireTriggerType, dataList)
                }
            }
        }
    }

    /**
     * Same tracking and ad-or-play path as the button, but announced through onAutoPlay; reached
     * from updateCountdown at zero.
     */
    private fun autoPlayNext() {
        listener?.onAutoPlay()

        val d = if (currentPosition < dramaList.size) dramaList[currentPosition] else null
        DramaTracker.trackPopupButton(
            d,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            currentPosition + 1,
            "",
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        DramaEventReporter.reportPopupClick(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            d
        )
        // 自动播放
        checkNeedAd { need ->
            if (need) {
                // 需要广告时播放当前选中的短剧
                showCurrentDrama()
            } else {
                goToWatch()
            }
        }
    }

    /**
     * Falls back to ActivityUtils when the context is a wrapper rather than an Activity itself.
     */
    internal fun getActivity(): Activity? {
        return context as? Activity ?: ActivityUtils.getActivityByContext(context)
    }

    /**
     * Clears the single-ad flag so another request may start, and removes the loading dialog or
     * its pending timer.
     */
    internal fun resetAd() {
        adShowing.set(false)
        dismissAdAndDialog()
    }

    private fun dismissAdAndDialog() {
        timeoutDisposable?.dispose()
        loadingDialog?.dismiss()
    }

    /**
     * Drops the button's top margin when no page will show description text.
     */
    private fun updateTopMargin(type: Int, dataList: List<UserInfo2.ConfigInfo.RecommendDramaConfig>) {
        // 配置描述都为空（type 为 1 时短剧简介也都为空）时，去掉按钮上边距
        var shouldShrink = dataList.none { !it.recommendation.isNullOrEmpty() }
        // Example: every recommendation is empty but type is 1 and one gzdpDrama has a
        // description, so the 20 dp margin stays.
        if (type == 1 && shouldShrink) {
            if (dramaList.any { !it?.gzdpDrama?.description.isNullOrEmpty() }) {
                shouldShrink = false
            }
        }
        // Layout params are reassigned so the margin change triggers a relayout.
        getFreeGetBtnCl()?.let { view ->
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            if (shouldShrink) {
                params.topMargin = 0
            } else {
                params.topMargin = DimenUtil.getDimen(R.dimen.gz_dp_20)
            }
            view.layoutParams = params
        }
    }

    /**
     * 查询是否需要先看广告
     */
    private fun checkNeedAd(callback: (Boolean) -> Unit) {
        // Answers asynchronously; an ad is needed for every code except 1004.
        DataCenter.getInstance().getWithdrawGuideTest { codeResult ->
            callback(!UserUtil.isCode1004(codeResult))
        }
    }

    /**
     * 开始倒计时（倒计时结束后自动播放）
     */
    private fun startCountdown() {
        // Emits 0, 1, 2 and so on, the first after one second, delivered on the main thread for
        // the text update.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateCountdown(it)
            }
    }

    /**
     * 取消倒计时
     */
    private fun cancelCountdown() {
        countdownDisposable?.dispose()
    }

    private fun updateCountdown(time: Long) {
        // Counts down from seconds minus one. With countdownSeconds 5, tick 0 shows 4 and tick 4
        // shows 0, which cancels the ticker and auto-plays; refreshTimeOutButton has already shown
        // 5.
        val l = (countdownSeconds.minus(1)).minus(time).toInt()
        getTimeOutTv()?.text = l.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (l <= 0) {
            cancelCountdown()
            autoPlayNext()
        }
    }

    private fun startLoadingDialog() {
        // The dialog is only shown if the ad hasn't appeared or failed within 500 ms;
        // dismissAdAndDialog disposes this timer.
        timeoutDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showLoadingDialog(it) }
    }

    private fun showLoadingDialog(time: Long) {
        // Created once and reused on later ad requests.
        if (loadingDialog == null) {
            loadingDialog = CoverPageLoadingDialog(getActivity()!!, StringDecoder.decode(byteArrayOf(), byteArrayOf()), true, false)
        }
        loadingDialog?.show()
    }

    /**
     * 显示toast
     */
    internal fun showToast() {
        // Shows the toast only when the popup config has non-empty toast text.
        DataCenter.getInstance().getPopupConfig { config ->
            config?.toastText?.apply {
                if (isNotEmpty()) {
                    DramaToastDialogView(context).show(this, 1000L, 1000L)
                }
            }
        }
    }

    /**
     * 播放当前选中的短剧（需要时先展示广告）
     */
    private fun showCurrentDrama() {
        // The selected drama is saved before the ad decision, so it is recorded even if nothing
        // plays.
        if (dramaList.size > currentPosition) {
            val d = dramaList[currentPosition]
            // 保存选中的短剧
            DataCenter.getInstance().setSelectedDrama(d)
        }

        // Codes 1002 and 1004 skip the ad. Then a configured toast is shown without playing, and
        // with no toast text the drama is played directly.
        DataCenter.getInstance().getWithdrawGuideTest { codeResult ->
            if(UserUtil.isCode1002(codeResult) || UserUtil.isCode1004(codeResult)) {
                DataCenter.getInstance().getPopupConfig { config ->
                    val toastText = config?.toastText
                    if (!toastText.isNullOrEmpty()) {
                        DramaToastDialogView(context).show(toastText, 1000L, 1000L)
                    } else {
                        goToWatch()
                        notifyListener(false)
                    }
                }
            } else {
                // 显示广告
                val adContainerHolder = AdRequest()
                adContainerHolder.setActivity(getActivity())
                adContainerHolder.setAdPosition(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                adLoader = AdHelper(adContainerHolder)
                // A second tap while an ad is pending does nothing here, because the flag is still
                // set.
                if(adShowing.compareAndSet(false, true)) {
                    startLoadingDialog()
                    val loader = adLoader!!
                    // onAdAppear only resets state, which hides the loading dialog. Failure,
                    // timeout, close, completion, skip and click-close all play the drama and
                    // reset; click-close also shows the toast.
                    loader.setAdListener(object : DramaAdListener() {
                        override fun onAdRequested() {
                        }

                        override fun onAdAppear() {
                            resetAd()
                        }

                        override fun onAdClicked() {
                        }

                        override fun onAdFailed(reason: String) {
                            goToWatch()
                            resetAd()
                        }

                        override fun onAdFailedDefaultTimeout() {
                            goToWatch()
                            resetAd()
                        }

                        override fun onAdReceiver() {
                        }

                        override fun onAdClosed() {
                            goToWatch()
                            resetAd()
                        }

                        override fun onAdComplete() {
                            goToWatch()
                            resetAd()
                        }

                        override fun onSkippedVideo() {
                            goToWatch()
                            resetAd()
                        }

                        override fun onAdClickClose(config: AdvertConfig, reward: Boolean) {
                            showToast()
                            goToWatch()
                            resetAd()
                        }

                        override fun onAdLoaded() {

                        }
                    })
                    // Starts the load with its default timeout; a timeout arrives as
                    // onAdFailedDefaultTimeout, which still plays the drama.
                    loader.startDefaultTimeout()
                }
            }
        }
    }

    /**
     * 播放当前选中的短剧，并回调观看结果
     */
    fun goToWatch() {
        // Trigger type 1 opens the player for the selected drama, with dramaId 0 when it is
        // missing, and counts as watched. Any other type dismisses the popup and reports false.
        DataCenter.getInstance().getInspireTriggerType { inspireTriggerType ->
            var watched = true
            if(inspireTriggerType == 1){
                if (currentPosition < dramaList.size) {
                    val d = dramaList[currentPosition]
                    DramaPlayActivity.openDramaPlay(
                        (d?.gzdpDrama?.dramaId ?: 0L).toString(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        currentPosition + 1,
                        "",
                        context
                    )
                } else {
                    watched = false
                }
            } else {
                listener?.onDismiss()
                watched = false
            }

            (context as? Activity)?.let {
                // Restores the white nav bar set black in init, then reports the outcome.
                BarUtils.setNavBarColor(it, ContextCompat.getColor(it, R.color.color_ffffff))
            }
            notifyListener(watched)
        }
    }

    /**
     * 初始化 ViewPager
     */
    private fun setUpViewPager() {
        // offscreenPageLimit 1 keeps both neighbours laid out, so they can be seen beside the
        // selected page.
        getViewPager()?.apply {
            offscreenPageLimit = 1
            val recyclerView = getChildAt(0) as RecyclerView
            // 设置ViewPager页面边距
            val padding = DimenUtil.getDimen(R.dimen.gz_dp_70)
            // 70 dp side padding with clipToPadding off lets neighbouring pages show at the edges,
            // scaled down by ViewPagerTransformer.
            recyclerView.setPadding(
                padding,
                0,
                padding,
                0
            )
            recyclerView.clipToPadding = false
            this@NewUserTipView.recyclerView = recyclerView
            // 设置ViewPager页面转换动画
            setPageTransformer(ViewPagerTransformer())

            // ========== 注册滑动选中事件 ==========
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // 1.选中
                override fun onPageSelected(position: Int) {
                    // The old index is kept so its holder's cover background can be hidden before
                    // the new one's is shown.
                    super.onPageSelected(position)
                    //记录上一个的index
                    val i = currentPosition
                    currentPosition = position

                    this@NewUserTipView.recyclerView?.apply {
                        val lastVH = findViewHolderForAdapterPosition(i)
                        if(lastVH is NewUserTipHolder) {
                            lastVH.hideCoverBg()
                        }
                        // Posted so the lookup runs after layout has bound the holder for the new
                        // position.
                        post {
                            val vh = findViewHolderForAdapterPosition(currentPosition)
                            if(vh is NewUserTipHolder) {
                                vh.showCoverBg()
                            }
                        }
                    }

                    val d = if (currentPosition < dramaList.size) dramaList[currentPosition] else null
                    // The first selection, made by setCurrentItem, only clears skipAd; every later
                    // one is tracked as a popup button event.
                    if (!skipAd) {
                        DramaTracker.trackPopupButton(
                            d,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            currentPosition + 1,
                            "",
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        DramaEventReporter.reportPopupClick(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            d
                        )
                    } else {
                        skipAd = false
                    }

                    // Module-enter tracking runs for every selection, including the first, and is
                    // posted to the main service.
                    ComponentManager.getInstance().getMainService().post {
                        DramaTracker.trackModuleEnter(d, StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentPosition + 1)
                    }
                }
            })

            // ========== 创建适配器 ==========
            pagerAdapter = object : RecyclerView.Adapter<NewUserTipHolder>() {

                // Page count follows dataList; dramaList is only consulted with bounds checks.
                override fun getItemCount(): Int = dataList.size

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewUserTipHolder {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.gz_drama_new_user_tip_holder, parent, false)
                    return NewUserTipHolder(view)
                }

                override fun onBindViewHolder(holder: NewUserTipHolder, position: Int) {
                    val item = dataList[position]
                    val d = if (position < dramaList.size) dramaList[position] else null
                    // The listener captures this bind's position for tracking. Playback goes
                    // through showCurrentDrama or goToWatch, which use currentPosition.
                    holder.itemView.setOnClickListener {
                        cancelCountdown()

                        listener?.onFreeGetClick()

                        val dItem = if (position < dramaList.size) dramaList[position] else null

                        DramaTracker.trackModuleShow(
                            dItem,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            currentPosition + 1
                        )
                        DramaEventReporter.reportPopupClick(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            dItem
                        )

                        checkNeedAd { need ->
                            if (need) {
                                // 广告后播放当前选中的短剧
                                showCurrentDrama()
                            } else {
                                goToWatch()
                            }
                        }
                    }
                    // 绑定视图
                    holder.onBind(item, d)
                }
            }
            // Setting the initial item without animation fires onPageSelected, which is the
            // selection skipAd ignores.
            adapter = pagerAdapter
            // 设置初始选中位置，不使用过渡动画
            setCurrentItem(initialPosition, false)
        }
    }

    /**
     * 刷新超时按钮文案
     */
    private fun refreshTimeOutButton() {
        // Only vip users get a timer; the count comes from the popup config, and a value of 0 or
        // less hides the text.
        if (vipUser) {
            DataCenter.getInstance().getPopupConfig { config ->
                config?.apply {
                    countdownSeconds = config.countdown
                }
                if (countdownSeconds > 0) {
                    getTimeOutTv()?.apply {
                        visibility = View.VISIBLE
                        text = "${(countdownSeconds).toInt()}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
                        // The ticker starts only when the timer text view exists.
                        startCountdown()
                    }
                } else {
                    getTimeOutTv()?.visibility = View.GONE
                }
            }
        } else {
            getTimeOutTv()?.visibility = View.GONE
        }
    }

    /**
     * Stops the ticker and any pending loading dialog so neither runs after the view leaves the
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCountdown()
        dismissAdAndDialog()
    }

    /**
     * 数据加载完成后初始化列表并上报展示
     */
    internal fun onDataLoaded(
        type: Int,
        withdrawConfig: List<UserInfo2.ConfigInfo.RecommendDramaConfig>
    ) {
        // The pager is set up and the margin fixed before onViewAttached, so the host receives a
        // populated view.
        setUpViewPager()
        updateTopMargin(type, withdrawConfig)
        listener?.onViewAttached(this)

        //上报真实展示
        val d = if (currentPosition < dramaList.size) dramaList[currentPosition] else null
        // The exposure report and timer start are posted together, so the countdown begins only
        // after the show event is sent.
        ComponentManager.getInstance().getMainService().post {
            DramaTracker.trackPopupName(
                d,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                currentPosition + 1,
                "",
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            DramaEventReporter.reportPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), d)
            // 超时按钮
            refreshTimeOutButton()
        }
    }
}
