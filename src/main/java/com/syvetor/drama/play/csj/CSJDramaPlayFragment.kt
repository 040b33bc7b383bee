/*
 * Hosts a drama player widget for one drama id inside a fragment, fills the surrounding title,
 * episode and reward labels, and turns the widget's playback callbacks into tracking, ad requests
 * and host callbacks. lazyFetchData asks the presenter for the drama; requestDramaDetailResult
 * fills the labels and starts widget creation, and requestDramaDetailResultDpWidget attaches the
 * widget's fragment to fl_container. The listener built in requestDramaDetailOnIGZDPDramaListener
 * shares the play-time fields with the lifecycle code. Those fields track a watch position per
 * drama, which is saved on background and view destruction and restored once on first play.
 * PlayEventHandler events from the bus pause or resume the widget, and a pause that arrives before
 * the widget exists is held until playback starts.
 */
package com.syvetor.drama.play.csj

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.SelectEpisodeDialog
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ThreadUtils2
import unnamed.DebugConfig
import unnamed.DeviceLogWriter
import unnamed.DimenUtil
import unnamed.DramaDetailListener
import unnamed.DramaDetailWidget
import unnamed.DramaPlayView
import unnamed.DramaItem
import unnamed.DramaScript
import unnamed.DramaTracker
import unnamed.PlayEventHandler
import unnamed.StringDecoder
import unnamed.TextEllipsizer
import unnamed.UsageCacheStore
import unnamed.UserInfo3

@SuppressLint("UseRequireInsteadOfGet")
@Route(path = "/Drama/CSJDramaPlayFragment")
class CSJDramaPlayFragment : BasePresenterFragment2<CSJDramaPlayPresenter>(), DramaPlayView {

    /**
     * moduleName, moduleOrder and searchKeywords are passed unchanged to every DramaTracker call
     * in this class.
     */
    @Autowired(name = "MODULE_NAME")
    @JvmField
    var moduleName: String = ""

    @Autowired(name = "MODULE_ORDER")
    @JvmField
    var moduleOrder: Int = 0

    @Autowired(name = "DRAMA_ID")
    @JvmField
    var dramaId = ""

    @Autowired(name = "SEARCH_KEYWORDS")
    @JvmField
    var searchKeywords = ""

    /**
     * Copied into the item's localNote on each play; when it is not empty, onDPVideoResume may
     * send one extra refresh event.
     */
    @Autowired(name = "CONTINUE_ENTRANCE")
    @JvmField
    var continueEntrance = ""

    var sessionId = ""

    /**
     * True until the first onDPVideoPlay, so the saved watch position is restored by seeking only
     * once per fragment.
     */
    private var needAutoJumpCumulativeViewsMiss = true

    /**
     * Holds a pause request made while gzDPWidget was still null; onDPVideoPlay applies it once
     * the widget is playing.
     */
    private var needPauseVideo = false

    var dramaPlayCallBack: DramaPlayActivity.DramaPlayCallback? = null

    /**
     * Only resumeVideo touches this handler; it clears every pending callback and message before
     * resuming.
     */
    private val videoStatusChangeHandler by lazy {
        VideoStatusChangeHandler()
    }

    /**
     * Drives the widget's fragment lifecycle directly instead of the widget API, and sets
     * passivePause so the onDPVideoPause that follows tracks a module exit.
     */
    private fun pauseVideo() {
        if (gzDPWidget != null) {
            passivePause = true
            needPauseVideo = false
            gzDPWidget?.fragment?.onPause()
            gzDPWidget?.fragment?.userVisibleHint = false
        } else {
            needPauseVideo = true
        }
    }

    /**
     * Sets passiveResume so the next onDPVideoResume tracks a refresh, and clears needPauseVideo
     * so a queued pause does not stop playback after this resume.
     */
    private fun resumeVideo() {
        videoStatusChangeHandler.removeCallbacksAndMessages(null)
        if (gzDPWidget != null) {
            passiveResume = true
            gzDPWidget?.fragment?.onResume()
            gzDPWidget?.fragment?.userVisibleHint = true
        }
        needPauseVideo = false
    }

    override fun closeOnClick() {
        dramaPlayCallBack?.closeOnClick()
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_csj_fragment
    }

    /**
     * Starts the detail load for dramaId; requestDramaDetailResult handles the loaded item and
     * requestDramaDetailResultDpWidget handles the player widget.
     */
    override fun lazyFetchData() {
        DeviceLogWriter.writeLog(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        DeviceLogWriter.writeLog(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        presenter.requestDramaDetail(dramaId)
    }

    internal val dp16 = DimenUtil.getDimenPixel(R.dimen.gz_dp_16)

    /**
     * Top margin used for the arrow and the top episode label in VIP operate mode.
     */
    internal val dp62 = DimenUtil.getDimenPixel(R.dimen.gz_dp_62)

    /**
     * Adds the span played since startPlayTimeByRecord to the watch position and saves it for this
     * item. For example, a position of 5000 ms, a span start of 10000 and a current time of 25000
     * store 20000. The pending finish runnable is removed so it cannot run after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        gzDPWidget?.destroy()
        EventBus.getDefault().unregister(this)
        cumulativeViewsMiss += (SystemClock.elapsedRealtime() - startPlayTimeByRecord)
        UsageCacheStore.saveValueFor(dramaItem, cumulativeViewsMiss)
        viewDramaFinishRunnable?.let {
            ThreadUtils2.removeMainCallbacks(it)
        }
    }

    /**
     * Registered in onViewCreated and unregistered in onDestroyView; only going to the background
     * does work.
     */
    private val onAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity?) {

        }

        // Saves the watch position the same way onDestroyView does, so it is kept if the process
        // is killed while in the background.
        override fun onBackground(activity: Activity?) {
            cumulativeViewsMiss += (SystemClock.elapsedRealtime() - startPlayTimeByRecord)
            UsageCacheStore.saveValueFor(dramaItem, cumulativeViewsMiss)
        }

    }


    /**
     * Chooses which bottom bar to show, registers for bus events and app state, moves top views in
     * VIP mode, and wires the close arrow.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UserUtil.needShowNewUserRedPocket { _, code ->
            var flNewBottomContent: ViewGroup? = null
            // The same three codes choose selectEpisode2 in requestDramaDetailResult, so the
            // visible bar and its button belong together.
            flNewBottomContent = if (UserUtil.isCode1(code)
                || UserUtil.isCode2(code)
                || UserUtil.isCode3(code)
            ) {
                flBottom2
            } else {
                flBottom
            }
            if (flNewBottomContent != null) {
                flNewBottomContent.visibility = View.VISIBLE
                // The post waits until layout has run, so height is measured. With a visible
                // navigation bar, a 200 px bar becomes 200 minus 16dp in pixels, which is 152 at a
                // density of 3.
                flNewBottomContent.post {
                    val currentActivity = activity
                    val isNavigationBar = currentActivity != null && BarUtils.isNavBarVisible(currentActivity.window)
                    if (isNavigationBar) {
                        flNewBottomContent.layoutParams.height = flNewBottomContent.height - DimenUtil.getDimenPixel(R.dimen.gz_dp_16)
                        flNewBottomContent.requestLayout()
                    }
                }
            }

        }
        // Paired with the unregister in onDestroyView; the fragment must be registered for
        // videoStatusChange to receive PlayEventHandler posts.
        EventBus.getDefault().register(this)
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)
        OperateModeUtil.getInstance().getOperateMode {
            if (it == OperateModeUtil.MODE_VIP) {
                val finalCloseOffset = dp62
                val arrowView = ivArrow
                // Posted so the layout params exist. The cast requires the arrow's parent to be a
                // FrameLayout, otherwise it throws.
                arrowView?.post {
                    (arrowView.layoutParams as FrameLayout.LayoutParams).topMargin = finalCloseOffset
                    arrowView.requestLayout()
                }

                val topEpisodeView = topDramaEpisode
                topEpisodeView?.post {
                    (topEpisodeView.layoutParams as FrameLayout.LayoutParams).topMargin = finalCloseOffset
                    topEpisodeView.requestLayout()
                }
            } else {
                DataCenter.getInstance().isLotteryAndLevelWithdrawVersion(object : DataCenter.WithdrawStyleCallback {
                    override fun onResult(b: Boolean) {
                        if (isAdded) {
                            return
                        }
                    }
                })
            }
        }


        ivArrow?.setOnClickListener {
            closeOnClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Both select buttons get their label before the red-pocket check decides which one gets
        // the click listener.
        selectEpisode?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        selectEpisode2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Builds the widget listener for one drama. Each callback reads the episode index from the map
     * under a decoded key and swallows cast errors, so a missing or non-Int value skips that step.
     */
    override fun requestDramaDetailOnIGZDPDramaListener(gzdpDrama: DramaItem): DramaDetailListener {
        return object : DramaDetailListener() {
            /**
             * An index found in hasUnLockList is reported as not locked (false). Any other index
             * falls back to the item's own lock state.
             */
            override fun onDPVideoPlayCheck(
                dramaScript: DramaScript?,
                index: Int,
                map: Map<String, Any>?,
            ): Boolean {
                for (episode in hasUnLockList) {
                    if (episode?.episodeIndex == index) {
                        return false
                    }
                }
                return gzdpDrama.isEpisodeLocked(index)
            }

            /**
             * Keeps rewardCallback so dramaRewardArrived can complete it later, and asks the host
             * to unlock the episode. If the lookup fails or the episode is null, nothing is kept
             * and nothing is requested.
             */
            override fun onDPVideoPlayUnlock(
                dramaScript: DramaScript?,
                rewardCallback: DramaDetailListener.RewardCallback?,
                map: Map<String, Any>?,
            ) {
                if (map != null) {
                    try {
                        val episode = gzdpDrama.getEpisode(map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int)
                        if (episode != null) {
                            showAdIfNeededCallback = rewardCallback
                            dramaPlayCallBack?.onDramaItemUnlockRequested(episode)
                        }
                    } catch (_: Exception) {
                    }
                }
            }

            /**
             * Runs when an episode starts. It records the current episode, resets the play-time
             * counters, restores a saved position once, requests ads and balance, then applies any
             * pending pause.
             */
            override fun onDPVideoPlay(map: Map<String, Any>?) {
                super.onDPVideoPlay(map)
                if (map != null) {
                    try {
                        gzdpDrama.gzdpDrama.currentEpisode = map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                    } catch (ex: Exception) {
                    }
                }
                dramaPlayCallBack?.onVideoProgressSync(gzdpDrama.gzdpDrama.currentEpisode)
                callContinueEntrance = true
                cumulativeViewsMiss = 0L
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
                // First play only: a saved position of 65000 ms seeks to 62000, three seconds
                // earlier, in episode currentDramaIndex - 1, and that becomes the new watch
                // position. The seek is skipped when the group test check returns true.
                if (needAutoJumpCumulativeViewsMiss) {
                    val savedViewTime = UsageCacheStore.getValueFor(gzdpDrama)
                    if (savedViewTime > 0 && !UserGroupTestManager.getInstance().checkGroupTest()) {
                        gzDPWidget?.let { widget ->
                            widget.seekToEpisode(widget.currentDramaIndex - 1, savedViewTime - 3000)
                            cumulativeViewsMiss = (savedViewTime - 3000)
                            startPlayTimeByRecord = SystemClock.elapsedRealtime()
                        }
                    }
                    needAutoJumpCumulativeViewsMiss = false
                }
                // A new episode drops any finish countdown left from the previous one.
                currentViewFinishEpisode = null
                viewDramaFinishRunnable?.let {
                    ThreadUtils2.removeMainCallbacks(it)
                }
                startPlayTime = SystemClock.elapsedRealtime()
                val currentEpisode = gzdpDrama.gzdpDrama.currentEpisode
                // tempCount mirrors the current episode; progress tracking, the completion check
                // and setLastLockDramaIndex read it.
                gzdpDrama.tempCount = currentEpisode
                gzdpDrama.localNote = continueEntrance
                gzdpDrama.gzdpDrama?.let {
                    // The callbacks capture this fragment and the episode number at the time of
                    // the request, so late answers still refer to the episode that started.
                    DataCenter.getInstance().requestAd(gzdpDrama, it.dramaId, currentEpisode,
                        1,
                        it.title,
                        it.type,
                        1, EpisodeUnlockCallback(this@CSJDramaPlayFragment, gzdpDrama, currentEpisode),
                        EpisodeSwitchCallback(this@CSJDramaPlayFragment, currentEpisode)
                    )

                }

                if (map != null) {
                    try {
                        val episodeIndex = map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                        DataCenter.getInstance()
                            .fetchEpisodeBalance2(VideoProgressCallback(this@CSJDramaPlayFragment, episodeIndex, gzdpDrama, currentEpisode))
                    } catch (_: Exception) {

                    }
                }

                // The widget exists now, so a pause requested earlier can be applied.
                if (needPauseVideo) {
                    pauseVideo()
                    needPauseVideo = false
                }

            }

            /**
             * Stops the finish countdown and subtracts the span just played from the time left.
             * For example, 30000 ms left with 12000 played since startPlayTime leaves 18000.
             */
            override fun onDPVideoPause(map: Map<String, Any>?) {
                super.onDPVideoPause(map)
                viewDramaFinishRunnable?.let {
                    ThreadUtils2.removeMainCallbacks(it)
                }
                if (currentViewFinishEpisode != null) {
                    currentViewFinishEpisode = (currentViewFinishEpisode!!) - (SystemClock.elapsedRealtime() - startPlayTime)
                }
                // Only a pause started through pauseVideo is tracked as a module exit, once per
                // flag.
                if (passivePause) {
                    DramaTracker.trackModuleExit(gzdpDrama, moduleName, moduleOrder, searchKeywords)
                    passivePause = false
                }
                dramaPlayCallBack?.onPlayProgressChanged(gzdpDrama.gzdpDrama.currentEpisode)
            }

            /**
             * Restarts both span clocks, then reposts the finish runnable with the time left. A
             * negative remainder means the deadline already passed, so the runnable runs at once.
             */
            override fun onDPVideoResume(map: Map<String, Any>?) {
                super.onDPVideoResume(map)
                cumulativeViewsMiss = SystemClock.elapsedRealtime() - startPlayTimeByRecord
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
                startPlayTime = SystemClock.elapsedRealtime()
                if (viewDramaFinishRunnable != null && currentViewFinishEpisode != null) {
                    val millis = currentViewFinishEpisode ?: 0L
                    if (millis < 0) {
                        viewDramaFinishRunnable?.run()
                    } else {
                        ThreadUtils2.postMainDelayed(viewDramaFinishRunnable, millis)
                    }
                }

                if (passiveResume) {
                    DramaTracker.trackModuleRefresh(gzdpDrama, moduleName, moduleOrder, searchKeywords)
                    passiveResume = false
                }

                // Sends a refresh event for a continue-entrance open, but only while
                // callContinueEntrance is still false; onDPVideoPlay sets it to true.
                if (!TextUtils.isEmpty(continueEntrance)) {
                    if (!callContinueEntrance) {
                        DramaTracker.trackModuleRefresh(gzdpDrama, moduleName, moduleOrder, searchKeywords)
                        callContinueEntrance = true
                    }
                }

                // Clears a pause flag whose pause callback never came, so a later user pause is
                // not tracked as a module exit.
                passivePause = false

                dramaPlayCallBack?.onRewardAmountChanged(gzdpDrama.gzdpDrama.currentEpisode)
            }

            /**
             * Tracks an item select whenever tempCount is set, stores the map's episode number as
             * current, and writes it into both episode labels.
             */
            override fun onDPVideoProgress(progress: Int, map: Map<String, Any>?) {
                super.onDPVideoProgress(progress, map)
                viewDramaFinishRunnable?.let {
                    ThreadUtils2.removeMainCallbacks(it)
                }
                gzdpDrama.tempCount?.let {
                    DramaTracker.trackItemSelect(gzdpDrama, moduleName, moduleOrder, searchKeywords)
                }

                if (map != null) {
                    try {
                        gzdpDrama.gzdpDrama.currentEpisode = map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                        gzdpDrama.tempCount?.let {
                            DramaNotificationManagement.getInstance().observeVibrateState()
                        }
                    } catch (_: Exception) {

                    }
                    dramaEpisode?.text = "" + map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] + ""
                    topDramaEpisode?.text = "" + map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] + ""
                }
            }

            /**
             * Only the last episode reaching its end notifies the host. For example, with 80 total
             * episodes the host is told when tempCount is 80.
             */
            override fun onDPVideoComplete(map: Map<String, Any>?) {
                super.onDPVideoComplete(map)
                val tempCount = gzdpDrama.tempCount
                val totalEpisodes = gzdpDrama.gzdpDrama.totalEpisodes
                if (tempCount == totalEpisodes) {
                    dramaPlayCallBack?.onDramaItemUpdated(gzdpDrama)
                }
            }

            /**
             * The seek target becomes the watch position, and the span clock restarts so later
             * saves add only time played after the seek.
             */
            override fun onDPVideoSeek(from: Int, to: Long) {
                super.onDPVideoSeek(from, to)
                cumulativeViewsMiss = to.toLong()
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
            }
        }
    }

    /**
     * Milliseconds left before viewDramaFinishRunnable should run; null means no countdown. Pause
     * lowers it and resume schedules it.
     */
    internal var currentViewFinishEpisode: Long? = null

    /**
     * Called once an unlock is rewarded. It moves the widget to the unlocked episode and tracks
     * the balance, using the account info when user info is present. It then completes the kept
     * reward callback once and resumes the widget's fragment.
     */
    fun dramaRewardArrived(gzdpDrama: DramaItem.Episode, userInfo3: UserInfo3?) {
        if (isDetached) {
            return
        }
        gzDPWidget?.currentDramaIndex = gzdpDrama.episodeIndex
        if (showAdIfNeededCallback != null) {
            if (userInfo3 != null) {
                DramaTracker.trackMovieTicketBalance(userInfo3.accountInfo,
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    userInfo3)
            } else {
                DramaTracker.trackMovieTicketBalance(dramaItem, moduleName, moduleOrder, searchKeywords, null)
            }

            showAdIfNeededCallback!!.onDramaRewardArrived()
            showAdIfNeededCallback = null
        }
        if (gzDPWidget != null) {
            gzDPWidget?.fragment?.onResume()
            gzDPWidget?.fragment?.userVisibleHint = true
        }
    }

    /**
     * Set by onDPVideoPlayUnlock and cleared by dramaRewardArrived after one use.
     */
    private var showAdIfNeededCallback: DramaDetailListener.RewardCallback? = null

    var gzDPWidget: DramaDetailWidget? = null

    /**
     * The widget's fragment goes into fl_container through childFragmentManager.
     * commitAllowingStateLoss lets this succeed even after state was saved. Clicks on the
     * container then tell the host that playback paused.
     */
    override fun requestDramaDetailResultDpWidget(dramaDetailWidget: DramaDetailWidget) {
        gzDPWidget = dramaDetailWidget
        val fragment = gzDPWidget?.fragment
        fragment?.let {
            childFragmentManager.beginTransaction()
                .add(R.id.fl_container, it, "")
                .commitAllowingStateLoss()
        }

        val fl_container = view?.findViewById<CsjPlayView?>(R.id.fl_container)
        fl_container?.run {
            clickCallback = Runnable {
                dramaPlayCallBack?.onPlayPaused()
            }
        }
    }

    /**
     * Each lazy lookup runs once, on first access. Its result, including null when the view is
     * absent at that moment, is kept for the fragment's lifetime.
     */
    private val dramaTitle by lazy {
        view?.findViewById<TextView?>(R.id.drama_title)
    }

    private val dramaEpisode by lazy {
        view?.findViewById<TextView?>(R.id.drama_episode)
    }
    private val dramaEpisodeDesc by lazy {
        view?.findViewById<TextView?>(R.id.drama_episode_desc)
    }

    private val dramaStatus by lazy {
        view?.findViewById<TextView?>(R.id.drama_status)
    }

    private val flBottom by lazy {
        view?.findViewById<ViewGroup>(R.id.fl_bottom)
    }

    private val selectEpisode by lazy {
        view?.findViewById<TextView?>(R.id.select_episode)
    }

    private val flBottom2 by lazy {
        view?.findViewById<ViewGroup>(R.id.fl_bottom2)
    }

    private val dramaEpisodeTitle by lazy {
        view?.findViewById<TextView?>(R.id.drama_episode_title)
    }
    private val dramaEpisodeTotal by lazy {
        view?.findViewById<TextView?>(R.id.drama_episode_total)
    }

    private val selectEpisode2 by lazy {
        view?.findViewById<TextView?>(R.id.select_episode2)
    }

    private val dramaEpisodeMoreMoney by lazy {
        view?.findViewById<TextView?>(R.id.drama_episode_more_money)
    }

    val ivArrow by lazy {
        view?.findViewById<ImageView?>(R.id.iv_arrow)
    }

    val topDramaEpisode by lazy {
        view?.findViewById<TextView?>(R.id.top_drama_episode)
    }


    /**
     * Start of the current span for the finish countdown.
     */
    private var startPlayTime: Long = 0
    /**
     * Start of the current span for the saved watch position; the lifecycle code adds now minus
     * this value to cumulativeViewsMiss.
     */
    private var startPlayTimeByRecord: Long = 0
    private var callContinueEntrance = false
    private var endPlayTime: Long = 0
    private var dramaItem: DramaItem? = null
    /**
     * Episodes listed here are played without a lock check in onDPVideoPlayCheck.
     */
    val hasUnLockList = ArrayList<DramaItem.Episode>()
    /**
     * Watch position in milliseconds for the current drama, saved through UsageCacheStore and
     * restored on first play.
     */
    internal var cumulativeViewsMiss = 0L
    private var passivePause = false
    private var passiveResume = false


    /**
     * Type 0 pauses and any other type resumes; the episode dialog flow posts 0 before opening and
     * 1 after a choice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(event: PlayEventHandler) {
        ThreadUtils2.runOnMainThreadNow {
            if (event.type == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }
    }

    /**
     * A null item shows toasts and leaves through back navigation. Otherwise it notifies the host,
     * fills the labels, starts widget creation and makes this item the selected drama.
     */
    override fun requestDramaDetailResult(dramaItem: DramaItem?) {
        DeviceLogWriter.writeLog(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (dramaItem == null))

        if (dramaItem == null) {
            if (DebugConfig.isDebug()) {
                ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            activity?.onBackPressed()
            return
        }

        dramaPlayCallBack?.onDramaItemChanged(dramaItem)
        this.dramaItem = dramaItem
        dramaItem.localNote = dramaItem.localNote
        DeviceLogWriter.writeLog(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (selectEpisode == null))
        UserUtil.needShowNewUserRedPocket { _, code ->
            var flNewSelectEpisode: TextView? = null
            flNewSelectEpisode = if (UserUtil.isCode1(code)
                || UserUtil.isCode2(code)
                || UserUtil.isCode3(code)
            ) {
                selectEpisode2
            } else {
                selectEpisode
            }
            // Opening the dialog pauses playback through the bus, and the dialog's choice resumes
            // it. A locked choice goes to the host for unlocking, and an unlocked one jumps the
            // widget to that episode.
            flNewSelectEpisode?.setOnClickListener {
                DramaTracker.trackModuleSwipe(dramaItem, moduleName, moduleOrder, searchKeywords)
                EventBus.getDefault().post(PlayEventHandler(0))
                activity?.let {
                    SelectEpisodeDialog.create(it, dramaItem, { episode: DramaItem.Episode? ->
                        EventBus.getDefault().post(PlayEventHandler(1))
                        episode?.let { selected ->
                            if (selected.locked) {
                                dramaPlayCallBack?.onDramaItemUnlockRequested(selected)
                            } else {
                                gzDPWidget?.currentDramaIndex = selected.episodeIndex
                            }
                        }
                    }, {}, {})
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        val title = TextEllipsizer.ellipsize(dramaItem.gzdpDrama.title, 15)

        dramaTitle?.text = title

        // playStatus 0 picks the first text and every other value picks the second; the two label
        // lines below use the same split.
        dramaStatus?.text = if (dramaItem.gzdpDrama.playStatus == 0) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf())

        dramaEpisode?.text = "" + dramaItem.gzdpDrama.currentEpisode + ""
        topDramaEpisode?.text = "" + dramaItem.gzdpDrama.currentEpisode + ""

        dramaEpisodeDesc?.text = if (dramaItem.gzdpDrama.playStatus == 0) title + "" + dramaItem.gzdpDrama.totalEpisodes + StringDecoder.decode(byteArrayOf(), byteArrayOf()) else title + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaItem.gzdpDrama.totalEpisodes + ""

        dramaEpisodeTitle?.text = title

        dramaEpisodeTotal?.text = if (dramaItem.gzdpDrama.playStatus == 0) "" + dramaItem.gzdpDrama.totalEpisodes + StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaItem.gzdpDrama.totalEpisodes + ""
        DataCenter.getInstance().getEpisodeBalanceAward { aDouble: Double ->
            dramaEpisodeMoreMoney?.let {
                // Shows total episodes times the award as a whole number, so 80 episodes at 0.25
                // show 20.
                it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (dramaItem.gzdpDrama.totalEpisodes * aDouble).toInt() + ""
            }
        }

        val context = context
        if (context != null) {
            // Widget creation needs a context, so a detached fragment skips it and no widget is
            // attached.
            presenter.createDramaDetail(context, dramaItem)
        }

        dramaItem.localTag = sessionId

        // When a drama is already selected, its localTag replaces sessionId and the ad config is
        // cleared. Otherwise the item keeps sessionId. This item then becomes the selected drama.
        if (DataCenter.getInstance().getSelectedDrama() != null) {
            this.dramaItem?.let {
                it.localTag = DataCenter.getInstance().getSelectedDrama()?.localTag
            }
            DataCenter.getInstance().setAdConfig(null)
        } else {
            this.dramaItem?.let {
                it.localTag = dramaItem.localTag
            }
        }

        DataCenter.getInstance().setSelectedDrama(this.dramaItem)
        DramaNotificationManagement.getInstance().observeSoundState()
    }

    /**
     * Removed on play, pause, progress and view destruction, and reposted or run on resume using
     * currentViewFinishEpisode.
     */
    internal var viewDramaFinishRunnable: Runnable? = null


    /**
     * Moves the widget to the episode in tempCount and resumes playback. Nothing happens if the
     * item or tempCount is null.
     */
    fun setLastLockDramaIndex() {
        if (dramaItem != null) {
            if (dramaItem?.gzdpDrama != null) {
                val i = dramaItem?.tempCount
                i?.let {
                    gzDPWidget?.currentDramaIndex = it
                    resumeVideo()
                }
            }
        }
    }

    /**
     * The presenter holds this fragment as its DramaPlayView.
     */
    override fun newBasePresenter(): CSJDramaPlayPresenter {
        return CSJDramaPlayPresenter(this)
    }

}
