/*
 * Coordinates the main drama screen's ad and onboarding flows for a host that shows the new-user
 * dialogs. One flow builds a single comparison-ad request and opens its result only when the ad
 * has loaded and a show was asked for, with both steps guarded by centerLock and whichever arrives
 * second doing the opening. A second flow loads an inner-screen ad and races its callbacks against
 * an optional timer, using adLock and two flags so only one side reports. Other methods ask
 * OperateModeUtil or DataCenter for state and pass the answer to handlers or to dialogHost.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AdHelper
import unnamed.AdListener4
import unnamed.AdRequest
import unnamed.ApiResult
import unnamed.ThreadUtils2
import unnamed.BasePresenter
import unnamed.NewUserDialogHost
import unnamed.StringDecoder
import unnamed.UsageCacheStore
import unnamed.UserInfo2

/**
 * dialogHost is set from outside and cleared in destroy, so every use checks it for null first.
 */
class DramaMainPresenter : BasePresenter {
    /**
     * Holds the timer started by startInnerAdTimer; cancelTimeout disposes it but leaves the
     * reference in place.
     */
    private var timeoutDisposable: Disposable? = null
    /**
     * Built once by initLoadConfig and reused on later calls; while it is null, tryShowRedPocket
     * does nothing.
     */
    private var loadConfig: ACompareLoadCenter.LoadRequest? = null
    var dialogHost: NewUserDialogHost? = null

    /**
     * adTimedOut and adLoaded decide the race between the inner-ad timer and the ad callbacks, and
     * both are read and written only under adLock. Each side checks the other's flag and then sets
     * its own, so whichever side runs first is the only one that reports.
     */
    private val adTimedOut: AtomicBoolean = AtomicBoolean(false)
    private val adLoaded: AtomicBoolean = AtomicBoolean(false)
    private val adLock: Any = Any()
    /**
     * Used only by the inner-ad onAdFailed path to work out how long to delay the failure
     * callback; startTime is public and is not set anywhere else here.
     */
    var timeoutMillis: Long = 3000
    var startTime: Long = 0

    /**
     * centerReady, sceneReady and adShown are changed together under centerLock; both ready flags
     * must be true for tryShowRedPocket to open the result.
     */
    private val centerReady: AtomicBoolean = AtomicBoolean()
    private val sceneReady: AtomicBoolean = AtomicBoolean()
    private val adShown: AtomicBoolean = AtomicBoolean()
    private var centerLock: Any = Any()

    init {
        adTimedOut.set(false)
        adLoaded.set(false)
        startTime = 0
        centerReady.set(false)
        sceneReady.set(false)
        adShown.set(false)
    }

    /**
     * Handles the show request for the comparison ad. If the ad has already loaded, it opens the
     * result now, but only while the red-pocket dialog is still up. Otherwise, marking adShown
     * lets the later onAdLoaded do the opening.
     */
    fun tryShowRedPocket() {
        if (loadConfig != null) {
            synchronized(centerLock) {
                // After onAdFailed, sceneReady is false, so this branch is skipped for good and
                // the call only sets adShown.
                if (centerReady.get() && sceneReady.get()) {
                    //直接弹出来
                    if (dialogHost != null && !dialogHost!!.newUserRedPocketDialogIsDismiss()) {
                        //弹窗打开了  直接展示广告
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                        (StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ) + loadConfig?.weights.toString())
                        ACompareLoadCenter.getInstance().openCompareResult(loadConfig!!)
                    }
                }
                // Set even when the result was just opened, so a later onAdLoaded for the same
                // request will see adShown and open again if the dialog is up.
                adShown.set(true)
            }
        }
    }

    /**
     * The request is built only on the first call, and its activity, ad id and listener are kept
     * from then on; startLoad runs on every call. needAutoShow presets adShown, so the load
     * callback opens the result as soon as it arrives.
     */
    fun initLoadConfig(activity: Activity, adId: String, needAutoShow: Boolean = false) {
        if (loadConfig == null) {
            loadConfig = ACompareLoadCenter.LoadRequest().apply {
                this.activity = activity
                // A single weight entry for the given id, with weight 1.0 and level 1.
                weights = mutableMapOf<String, ACompareLoadCenter.LoadRequest.Weight>().apply {
                    put(adId, ACompareLoadCenter.LoadRequest.Weight().apply {
                        weight = 1.0
                        level = 1
                    })
                }
                listener = object : AdListener4() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                        // This is the second half of the handshake with tryShowRedPocket. If a
                        // show was already requested, it opens now; it then sets both ready flags
                        // so that later requests open at once.
                        synchronized(centerLock) {
                            if (adShown.get()) {
                                //已经展示了广告内容 但是弹窗并未打开
                                if (dialogHost != null && !dialogHost!!.newUserRedPocketDialogIsDismiss()) {
                                    //弹窗打开了  直接展示广告
                                    StringDecoder.decode(
                                        byteArrayOf(),
                                        byteArrayOf()
                                    )
                                    (StringDecoder.decode(
                                        byteArrayOf(),
                                        byteArrayOf()
                                    ) + loadConfig?.weights.toString())
                                    ACompareLoadCenter.getInstance().openCompareResult(loadConfig!!)
                                }
                            }
                            centerReady.set(true)
                            sceneReady.set(true)
                        }
                    }

                    // Resumes the dialog's timer whenever the ad reports it has resumed; a null
                    // host is skipped.
                    override fun onAdResumed() {
                        super.onAdResumed()
                        dialogHost?.resumeNewUserRedPocketDialogOpenTimber()
                    }

                    override fun onAdFailed(p0: String?) {
                        super.onAdFailed(p0)
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ) + p0
                        // Sets centerReady to true but sceneReady to false, so tryShowRedPocket
                        // never opens the result for this request.
                        synchronized(centerLock) {
                            centerReady.set(true)
                            sceneReady.set(false)
                        }
                    }

                    override fun onAdPause() {
                        super.onAdPause()
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                        // The dialog timer is paused only while the red-pocket dialog is still
                        // showing.
                        if (dialogHost != null && !dialogHost!!.newUserRedPocketDialogIsDismiss()) {
                            dialogHost?.pauseNewUserRedPocketDialogOpenTimber()
                        }
                    }

                    // Unlike onAdFailed, this leaves the ready flags untouched.
                    override fun onAdError(p0: ApiResult?) {
                        super.onAdError(p0)
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ) + p0?.message
                    }
                }
            }
        }
        if (needAutoShow) {
            adShown.set(true)
        }
        ACompareLoadCenter.getInstance().startLoad(loadConfig!!, 8000)
    }

    /**
     * Makes a new AdHelper on each call. The load itself starts only after DataCenter returns the
     * user info, through loadInnerScreenAdCallback, which ignores the config it receives.
     * callback(false) reports failure, and adShow runs when the ad resumes.
     */
    fun initInnerScreenAdLoad(
        activity: Activity,
        adId: String,
        callback: ((Boolean) -> Unit)?,
        adShow: (() -> Unit)?
    ) {
        val adHelper = AdHelper(AdRequest().apply {
            this.activity = activity
            placement = adId
        })
        adHelper.setAdListener(object : AdListener4() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                // Sets adLoaded even when the timer has already fired, so the timer's check and
                // this path stay consistent.
                synchronized(adLock) {
                    //开启了超时机制 并且还未出现过超时回调
                    if (!adTimedOut.get()) {
                        //取消定时器
                        cancelTimeout()
                        // The loaded helper, the callback and the activity are passed on to
                        // AdLoadedShowHandler once the user info is queried.
                        DataCenter.getInstance().queryUserInfo(
                            AdLoadedShowHandler(adHelper, this@DramaMainPresenter, callback, activity)
                        )
                    }
                    adLoaded.set(true)
                }
            }

            // adShow is invoked each time the ad resumes, with no check against the timeout flags.
            override fun onAdResumed() {
                super.onAdResumed()
                adShow?.invoke()
            }

            override fun onAdFailed(p0: String?) {
                super.onAdFailed(p0)
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + p0
                synchronized(adLock) {
                    //开启了超时机制 并且还未出现过超时回调
                    if (!adTimedOut.get()) {
                        //取消定时器
                        cancelTimeout()
                        // curMillis is used only for the message text; duration is measured from
                        // startTime.
                        val curMillis = System.currentTimeMillis()
                        val duration = System.currentTimeMillis() - startTime
                        // The failure report is padded out to timeoutMillis after startTime. For
                        // example, with timeoutMillis 3000 and startTime 1200 ms ago, diff is 1800
                        // and callback(false) runs 1800 ms later. If startTime is still 0,
                        // duration is the whole epoch time, diff is negative and the callback runs
                        // at once.
                        val diff = timeoutMillis - duration
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                        (StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ) + TimeUtils.millis2String(startTime)
                                + StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ) + TimeUtils.millis2String(curMillis)
                                + StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ) + diff
                                + StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ))
                        if (diff > 0) {
                            ThreadUtils2.postMainDelayed(
                                { callback?.invoke(false) },
                                diff
                            )
                        } else {
                            callback?.invoke(false)
                        }
                    }
                    adLoaded.set(true)
                }
            }

            override fun onAdError(p0: ApiResult?) {
                super.onAdError(p0)
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                (StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + p0?.message)
                // An error reports failure at once, with no delay, provided the timer has not
                // fired yet.
                synchronized(adLock) {
                    if (!adTimedOut.get()) {
                        cancelTimeout()
                        callback?.invoke(false)
                    }
                    adLoaded.set(true)
                }
            }
        })
        DataCenter.getInstance().queryUserInfo(loadInnerScreenAdCallback(adHelper))
    }

    /**
     * Arms the timeout for the inner-screen ad. It clears adTimedOut and disposes any earlier
     * timer, then reads firstAdTimeoutSec from the user info. If that value is null or not above
     * 0, no timer is made and the ad callbacks always report. adLoaded is not cleared here, so
     * after any earlier inner-ad callback the timer only sets adTimedOut.
     */
    fun startInnerAdTimer(timeoutCallback: (() -> Unit)?) {
        adTimedOut.set(false)
        if (timeoutDisposable != null) {
            timeoutDisposable?.dispose()
        }
        DataCenter.getInstance().queryUserInfo { adConfig ->
            //获取超时时间配置
            var timeout = 0.0
            if (adConfig?.firstAdTimeoutSec != null) {
                timeout = adConfig.firstAdTimeoutSec
            }
            // The check uses the double, but the timer uses toLong, which truncates: 2.7 gives 2
            // seconds, and 0.5 passes the check but gives a zero-second timer.
            if (timeout > 0) {
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                (StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + timeout + "")
                //开启计时器
                timeoutDisposable = Observable.timer(timeout.toLong(), TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Runs on the main thread. timeoutCallback fires only if no ad callback
                        // has come in yet. Setting adTimedOut afterwards makes any later load,
                        // failure or error skip its callback.
                        synchronized(adLock) {
                            if (!adLoaded.get()) {
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                )
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                )
                                //广告还未出来  进行超时处理
                                timeoutCallback?.invoke()
                            }
                            adTimedOut.set(true)
                        }
                    }
            }
        }
    }

    private fun queryNewUserTip(callback: ((Boolean) -> Unit)?) {
        // Wraps the callback so that a null callback silently drops the tip result.
        DataCenter.getInstance().queryNewUserTip(checkNewUserTipCallback(callback))
    }

    /**
     * Both the success and failure handlers get the same addCash flag and this presenter.
     */
    fun receiveAward(addCash: Boolean = false) {
        DataCenter.getInstance().loadCarousel(
            ReceiveAwardHandler(
                addCash,
                this@DramaMainPresenter
            ),
            ReceiveAwardFailureHandler(addCash, this@DramaMainPresenter)
        )
    }

    /**
     * Disposing does not reset adTimedOut, so a timer that has already fired still blocks the ad
     * callbacks until startInnerAdTimer runs again.
     */
    fun cancelTimeout() {
        if (timeoutDisposable != null) {
            timeoutDisposable!!.dispose()
        }
    }

    /**
     * Two lookups happen in a row: the tab index first, then the operate mode, and
     * RequestTabCallback gets both.
     */
    fun requestTab() {
        DataCenter.getInstance().queryTabIndex { tabIndex ->
            OperateModeUtil.getInstance().getOperateMode(RequestTabCallback(this@DramaMainPresenter, tabIndex))
        }
    }

    /**
     * The tip result is dropped once destroy has cleared dialogHost.
     */
    fun checkNewUserTip() {
        queryNewUserTip { showNewUserTip: Boolean ->
            if (dialogHost != null) {
                dialogHost?.showNewUserTip(showNewUserTip)
            }
        }
    }


    /**
     * pause and resume do nothing, and the ad timers and loads keep running.
     */
    override fun pause() {

    }

    override fun resume() {

    }

    /**
     * Only the dialog host is released. Callbacks that are still pending find it null and skip
     * their dialog work.
     */
    override fun destroy() {
        dialogHost = null
    }

    /**
     * Reports true only when the mode is MODE_LOTTERY_WITHDRAW.
     */
    fun checkNeedShowFloatWindow(callback: (Boolean) -> Unit) {
        OperateModeUtil.getInstance().getOperateMode(needShowFloatWindowCallback(callback))
    }

    fun showNewUserRedPocket(
        isStart: Boolean,
    ) {
        // Does nothing when no host is attached.
        if (dialogHost != null) {
            dialogHost?.showNewUserRedPocketDialog(isStart)
        }
    }

    /**
     * Chooses the start-up path from the operate mode. MODE_VIP does nothing beyond its two decode
     * calls, and a code that matches no branch does nothing at all.
     */
    fun startMainFlow(activity: Activity) {
        OperateModeUtil.getInstance().getOperateMode { code ->
            when (code) {
                OperateModeUtil.MODE_NORMAL -> {
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    DataCenter.getInstance().getWithdrawGuideTest(StartMainFlowCodeHandler(this@DramaMainPresenter,activity))
                }

                OperateModeUtil.MODE_WEAK_NET -> {
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    checkNewUserTip()
                }

                OperateModeUtil.MODE_BIG_CASHBACK -> {
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    // If the stored usage is not from today, user info is refreshed first and
                    // StartMainFlowCallback2 takes over; otherwise the new-user tip check runs
                    // straight away.
                    if (!UsageCacheStore.isToday()) {
                        //当前不是今天
                        DataCenter.getInstance().refreshUserInfo(StartMainFlowCallback2(this@DramaMainPresenter))
                    } else {
                        checkNewUserTip()
                    }
                }

                // The new-user red-pocket decision is handed to StartMainFlowCallback along with
                // the activity.
                OperateModeUtil.MODE_LOTTERY_WITHDRAW -> {
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    //首先判断是否是新用户
                    UserUtil.needShowNewUserRedPocket(StartMainFlowCallback(this@DramaMainPresenter,activity)
                    )
                }

                OperateModeUtil.MODE_VIP -> {
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                }
            }
        }
    }

    /**
     * 检查是否展示浮窗的
     */
    fun checkShowFloatWindow() {
        // Only MODE_LOTTERY_WITHDRAW goes on to the new-user guide check; every other mode does
        // nothing.
        OperateModeUtil.getInstance().getOperateMode { code ->
            if (code == OperateModeUtil.MODE_LOTTERY_WITHDRAW) {
                UserUtil.needShowNewUserGuide(CheckShowFloatWindowHandler(this@DramaMainPresenter))
            }
        }
    }

    /**
     * 内页预下载
     */
    fun preloadDrama(activity: Activity) {
        // The mode lookup result goes to PreLoadDramaAHandler, which also holds the activity.
        OperateModeUtil.getInstance().getOperateMode(
            PreLoadDramaAHandler(activity)
        )
    }

    /** Loads the inner-screen ad once the ad config is at hand. */
    private fun loadInnerScreenAdCallback(adHelper: AdHelper): (UserInfo2.AdConfig?) -> Unit = { adHelper.loadAd() }

    /**
     * Passes the boolean through unchanged, and does nothing when callback is null.
     */
    private fun checkNewUserTipCallback(callback: ((Boolean) -> Unit)?): (Boolean) -> Unit = { callback?.invoke(it) }

    /** The float window goes with operate mode 4, as [checkShowFloatWindow] does. */
    private fun needShowFloatWindowCallback(callback: (Boolean) -> Unit): (Int) -> Unit = { callback(it == OperateModeUtil.MODE_LOTTERY_WITHDRAW) }
}
