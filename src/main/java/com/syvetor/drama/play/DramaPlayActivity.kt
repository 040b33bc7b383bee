/*
 * Hosts drama playback by creating one of two player fragments, chosen by dramaSourceType, and
 * coordinating movie-ticket unlocking, reward dialogs, two red-packet views, a balance view and a
 * delayed loading dialog around it. Control enters through ARouter-injected fields. initView
 * registers EventBus and calls initDrama, which builds the fragment, hands it the shared
 * dramaPlayCallBack and sessionId, and starts the presenter requests. The presenter answers
 * through the override callbacks, which hide the loading dialog, pause or resume the DataCenter
 * scanner and forward results to whichever fragment reference is set. Two main-looper handlers and
 * the animations set are shared state that onDestroy clears before the activity goes away.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.csj.CSJDramaPlayFragment
import com.syvetor.drama.play.ks.KSDramaPlayFragment
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil

import java.util.HashMap
import java.util.LinkedHashSet

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.WindowUtils
import unnamed.DebugConfig
import unnamed.DramaItem
import unnamed.TubeDetail
import unnamed.PlayEventHandler
import unnamed.ActivityHost
import unnamed.DramaTracker
import unnamed.UserInfo3
import unnamed.PermissionDialog
import unnamed.ProgressRedpackBean
import unnamed.RadarRedpackBean
import unnamed.ReceiveAwardBean
import unnamed.ActivityEventHandler
import unnamed.SessionIdGenerator
import unnamed.BalanceEventHandler
import unnamed.StringDecoder
import unnamed.ThreadUtils2
import unnamed.TitleBarOptions
import unnamed.PlayerEventHandler

/**
 * Activity routed at its ARouter path that acts as the presenter's ActivityHost; it owns no player
 * itself and delegates playback to a child fragment placed in fl_play_container.
 */
@SuppressLint("ResourceAsColor")
@Route(path = "/Drama/DramaPlayActivity")
class DramaPlayActivity : BasePresenterActivity2<DramaPlayPresenter>(), ActivityHost {
    /**
     * Contract the player fragments use to report playback, unlock and dialog events back to this
     * activity; its one implementation is dramaPlayCallBack, which initDramaPlayFragment hands to
     * the fragment.
     */
    interface DramaPlayCallback {
        fun onDramaItemUpdated(dramaItem: DramaItem)
        fun onDramaItemChanged(dramaItem: DramaItem)
        fun closeOnClick()
        fun onPlayStarted()
        fun onPlayProgressChanged(progress: Int)
        fun onRewardAmountChanged(newReward: Int)
        fun onDramaItemUnlockRequested(item: DramaItem.Episode)

        fun onVideoProgressSync(progress: Int)

        fun onMovieTicketUseRequested(currentDramaItem: DramaItem.Episode)

        fun onPlayPaused()

        fun onVideoCompleted()

        fun onDialogDismissed()

        fun onEpisodeChanged(index: Int)
    }

    /**
     * Set by the withdrawGuideEvent subscriber and consumed once in onResume, which clears it
     * before retrying the ticket request; initDrama also resets it for each new drama.
     */
    private var needDealWithdrawGuideEvent = false
    /**
     * Single callback instance shared by both fragment types. Start and pause record
     * onVideoStatus, and video completion and dialog dismissal pause and resume the red-packet
     * scanner as a pair. Several hooks are intentionally empty.
     */
    private var dramaPlayCallBack = object : DramaPlayCallback {

        override fun onPlayPaused() {
            // onVideoStatus values seen here: -1 before any playback (set in initDrama), 1 after
            // start, 4 after pause.
            onVideoStatus = 4
        }

        override fun onEpisodeChanged(index: Int) {
        }

        override fun onPlayStarted() {
            onVideoStatus = 1
        }

        // Both item callbacks replace dramaItem, which later feeds the unlock dialog, tracking
        // data and the scanner progress refresh.
        override fun onDramaItemUpdated(dramaItem: DramaItem) {
            this@DramaPlayActivity.dramaItem = dramaItem
        }

        // Goes through checkUseMovieTicket, so a delayed loading dialog appears and the presenter
        // is asked with a null balance bean.
        override fun onDramaItemUnlockRequested(item: DramaItem.Episode) {
            checkUseMovieTicket(item)
        }

        override fun onVideoProgressSync(progress: Int) {
            dramaBalanceView.refresh()
        }

        override fun onDramaItemChanged(dramaItem: DramaItem) {
            this@DramaPlayActivity.dramaItem = dramaItem
        }

        override fun closeOnClick() {
            finish()
        }

        override fun onPlayProgressChanged(progress: Int) {
        }

        override fun onRewardAmountChanged(newReward: Int) {
        }

        // The scanner paused here is resumed by onDialogDismissed once the following dialog
        // closes.
        override fun onVideoCompleted() {
            pauseScanRedPacked()
        }

        override fun onDialogDismissed() {
            resumeScanRedPacked()
        }

        // Scanning is paused before the unlock dialog shows, so it stays off while the dialog is
        // visible; the dialog's close path resumes it.
        override fun onMovieTicketUseRequested(currentDramaItem: DramaItem.Episode) {
            pauseScanRedPacked()
            unlockDramaDialogShow(currentDramaItem)
        }
    }
    /**
     * Set by initDrama when dramaSourceType is 1. Most forwarding methods call both fragment
     * references null-safely, so the one that is set receives the call.
     */
    private var csjDramaPlayFragment: CSJDramaPlayFragment? = null
    /**
     * Set by the non-1 branch of initDrama, only after the KS config has been found.
     */
    var ksDramaPlayFragment: KSDramaPlayFragment? = null
    /**
     * Playback state written by dramaPlayCallBack; -1 means no start or pause has been seen since
     * the last initDrama.
     */
    var onVideoStatus = -1
    /**
     * Despite its name, this is the DoubleItRedEnvelopeView bound with ProgressRedpackBean in
     * applyProgressRedpackBean.
     */
    private val doubleItRedEnvelopeViewLargePayoutsModel by lazy {
        findViewById<DoubleItRedEnvelopeView>(R.id.redPacket_double)
    }
    /**
     * Despite its name, this is the RadarRedPacketsView bound with RadarRedpackBean in
     * applyRadarRedpackBean.
     */
    private val doubleItRedEnvelopeViewLargeRebateModel by lazy {
        findViewById<RadarRedPacketsView>(R.id.redPacket)
    }
    /**
     * Views with an animation in flight. canUserMovieTicket adds a view and removes it on
     * animation end; onDestroy cancels whatever is left.
     */
    private val animations: LinkedHashSet<View> = LinkedHashSet()
    private val animationsHashMap: HashMap<View, AnimatorSet> = HashMap()
    /**
     * Current hint text, which the self-rescheduling loadingV2DialogTitle mutates every 300 ms.
     */
    private var loadingV2DialogTitleNew = ""
    /**
     * Main-thread handler that carries the delayed show of the loading dialog. showLoading,
     * hideLoading and onDestroy clear it, which also stops the animated-hint loop.
     */
    private val loadingV2DialogHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    val dramaBalanceView by lazy {
        findViewById<DramaBalanceView>(R.id.v_drama_balance)
    }

    /**
     * Kept separate from loadingV2DialogHandler so that showLoading clearing its own handler does
     * not cancel a pending auto-hide.
     */
    val loadingV2DialogNoADHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    private val loadingV2Dialog by lazy {
        LoadingV2Dialog(this)
    }


    val unlockDramaDialog by lazy {
        UnlockDramaDialog(this)
    }
    val ivDramaPlayLockEpisode by lazy {
        findViewById<View>(R.id.iv_drama_play_lock_episode)
    }
    val unlockDramaDialog2 by lazy {
        UnlockDramaDialog2(this)
    }

    val unlockDramaDialog3 by lazy {
        UnlockDramaDialog3(this)
    }
    private val successMovieTicketDramaDialog1 by lazy {
        SuccessMovieTicketDramaDialog1(this)
    }
    private val successMovieTicketDramaDialog2 by lazy {
        SuccessMovieTicketDramaDialog2(this)
    }
    private val successMovieTicketDramaDialog3 by lazy {
        SuccessMovieTicketDramaDialog3(this)
    }
    private val successMovieTicketDramaDialog5 by lazy {
        SuccessMovieTicketDramaDialog5(this)
    }
    /**
     * Records which success dialog was last chosen by successMovieTicketDramaDialog().
     */
    private var successMovieTicketDramaDialog: PermissionDialog? = null

    val upLevelDramaDialog by lazy {
        UpLevelDramaDialog(this)
    }
    /**
     * Lazy, so every access returns the same Runnable object, which can be posted and removed as
     * one instance.
     */
    val upLevelDramaDialogRunnable by lazy {
        Runnable { upLevelDramaDialog.show() }
    }
    val dramaOverDramaDialog by lazy {
        DramaOverDramaDialog(this)
    }
    /**
     * Read by the requestUserMovieTicket event handler; while it is null, that handler only posts
     * PlayEventHandler(1).
     */
    var lastLockMovieTicketBalanceBean: UserInfo3? = null
    /**
     * These two values are retried together through presenter.requestUserMovieTicket in onResume
     * and onNewIntent, and only when both are non-null.
     */
    var isWithdrawGuideTest3CurrentEpisode: DramaItem.Episode? = null
    var isWithdrawGuideTest3CurrentMovieTicketBalanceBean: UserInfo3? = null
    val flUseMovieTicket by lazy {
        findViewById<ViewGroup>(R.id.fl_use_movie_ticket)
    }

    @JvmField
    @Autowired(name = "FROM")
    var from = 0

    @JvmField
    @Autowired(name = "MODULE_ORDER")
    var moduleOrder = 0

    val flAni by lazy { findViewById<FrameLayout>(R.id.fl_ani) }

    @JvmField
    @Autowired(name = "DRAMA_ID")
    var dramaId = ""


    @JvmField
    @Autowired(name = "MODULE_NAME")
    var moduleName = ""
    var dramaItem: DramaItem? = null

    @JvmField
    @Autowired(name = "SEARCH_KEYWORDS")
    var searchKeywords = ""

    @JvmField
    @Autowired(name = "CONTINUE_ENTRANCE")
    var continueEntrance = ""

    /**
     * A value of 1 selects CSJDramaPlayFragment. Any other value takes the KS path, which closes
     * the screen if DataCenter has no KS config.
     */
    @JvmField
    @Autowired(name = "DRAMA_SOURCE_TYPE")
    var dramaSourceType = 1

    /**
     * Snapshot of dramaId taken by initDrama; onNewIntent compares it against dramaId to decide
     * between a full re-init and only rewiring the fragment.
     */
    private var currentDramaId = ""
    /**
     * Regenerated on each initDrama and pushed to the fragment by initDramaPlayFragment.
     */
    private var sessionId = ""


    private val flUseMovieTicketCommonUser by lazy {
        findViewById<ViewGroup>(R.id.fl_use_movie_ticket_common_user)
    }

    private val flUseMovieTicketCommonUser1 by lazy {
        findViewById<TextView>(R.id.fl_use_movie_ticket_common_user1)
    }

    private val flUseMovieTicketCommonUser2 by lazy {
        findViewById<TextView>(R.id.fl_use_movie_ticket_common_user2)
    }

    private val flUseMovieTicketLotteryAndLevelWithdrawUser by lazy {
        findViewById<ViewGroup>(R.id.fl_use_movie_ticket_lottery_and_level_withdraw_user)
    }

    val tvFlUseMovieTicketLotteryAndLevelWithdrawUser by lazy {
        findViewById<TextView>(R.id.tv_use_movie_ticket_lottery_and_level_withdraw_user)
    }

    /**
     * Sets the starting hint and starts the 300 ms animated-hint loop; any exception is swallowed,
     * so a failure leaves no dialog and no loop.
     */
    fun showLoadingWithAni() {
        try {
            loadingV2DialogTitleNew =
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (e: Exception) {

        }
    }

    /**
     * Tracking payload from the most recent unlockDramaDialogShow call.
     */
    var lastUnlockDramaDialogShowTrack50Data: DramaTracker.Track50Data? = null
    var lastUnlockDramaDialog2ShowTrack50Data: DramaTracker.Track50Data? = null

    /**
     * Registered in initView and unregistered in onDestroy; both callbacks do nothing.
     */
    private val onAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity?) {

        }

        override fun onBackground(activity: Activity?) {

        }

    }

    // 每300毫秒刷新一次加载提示，在末尾追加一个点
    private fun loadingV2DialogTitle() {
        // Each tick reschedules itself, so the loop keeps running until hideLoading or onDestroy
        // clears loadingV2DialogHandler. When the hint contains the marker string it resets to the
        // base text, otherwise it grows by one dot; after three ticks (about 900 ms) without a
        // reset, three dots have been added.
        loadingV2DialogHandler.postDelayed({
            if (loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                loadingV2DialogTitleNew =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2DialogTitleNew += "."
            }
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            // show() is called on every tick, not only the first.
            loadingV2Dialog.show()
            loadingV2DialogTitle()
        }, 300)
    }

    var whenCanUserMovieTicketGotoWithdrawPage = false

    var flUseMovieTicketHideRunnable: Runnable? = null


    /**
     * The hint is set at once, but the dialog shows only after 300 ms. Pending posts are cleared
     * first, so calls made within 300 ms collapse into the last one. If hideLoading runs within
     * that window, for example when a request returns after 200 ms, the post is removed and no
     * dialog appears.
     */
    fun showLoading(hint: String) {
        try {
            loadingV2Dialog.setHint(hint)
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(hint)
                loadingV2Dialog.show()
            }, 300)
        } catch (e: Exception) {

        }
    }

    /**
     * The show fires at 300 ms and the hide at 1000 ms, so the dialog stays visible for about 700
     * ms. A repeat call clears the earlier hide, so the latest call sets the timing.
     */
    fun showLoadingAutoHide(hint: String) {
        showLoading(hint)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.postDelayed({
            hideLoading()
        }, 1000)
    }

    /**
     * Clearing the handler cancels both a pending delayed show and the dot loop, then the hint is
     * cleared and the dialog dismissed; exceptions are swallowed.
     */
    fun hideLoading() {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {

        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_activity
    }

    override fun newBasePresenter(): DramaPlayPresenter {
        return DramaPlayPresenter(this)
    }

    override fun isNeedTranslateBar(): Boolean {
        return false
    }


    override fun titleBarOptions(): TitleBarOptions? {
        return null
    }

    /**
     * Runs before the content view is set: adapts to the notch, hides the status bar, paints the
     * navigation bar black and keeps the screen on while this activity's window is visible.
     */
    override fun initBeforeContentView() {
        super.initBeforeContentView()
        WindowUtils.adaptNotch(this)
        BarUtils.setStatusBarVisibility(this, false)
        BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_000000))
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }


    @SuppressLint("")
    override fun initView() {
        // Registration enables the three @Subscribe handlers below; onDestroy unregisters it.
        EventBus.getDefault().register(this)
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)
        initDrama()
    }

    /**
     * Order matters here. The id snapshot and the new sessionId are made before the fragment is
     * built, so initDramaPlayFragment passes the current session. Callback wiring happens before
     * the fragment transaction commits. commitAllowingStateLoss avoids a throw if state has
     * already been saved, as can happen when this is reached from onNewIntent.
     */
    private fun initDrama() {
        currentDramaId = dramaId
        sessionId = SessionIdGenerator.generate()
        if (dramaSourceType == 1) {
            csjDramaPlayFragment = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(DRAMA_ID, dramaId)
                .withString(MODULE_NAME, moduleName)
                .withInt(MODULE_ORDER, moduleOrder)
                .withString(SEARCH_KEYWORDS, searchKeywords)
                .withString(CONTINUE_ENTRANCE, continueEntrance)
                .navigation() as CSJDramaPlayFragment
            initDramaPlayFragment()
            // setMaxLifecycle RESUMED lets the fragment follow the activity all the way to
            // resumed.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_play_container, csjDramaPlayFragment!!)
                .setMaxLifecycle(csjDramaPlayFragment!!, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss()
        } else {
            // With no KS config, the KS path shows a toast (plus a second one in debug builds),
            // goes back and returns early, so none of the presenter requests below run.
            // onBackPressed first lets dramaBalanceView consume the press.
            if (DataCenter.getInstance().getKsConfig() == null) {
                if (DebugConfig.isDebug()) {
                    ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                onBackPressed()
                return
            }
            ksDramaPlayFragment = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(CONTINUE_ENTRANCE, continueEntrance)
                .navigation() as KSDramaPlayFragment
            initDramaPlayFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_play_container, ksDramaPlayFragment!!)
                .setMaxLifecycle(ksDramaPlayFragment!!, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss()
        }
        
        // Reached only after a fragment was attached: ticket count, progress red-packet data, the
        // increase number, max level and activity info are all requested from the presenter.
        presenter.initDramaStorageMovieTicketNum()
        presenter.queryEarnProgressRedEnvelope()
        presenter.whenIncreaseNumber()
        if (from == 1) {
            dramaBalanceView.refresh()
        }
        presenter.whenRequestMaxLevel(this)
        presenter.requestActivityInfo(this)
        
        flUseMovieTicketCommonUser1.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        flUseMovieTicketCommonUser2.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        
        // Per-drama flags are reset so that a previous drama's pending withdraw jump or guide
        // event does not leak into this one.
        whenCanUserMovieTicketGotoWithdrawPage = false
        needDealWithdrawGuideEvent = false
        
        onVideoStatus = -1
    }

    /**
     * Null-safe on both references, so whichever fragment exists receives the shared callback and
     * the current sessionId; onNewIntent calls it again for the same drama.
     */
    private fun initDramaPlayFragment() {
        csjDramaPlayFragment?.dramaPlayCallBack = dramaPlayCallBack
        csjDramaPlayFragment?.sessionId = sessionId
        ksDramaPlayFragment?.dramaPlayCallBack = dramaPlayCallBack
        ksDramaPlayFragment?.sessionId = sessionId
    }

    /**
     * Both scanner helpers act through DataCenter.runWithScanner. Resume uses the delayed variant,
     * pause the immediate one.
     */
    fun pauseScanRedPacked() {
        DataCenter.getInstance().runWithScanner { pauseScan() }
    }

    fun resumeScanRedPacked() {
        DataCenter.getInstance().runWithScanner { resumeScanDelayed() }
    }

    /**
     * Presenter result meaning the ticket can be used. The loading dialog is hidden and the reward
     * forwarded to the fragment. A pending withdraw-page jump happens at most once because the
     * flag is reset right after. Scanner progress is refreshed for dramaItem, and flUseMovieTicket
     * slides back to translationY 0 over 300 ms.
     */
    @SuppressLint("")
    override fun canUserMovieTicket(
        episode: DramaItem.Episode,
        movieTicketBalanceBean: UserInfo3?
    ) {
        hideLoading()
        dramaRewardArrived(episode, movieTicketBalanceBean)
        if (whenCanUserMovieTicketGotoWithdrawPage) {
            DramaRouterPath.jumpToWithDrawPage(this)
        }
        whenCanUserMovieTicketGotoWithdrawPage = false
        DataCenter.getInstance().runWithScanner {
            refreshProgressWhenNewDramaWillPlay(dramaItem)
            onlyActiveResumeScanReceiveAward("refreshProgressWhenNewDramaWillPlay")
        }
        // The view is tracked in animations so that onDestroy can cancel the slide if the activity
        // dies mid-animation.
        animations.add(flUseMovieTicket)
        flUseMovieTicket.animate().cancel()
        flUseMovieTicket.animate()
            .translationY(0f)
            .setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animations.remove(flUseMovieTicket)
                }
            })
            .start()

    }

    /**
     * Forwards to both fragment references; whichever is null is skipped.
     */
    fun dramaRewardArrived(episode: DramaItem.Episode, movieTicketBalanceBean: UserInfo3?) {
        csjDramaPlayFragment?.dramaRewardArrived(episode, movieTicketBalanceBean)
        ksDramaPlayFragment?.dramaRewardArrived(episode, movieTicketBalanceBean)
    }

    /**
     * With a KS fragment, the failure is delegated to it. Otherwise the group-test check decides:
     * in the test group, the lock icon is shown and a tap on it retries checkUseMovieTicket for
     * the same episode; outside it, the CSJ fragment records its last locked index.
     */
    fun dramaRewardArrivedFail(episode: DramaItem.Episode) {
        if (ksDramaPlayFragment != null) {
            ksDramaPlayFragment?.dramaRewardArrivedFail(episode)
        } else {
            if (UserGroupTestManager.getInstance().checkGroupTest()) {
                ivDramaPlayLockEpisode.visibility = View.VISIBLE
                ivDramaPlayLockEpisode.setOnClickListener {
                    checkUseMovieTicket(episode)
                }
                ksDramaPlayFragment?.dramaRewardArrivedFail(episode)
            } else {
                csjDramaPlayFragment?.setLastLockDramaIndex()
            }
        }
    }


    /**
     * Presenter result meaning no ticket can be used. The unlock dialog's open, member and close
     * runnables are set before scanning pauses. Closing requests ticket info and resumes scanning
     * in that request's callback. The membership result goes with the cached user statistics to
     * CanNotUserMovieTicketOuterCallback; when the cache or its statistics are null, the ?.let
     * skips that step.
     */
    override fun canNotUserMovieTicket(
        episode: DramaItem.Episode
    ) {
        EventBus.getDefault().post(PlayEventHandler(0))
        hideLoading()
        unlockDramaDialog.openRunnable = Runnable {
            DataCenter.getInstance().getDramaIndexByCache()?.userStatisticalData?.let(UnlockStatisticsCallback(this, episode))
        }
        unlockDramaDialog.gotoMemberRunnable = UnlockDialogRunnable(this, episode)
        unlockDramaDialog.closeRunnable = Runnable {
            DataCenter.getInstance().requestMovieTicketInfo {
                resumeScanRedPacked()
            }
        }
        pauseScanRedPacked()
        DataCenter.getInstance().checkIsMemberUser { isMember ->
            DataCenter.getInstance().getDramaIndexByCache()?.userStatisticalData?.let(CanNotUserMovieTicketOuterCallback(this, isMember, episode))
        }
    }
    /**
     * Handled like any failed reward, through dramaRewardArrivedFail.
     */
    override fun addMovieTicketError(message: String, errCode: Int, episode: DramaItem.Episode) {
        dramaRewardArrivedFail(episode)
    }

    /**
     * Inside the scanner block, progress is refreshed and award receiving resumes first; the
     * success dialog is then shown and the reward forwarded to the fragment, with the balance bean
     * given to both.
     */
    override fun addMovieTicketSuccess(
        movieTicketBalance: UserInfo3,
        originalIncome: Int,
        currentItem: DramaItem.Episode
    ) {
        hideLoading()
        DataCenter.getInstance().runWithScanner {
            refreshProgressWhenNewDramaWillPlay(dramaItem)
            onlyActiveResumeScanReceiveAward("refreshProgressWhenNewDramaWillPlay")
            successMovieTicketDramaDialog {
                it.show(movieTicketBalance)
                dramaRewardArrived(currentItem, movieTicketBalance)
            }
        }
    }

    /**
     * Once the operate-mode callback fires, successMovieTicketDramaDialog1 is stored in the field
     * and passed to the caller's block.
     */
    fun successMovieTicketDramaDialog(b: (PermissionDialog) -> Unit) {
        OperateModeUtil.getInstance().getOperateMode {
            successMovieTicketDramaDialog = successMovieTicketDramaDialog1
            b(successMovieTicketDramaDialog1)
        }
    }

    /**
     * Sends tracking data before showing the dialog. ecpmValue is withdrawGuide plus one, with a
     * missing value treated as 1, so null gives 2 and 3 gives 4. The dialog shows in mode 2 when a
     * KS fragment exists or the user is in the group test, otherwise in mode 1.
     */
    fun unlockDramaDialogShow(episode: DramaItem.Episode) {
        val trackData = DramaTracker.Track50Data()
        val guideType = DataCenter.getInstance().getDramaIndexByCache()?.withdrawGuide
        trackData.dramaItem = dramaItem
        trackData.moduleName = moduleName
        trackData.moduleOrder = moduleOrder
        trackData.searchKeywords = searchKeywords
        trackData.popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        trackData.ecpmValue = (guideType ?: 1) + 1
        lastUnlockDramaDialogShowTrack50Data = trackData
        DramaTracker.sendTrack50Data(trackData)
        if (ksDramaPlayFragment != null || UserGroupTestManager.getInstance().checkGroupTest()) {
            unlockDramaDialog.show(dramaItem, episode, 2)
        } else {
            unlockDramaDialog.show(dramaItem, episode, 1)
        }
    }



    /**
     * A missing withdrawGuide counts as 1. The result is true only when the user type qualifies
     * and the value is 1, so a withdrawGuide of 2 returns false.
     */
    fun withdrawGuideTest8ShowGuide(): Boolean {
        val instance = DataCenter.getInstance()
        var showGuide = instance.getDramaIndexByCache()?.withdrawGuide ?: 1
        return UserUtil.isWithdrawGuideUser(instance.getUserType()) && showGuide == 1
    }

    /**
     * Marks the current drama as index-unlocked (no change if dramaItem is null), posts
     * PlayEventHandler(0), and refreshes the balance once the income info request calls back.
     */
    override fun addMovieTicketByOverSuccess(bean: UserInfo3, originalIncome: Int) {
        dramaItem?.indexUnlock = 1
        EventBus.getDefault().post(PlayEventHandler(0))

        DataCenter.getInstance().requestIncomeInfo {
            dramaBalanceView.refresh()
        }
    }

    /**
     * Only raises the flag; the actual handling waits until the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun withdrawGuideEvent(withdrawGuideEvent: PlayerEventHandler) {
        needDealWithdrawGuideEvent = true
    }

    /**
     * Posts PlayEventHandler(1), then retries with the stored bean's vipInfo as the episode and
     * the bean itself as the balance; it is skipped when either value is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestUserMovieTicket(requestUserMovieTicketEvent: ActivityEventHandler) {
        EventBus.getDefault().post(PlayEventHandler(1))
        lastLockMovieTicketBalanceBean?.run {
            vipInfo?.let { presenter.requestUserMovieTicket(it, this) }
        }
    }

    /**
     * Runs on the main thread whichever thread the presenter calls from. Every hook is assigned
     * before bindData so they are in place once binding starts. The pause and resume hooks tie the
     * view to the shared scanner, and a changed event type refreshes the balance view.
     */
    override fun applyProgressRedpackBean(progressRedpackBean: ProgressRedpackBean) {
        ThreadUtils2.runOnMainThreadNow {
            doubleItRedEnvelopeViewLargePayoutsModel.onPauseScan = {
                pauseScanRedPacked()
            }
            doubleItRedEnvelopeViewLargePayoutsModel.onResumeScan = {
                resumeScanRedPacked()
            }
            doubleItRedEnvelopeViewLargePayoutsModel.onRemainChanged = {
            }
            doubleItRedEnvelopeViewLargePayoutsModel.onMaxCountChanged = {
            }
            doubleItRedEnvelopeViewLargePayoutsModel.onUploadTime = {
            }
            doubleItRedEnvelopeViewLargePayoutsModel.onEventTypeChanged = {
                dramaBalanceView.refresh()
            }
            doubleItRedEnvelopeViewLargePayoutsModel.onShowDouble = {
            }
            doubleItRedEnvelopeViewLargePayoutsModel.onReport = {
            }
            doubleItRedEnvelopeViewLargePayoutsModel.onCollectCountChanged = {
            }
            doubleItRedEnvelopeViewLargePayoutsModel.onIncomeInfoRequest = {
            }
            doubleItRedEnvelopeViewLargePayoutsModel.readyCallback = ProgressRedpackShowTracker(this)
            doubleItRedEnvelopeViewLargePayoutsModel.redPocketTapCallback = ProgressRedpackCloseTracker(this)
            doubleItRedEnvelopeViewLargePayoutsModel.giveUpCallback = ProgressRedpackEnterTracker(this)
            doubleItRedEnvelopeViewLargePayoutsModel.watchVideoCallback = ProgressRedpackClickTracker(this)
            // Only the video-request callback also receives the bean being bound.
            doubleItRedEnvelopeViewLargePayoutsModel.videoRequestCallback = ProgressRedpackLoadCallback(this, progressRedpackBean)
            doubleItRedEnvelopeViewLargePayoutsModel.videoDoneCallback = ProgressRedpackNameTracker(this)
            doubleItRedEnvelopeViewLargePayoutsModel.successDoneCallback = ProgressRedpackDismissTracker(this)
            doubleItRedEnvelopeViewLargePayoutsModel.balanceCallback = RedpackFloatTrackCallback(this)
            doubleItRedEnvelopeViewLargePayoutsModel.bindData(progressRedpackBean)
        }
    }

    /**
     * Same pattern as the progress view: hooks first, bindData last, on the main thread. The
     * radar-start callback is the one that also receives the bean.
     */
    override fun applyRadarRedpackBean(radarRedpackBean: RadarRedpackBean) {
        ThreadUtils2.runOnMainThreadNow {
            doubleItRedEnvelopeViewLargeRebateModel.onPauseScan = {
                pauseScanRedPacked()
            }
            doubleItRedEnvelopeViewLargeRebateModel.onResumeScan = {
                resumeScanRedPacked()
            }
            doubleItRedEnvelopeViewLargeRebateModel.onTypeChanged = {
            }
            doubleItRedEnvelopeViewLargeRebateModel.onRemainChanged = {
            }
            doubleItRedEnvelopeViewLargeRebateModel.onCoinDelivered = {
            }
            doubleItRedEnvelopeViewLargeRebateModel.onScanStart = {
            }
            doubleItRedEnvelopeViewLargeRebateModel.onScanStop = {
            }
            doubleItRedEnvelopeViewLargeRebateModel.onQuickDelayReceive = {
            }
            doubleItRedEnvelopeViewLargeRebateModel.onOnlyQuickDelayReceive = {
            }
            doubleItRedEnvelopeViewLargeRebateModel.onDisappear = {
            }
            doubleItRedEnvelopeViewLargeRebateModel.onOpen = {
            }
            doubleItRedEnvelopeViewLargeRebateModel.onClose = {
            }
            doubleItRedEnvelopeViewLargeRebateModel.onReport = {
            }
            doubleItRedEnvelopeViewLargeRebateModel.onCollect = {
            }
            doubleItRedEnvelopeViewLargeRebateModel.onGuideShow = {
            }
            doubleItRedEnvelopeViewLargeRebateModel.onShowRadar = {
            }
            doubleItRedEnvelopeViewLargeRebateModel.onIncomeInfoRequest = {
            }
            doubleItRedEnvelopeViewLargeRebateModel.onFinish = {
            }
            doubleItRedEnvelopeViewLargeRebateModel.onRadarStartCallback = RadarRedpackWatchAction(this, radarRedpackBean)
            doubleItRedEnvelopeViewLargeRebateModel.fanliClickCallback = RadarRedpackLambda3(this)
            doubleItRedEnvelopeViewLargeRebateModel.onBalanceNumCallback = RadarRedpackLoadCallback(this)
            doubleItRedEnvelopeViewLargeRebateModel.onValidCacheCallback = RadarRedpackLambda18(this)
            doubleItRedEnvelopeViewLargeRebateModel.onShowCallback = RadarRedpackLambda11(this)
            doubleItRedEnvelopeViewLargeRebateModel.onCollectCallback = RadarRedpackLambda12(this)
            doubleItRedEnvelopeViewLargeRebateModel.onDoubleCallback = RadarRedpackLambda13(this)
            doubleItRedEnvelopeViewLargeRebateModel.onGoCallback = RadarRedpackLambda14(this)
            doubleItRedEnvelopeViewLargeRebateModel.onFlyCallback = RadarRedpackLambda15(this)
            doubleItRedEnvelopeViewLargeRebateModel.onPaidCallback = RadarRedpackLambda16(this)
            doubleItRedEnvelopeViewLargeRebateModel.onPositionCallback = RadarRedpackLambda17(this)
            doubleItRedEnvelopeViewLargeRebateModel.bindData(radarRedpackBean)
        }
    }

    /**
     * Copies the award fields into a fresh UserInfo3 flagged fromReceiveAward, so the same success
     * dialog used for ticket unlocks can display the award.
     */
    override fun receiveAward1Success(awardType: Int, award: ReceiveAwardBean) {
        var bean = UserInfo3()
        bean.withdrawBalanceSwitch = award.withdrawBalanceSwitch
        bean.naturalExtraCoin = award.naturalExtraCoin
        bean.naturalExtraTicket = award.naturalExtraTicket
        bean.simpleExtraCoin = award.simpleExtraCoin
        bean.simpleExtraTicket = award.simpleExtraTicket
        bean.extraRate = award.extraRate
        bean.clientExtra = award.clientExtra
        bean.immuneCheckTime = award.immuneCheckTime
        bean.inImmuneTime = award.inImmuneTime
        bean.baseCoin = award.baseCoin
        bean.fromReceiveAward = true
        successMovieTicketDramaDialog { it.show(bean) }
    }

    /**
     * dramaBalanceView gets the back press first; a true return consumes it and the activity stays
     * open.
     */
    override fun onBackPressed() {
        if (dramaBalanceView.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * The red-packet views resume with the page. A deferred withdraw-guide event is handled once:
     * the flag is cleared first, the balance refreshed, PlayEventHandler(1) posted, and the ticket
     * request retried when both stored values exist.
     */
    override fun onResume() {
        super.onResume()
        dramaBalanceView.refresh()
        doubleItRedEnvelopeViewLargePayoutsModel.onPageResume()
        doubleItRedEnvelopeViewLargeRebateModel.onPageResume()
        if (needDealWithdrawGuideEvent) {
            needDealWithdrawGuideEvent = false
            dramaBalanceView.refresh()
            EventBus.getDefault().post(PlayEventHandler(1))
            val episode = isWithdrawGuideTest3CurrentEpisode
            val movieTicketBalanceBean = isWithdrawGuideTest3CurrentMovieTicketBalanceBean
            if (episode != null && movieTicketBalanceBean != null) {
                presenter.requestUserMovieTicket(episode, movieTicketBalanceBean)
            }
        }
    }

    /**
     * Opens CPOnSPage with the ad position string the caller supplies.
     */
    override fun showAOnPause(adPositionDramaPauseVideoSplashScreen: String) {
        CPOnSPage.start(this, adPositionDramaPauseVideoSplashScreen, null)
    }

    /**
     * Mirrors onResume so the red-packet views pause along with the page.
     */
    override fun onPause() {
        super.onPause()
        doubleItRedEnvelopeViewLargePayoutsModel.onPagePause()
        doubleItRedEnvelopeViewLargeRebateModel.onPagePause()
    }

    override fun statusBarColor(): Int {
        return statusBarMColor()
    }

    override fun statusBarMColor(): Int {
        return R.color.color_000000
    }

    /**
     * Order of teardown: unregister the status listener, send the quit tracking, cancel tracked
     * animations, clear flAni, release both red-packet views and unregister EventBus. Both
     * handlers are then cleared so no delayed show, dot tick or auto-hide touches the dialog after
     * destroy.
     */
    override fun onDestroy() {
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        DramaTracker.trackQuitState(
            dramaItem, moduleName, moduleOrder, searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        animations.forEach {
            it.animate()?.cancel()
        }
        flAni.removeAllViews()
        animations.clear()
        doubleItRedEnvelopeViewLargePayoutsModel.release()
        doubleItRedEnvelopeViewLargeRebateModel.release()
        EventBus.getDefault().unregister(this)
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * A drama id different from the snapshot triggers a full initDrama. Otherwise the existing
     * fragment is rewired; when from is 1, the balance is refreshed and the same stored-episode
     * ticket retry as in onResume runs.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (currentDramaId != dramaId) {
            initDrama()
        } else {
            initDramaPlayFragment()
            if (from == 1) {
                dramaBalanceView.refresh()
                EventBus.getDefault().post(PlayEventHandler(1))
                val episode = isWithdrawGuideTest3CurrentEpisode
                val movieTicketBalanceBean = isWithdrawGuideTest3CurrentMovieTicketBalanceBean
                if (episode != null && movieTicketBalanceBean != null) {
                    presenter.requestUserMovieTicket(episode, movieTicketBalanceBean)
                }
            }
        }
    }

    /**
     * Shows loading with an empty hint after the 300 ms delay, and asks the presenter with a null
     * balance bean, unlike the retry paths that pass a stored bean.
     */
    fun checkUseMovieTicket(episode: DramaItem.Episode) {
        showLoading("")
        presenter.requestUserMovieTicket(episode, null)
    }

    /**
     * Only code -1 reacts, showing the event's message through the auto-hiding loading dialog;
     * other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLoadingEvent(showLoadingEvent: BalanceEventHandler) {
        if (showLoadingEvent.code == -1) {
            val hint = showLoadingEvent.message
            showLoadingAutoHide(hint)
        }
    }

    /**
     * Returns this activity itself as the ActivityHost's activity.
     */
    override fun getActivity(): Activity {
        return this
    }



    /**
     * Extra keys decoded once when the class initialises; initDrama uses them to pass arguments on
     * to the player fragment.
     */
    companion object {
        @JvmField
        val DRAMA_ID: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MODULE_NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val FROM: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MODULE_ORDER: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val SEARCH_KEYWORDS: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val CONTINUE_ENTRANCE: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val DRAMA_SOURCE_TYPE: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Routes with the drama id, module name and order, the search keywords and a constant int
         * 1. The navigationInfo string it builds is not passed on.
         */
        fun openDramaPlay(
            dramaId: String,
            moduleName: String,
            moduleOrder: Int,
            searchKeywords: String,
            context: Context
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val navigationInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaId +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleName +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleOrder +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + searchKeywords
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaId)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleName)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleOrder)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), searchKeywords)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
                .navigation(context)
        }

        /**
         * Same as openDramaPlay, with dramaSourceType passed as well.
         */
        fun openDramaPlayWithModule(
            dramaId: String,
            moduleName: String,
            moduleOrder: Int,
            searchKeywords: String,
            dramaSourceType: Int,
            context: Context
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val navigationInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaId +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleName +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleOrder +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + searchKeywords
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaId)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleName)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleOrder)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaSourceType)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), searchKeywords)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
                .navigation(context)
        }

        /**
         * Stores the TubeDetail in DataCenter before navigating, so the opened screen can read it
         * from there; the route carries only the int 2.
         */
        fun openDramaPlayWithData(context: Context, dramaPlayData: TubeDetail) {
            DataCenter.getInstance().setDramaPlayData(dramaPlayData)
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
                .navigation(context)
        }
    }


}
