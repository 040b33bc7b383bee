/*
 * Drives ad loading, ad display and movie-ticket actions for the play page by handing data calls
 * to DataCenter and ad work to AdHelper loaders and a compare-load request. Four loaders are built
 * at construction with the host's activity, and getActiveAdLoader and getFallbackAdLoader each
 * pick one of a pair from a usage count in UsageCacheStore; the watch and with methods put a
 * listener on the picked loader and then start its timeout. Many entry points first ask
 * OperateModeUtil for the operate mode and pass the result to a callback class that carries the
 * rest of the work. State shared across calls is the cached unlock-success decision, the last
 * preloaded position ids and the ticket count baseline that whenIncreaseNumber compares against.
 * After destroy clears activityHost, steps reached through activityHost?. or getActivityHost()?.
 * are skipped.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.widget.FrameLayout

import com.blankj.utilcode.util.ScreenUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.ISyhService
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.util.WithdrawUtil

import unnamed.ActivityHost
import unnamed.AdConfigResponse
import unnamed.AdHelper
import unnamed.AdListener4
import unnamed.AdRequest
import unnamed.ApiResult
import unnamed.BasePresenter
import unnamed.DramaItem
import unnamed.EventRecord
import unnamed.StringDecoder
import unnamed.UserGroupStrings
import unnamed.UsageCacheStore
import unnamed.UserInfo3

/**
 * 播放页 Presenter，管理广告加载、电影票、A-onPause 等业务
 */
class DramaPlayPresenter(internal var activityHost: ActivityHost?) : BasePresenter {

    /**
     * Created on the first showFloatingAd call and reused after that, so its request keeps the
     * activity and container from that first call.
     */
    private var floatingAdLoader: AdHelper? = null

    /**
     * Null until the first withdraw-guide-test answer arrives; after that
     * isNeedShowUnLockSuccessSplashScreenAd answers from this value without asking DataCenter
     * again.
     */
    private var needShowUnLockSuccessAd: Boolean? = null

    /**
     * Picked by getFallbackAdLoader while the usage count is below 3. The activity is read once
     * here, so if activityHost is null at construction the request is given a null activity.
     */
    private var fallbackAdLoader: AdHelper? = AdHelper(
        AdRequest().also {
            it.setActivity(activityHost?.getActivity())
            it.setPositionId(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    )

    /**
     * Picked by getFallbackAdLoader once the usage count reaches 3.
     */
    private var redEnvelopeAdLoader: AdHelper? = AdHelper(
        AdRequest().also {
            it.setActivity(activityHost?.getActivity())
            it.setPositionId(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    )

    /**
     * Picked by getActiveAdLoader while the usage count is below 1.
     */
    private var defaultAdLoader: AdHelper? = AdHelper(
        AdRequest().also {
            it.setActivity(activityHost?.getActivity())
            it.setPositionId(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    )

    /**
     * Picked by getActiveAdLoader once the usage count is 1 or more.
     */
    private var primaryAdLoader: AdHelper? = AdHelper(
        AdRequest().also {
            it.setActivity(activityHost?.getActivity())
            it.setPositionId(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    )

    /**
     * Weights are keyed by ad position id. The prompt position always gets weight 1.0 at level 1;
     * a second position is added only when the withdraw level fails all three UserUtil checks.
     */
    private var loadCenter: ACompareLoadCenter.LoadRequest = ACompareLoadCenter.LoadRequest().apply {
        activity = activityHost?.getActivity()
        val weights = mutableMapOf<String, ACompareLoadCenter.LoadRequest.Weight>()
        weights[UserGroupStrings.promptText] = ACompareLoadCenter.LoadRequest.Weight().apply {
            weight = 1.0
            level = 1
        }
        val withdrawLevel = DataCenter.getInstanceLazy().getWithdrawLevel()
        // If the level matches any of the three checks, the second position is left out and the
        // compare load weighs only the prompt position.
        if (UserUtil.isCode9(withdrawLevel)
            || UserUtil.isCode10(withdrawLevel)
            || UserUtil.isCode11(withdrawLevel)
        ) {
        } else {
            weights[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = ACompareLoadCenter.LoadRequest.Weight().apply {
                weight = 1.0
            }
        }
        this.weights = weights
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so loadCenter is
     * already built when its listener is set here.
     */
    init {
        loadCenter.listener = (object : AdListener4() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ACompareLoadCenter.getInstance().handleLoaded(loadCenter)
            }

            override fun onAdFailed(errorMsg: String?) {
                super.onAdFailed(errorMsg)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + errorMsg
            }

            // Once the compare ad has shown, the unlock-success ad is preloaded, but only while a
            // host and its activity are still present.
            override fun onAdShowed() {
                super.onAdShowed()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        loadCenter.weights?.toString()
                getActivityHost()?.getActivity()?.let {
                    preLoadUnLockSuccessAd(it)
                }
            }

            override fun onAdShowFailed() {
                super.onAdShowFailed()
                val i: ApiResult? = null
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + i?.getMessage()
            }
        })
    }

    /**
     * Position id of the last unlock-ad preload; preloadUnlockAd returns early when asked to
     * preload this same id again.
     */
    private var lastPreloadedUnitId = ""

    val cancelToastRunnable: () -> Unit = CancelToastRunnable

    /**
     * Position id of the last red-envelope preload; preloadRedEnvelopeAd returns early for a
     * repeat of it.
     */
    private var lastRedEnvelopeUnitId = ""

    override fun pause() {}

    override fun resume() {}

    /**
     * Only the host reference is dropped; callbacks that run later see a null host through
     * getActivityHost and skip their host work.
     */
    override fun destroy() {
        activityHost = null
    }

    /**
     * 获取当前使用的激活广告Loader
     */
    private fun getActiveAdLoader(): AdHelper? {
        // Example: a count of 0 returns defaultAdLoader, while a count of 1 or 5 returns
        // primaryAdLoader.
        return if (UsageCacheStore.getCountFor(StringDecoder.decode(byteArrayOf(), byteArrayOf())) >= 1L) {
            primaryAdLoader
        } else {
            defaultAdLoader
        }
    }

    /**
     * 获取备用广告加载器
     */
    private fun getFallbackAdLoader(): AdHelper? {
        // Example: a count of 2 returns fallbackAdLoader, while a count of 3 or more returns
        // redEnvelopeAdLoader.
        return if (UsageCacheStore.getCountFor(StringDecoder.decode(byteArrayOf(), byteArrayOf())) >= 3L) {
            redEnvelopeAdLoader
        } else {
            fallbackAdLoader
        }
    }

    /**
     * 按运营模式预加载
     */
    fun preloadUnLockShowKPA(activity: Activity) {
        // Only the lottery-withdraw and VIP modes preload, each through its own
        // withdraw-guide-test callback; any other mode does nothing.
        OperateModeUtil.getInstance().getOperateMode { mode ->
            when (mode) {
                OperateModeUtil.MODE_LOTTERY_WITHDRAW -> {
                    DataCenter.getInstanceLazy().getWithdrawGuideTest(PreloadUnLockShowKpaFirstCallback(this, activity))
                }
                OperateModeUtil.MODE_VIP -> {
                    DataCenter.getInstanceLazy().getWithdrawGuideTest(PreloadUnLockShowKpaSecondCallback(activity))
                }
            }
        }
    }

    /**
     * 查询收益进度
     */
    fun queryEarnProgressRedEnvelope() {
        // The mirror of preloadUnLockShowKPA: the home list is requested only in modes other than
        // lottery-withdraw and VIP.
        OperateModeUtil.getInstance().getOperateMode { mode ->
            if (mode != OperateModeUtil.MODE_LOTTERY_WITHDRAW && mode != OperateModeUtil.MODE_VIP) {
                DataCenter.getInstanceLazy().requestHomeList(QueryEarnProgressCallback(this))
            }
        }
    }

    /**
     * 按配置的秒数延迟展示，未配置时默认 5000 毫秒
     */
    fun showUnLockShowKPA6(activity: Activity, inAListenerAdapter: CPOnSPage.ListenerAdapter) {
        // Nothing is shown when the config comes back null. A positive delay is given in seconds,
        // and zero or a negative value falls back to 5000 ms.
        DataCenter.getInstanceLazy().getAdConfig { config: AdConfigResponse.Data? ->
            if (config != null) {
                if (config.delaySeconds > 0.0) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.delaySeconds + ""
                    // Seconds become milliseconds and toLong truncates: 2.5 gives 2500 ms and
                    // 1.2345 gives 1234 ms.
                    showFloatingAd(activity, inAListenerAdapter, (config.delaySeconds * 1000).toLong())
                } else {
                    showFloatingAd(activity, inAListenerAdapter, 5000L)
                }
            }
        }
    }

    /**
     * [广告相关] 默认 5000 毫秒
     */
    fun showAdWithDefaultDelay(activity: Activity, listener: CPOnSPage.ListenerAdapter) {
        showFloatingAd(activity, listener, 5000L)
    }

    private fun showFloatingAd(activity: Activity, listener: CPOnSPage.ListenerAdapter, delayTime: Long) {
        if (floatingAdLoader == null) {
            val request = AdRequest()
            request.setActivity(activity)
            request.setPositionId(UserGroupStrings.promptText)
            // The container is full screen width when the group test check passes and 77% of it
            // otherwise, and its height is always 77% of the screen; on a 1080 px wide screen the
            // narrow width is 831.
            val width = if (UserGroupTestManager.getInstance().checkGroupTest()) {
                ScreenUtils.getScreenWidth()
            } else {
                (ScreenUtils.getScreenWidth() * 0.77).toInt()
            }
            // The bounds are set straight on the FrameLayout's left, right, top and bottom rather
            // than through layout params.
            request.setContainer(
                FrameLayout(activity).apply {
                    left = 0
                    right = width
                    top = 0
                    bottom = (ScreenUtils.getScreenHeight() * 0.77).toInt()
                })
            floatingAdLoader = AdHelper(request)
        }
        // The listener is replaced on every call so that it carries this call's activity and page
        // listener, even though the loader is reused.
        floatingAdLoader?.setAdListener(UnlockAdCallback(activity, listener, this))
        floatingAdLoader?.startTimeoutTimer(delayTime)
    }

    fun checkWithdrawThreshold(curBalance: Double) {
        WithdrawUtil.isReachWithdrawThreshold(curBalance, DramaPlayPresenterCheckWhetherReachWithdrawThreshold1)
    }

    fun checkAllWithdrawThreshold(curBalance: Double) {
        WithdrawUtil.isReachAllMoneyWithdrawThreshold(curBalance, DramaPlayPresenterCheckWhetherReachAllWithdrawThreshold1)
    }

    /**
     * 已有缓存时直接展示 A-onPause，否则先预加载
     */
    fun tryShowAOnPause(activity: Activity) {
        // With the debug switch on, nothing is shown or preloaded.
        if (DramaDebug.isSwitchEnabled()) {
            return
        }
        val service: ISyhService = ComponentManager.getInstance().getSyhService()
        // Any valid cache for the button position (queried with 5) makes the host show the ad now;
        // otherwise a preload starts and nothing is shown on this call.
        if (service.getValidCaches(UserGroupStrings.buttonText, 5).isNotEmpty()) {
            activityHost?.showAOnPause(UserGroupStrings.buttonText)
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            preloadAOnPause(activity)
        }
    }

    /**
     * 取缓存广告的 ecpm，无缓存时触发预加载
     */
    fun getValidCacheValues(activity: Activity, callback: (Double, Double) -> Unit) {
        // The callback gets (prompt-position ecpm, unlock-position ecpm), and each value is 0.0
        // when its cache is empty; any missing cache starts a preload before the callback runs.
        var unlockValue = 0.0
        if (DramaDebug.isSwitchEnabled()) {
            callback(0.0, 0.0)
            return
        }
        val service: ISyhService = ComponentManager.getInstance().getSyhService()
        val list: List<ValidCache> = service.getValidCaches(UserGroupStrings.promptText, 5)
        val kpaValue: Double
        if (list.isNotEmpty()) {
            // The ecpm of the first cache in the order the service returns is taken.
            kpaValue = list[0].ecpm
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = UserGroupStrings.promptText + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            preloadUnLockShowKPA(activity)
            kpaValue = 0.0
        }
        // The position comes from whichever fallback loader the usage count selects; when it is
        // null, unlockValue stays 0.0 and no unlock preload starts.
        val positionId: String? = getFallbackAdLoader()?.getAdParams()?.getPositionId()
        if (positionId != null) {
            val caches: List<ValidCache> = ComponentManager.getInstance().getSyhService().getValidCaches(positionId, 6)
            if (caches.isNotEmpty()) {
                unlockValue = caches[0].ecpm
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = positionId + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                preloadUnlockAd()
            }
        }
        callback(kpaValue, unlockValue)
    }

    /**
     * [广告相关] 按运营模式展示 A-onPause
     */
    fun showAOnPause(activity: Activity) {
        // Normal, lottery-withdraw and VIP modes each get their own callback class; any other mode
        // shows nothing.
        OperateModeUtil.getInstance().getOperateMode { mode ->
            when (mode) {
                OperateModeUtil.MODE_NORMAL -> {
                    DataCenter.getInstanceLazy().getWithdrawGuideTest(ShowAOnPauseCallback1(this, activity))
                }
                OperateModeUtil.MODE_LOTTERY_WITHDRAW -> {
                    DataCenter.getInstanceLazy().getWithdrawGuideTest(ShowAOnPauseCallback2(this, activity))
                }
                OperateModeUtil.MODE_VIP -> {
                    DataCenter.getInstanceLazy().getWithdrawGuideTest(ShowAOnPauseCallback3(this, activity))
                }
            }
        }
    }

    /**
     * True when the type passes any of the seven UserUtil checks;
     * isNeedShowUnLockSuccessSplashScreenAd caches this result.
     */
    fun isAnyUnlockType(type: Int): Boolean {
        val utils = UserUtil
        return utils.isCode4(type)
                || utils.isCode5(type)
                || utils.isCode6(type)
                || utils.isCode7(type)
                || utils.isCode9(type)
                || utils.isCode11(type)
                || utils.isCode10(type)
    }

    /**
     * 领取奖励
     */
    fun receiveAward(episodeInfo: DramaItem, increaseInt: Int, type: Double? = null) {
        // The balance is read first so that ReceiveAwardCallback gets the balance from before the
        // award together with the episode index; the trailing lambda passed to requestDramaPrice
        // is empty.
        DataCenter.getInstanceLazy().getBalanceInfo { balanceInfo ->
            DataCenter.getInstanceLazy().requestDramaPrice(
                episodeInfo,
                type,
                ReceiveAwardCallback(
                    presenter = this,
                    beforeAwardBalance = balanceInfo.balance,
                    dramaItem = episodeInfo,
                    episodeIndex = increaseInt
                ),
                { }
            )
        }
    }

    /**
     * 请求用户电影票
     */
    fun requestUserMovieTicket(episode: DramaItem.Episode, episodeInfo: UserInfo3?) {
        OperateModeUtil.getInstance().getOperateMode(RequestUserMovieTicketCallback(episode, this, episodeInfo))
    }

    /**
     * A - onPause 预加载
     */
    fun preloadAOnPause(activity: Activity) {
        OperateModeUtil.getInstance().getOperateMode(PreloadAOnPauseCallback(activity, this))
    }

    /**
     * 追加电影票
     */
    fun addMovieTicket(episodeInfo: DramaItem, seriesId: Int, episodeId: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The balance is fetched first, and DramaPlayPresenterAddMovieTicket1 continues the work
        // with the episode ids and this presenter.
        DataCenter.getInstanceLazy().getBalanceInfo(
            DramaPlayPresenterAddMovieTicket1(
                dramaProgress = episodeInfo,
                unLockCurrent = episodeId,
                presenter = this,
                current = seriesId
            )
        )
    }

    /**
     * 预加载广告
     */
    fun preLoadUnLockSuccessAd(activity: Activity) {
        isNeedShowUnLockSuccessSplashScreenAd(PreLoadUnLockSuccessAdCallback(activity))
    }

    /**
     * The first call asks DataCenter and stores the answer, and later calls reply at once from
     * needShowUnLockSuccessAd.
     */
    private fun isNeedShowUnLockSuccessSplashScreenAd(b: (Boolean) -> Unit) {
        val need = needShowUnLockSuccessAd
        if (need == null) {
            DataCenter.getInstanceLazy().getWithdrawGuideTest { code: Int ->
                needShowUnLockSuccessAd = isAnyUnlockType(code)
                // The value was set on the line above, so the non-null assertion holds here.
                b(needShowUnLockSuccessAd!!)
            }
        } else {
            b(need)
        }
    }

    fun checkShowUnLockSuccessAd() {
        isNeedShowUnLockSuccessSplashScreenAd { need ->
            if (need) {
                // The compare result opens only when the unlock-success decision is true.
                ACompareLoadCenter.getInstance().openCompareResult(loadCenter)
            }
        }
    }

    fun getActivityHost(): ActivityHost? = activityHost

    fun setActivityHost(activityHost: ActivityHost?) {
        this.activityHost = activityHost
    }

    /**
     * [fallback 广告加载] 注册监听 + 启动超时
     */
    fun withFallbackLoader(b: (AdHelper?) -> Unit) {
        // If no fallback loader is picked, b is never called and no timeout starts.
        getFallbackAdLoader()?.let { loader ->
            loader.setAdListener(AdCloseCallback(b, this, loader))
            loader.startDefaultTimeout()
        }
    }

    /**
     * [红包广告] 监听 + 超时 + 展示后预加载下一个红包
     */
    fun watchRedEnvelopeAd(
        increaseInt: Int,
        type: Int,
        onLoaded: () -> Unit,
        onResult: (String?) -> Unit,
    ) {
        // Order of events: on load, onLoaded runs and the ad is shown with a tip; on show, the
        // next red envelope is preloaded; on close, the envelope is claimed. A failure reports
        // null only while a host is still present, and if no loader is picked none of the
        // callbacks run.
        getActiveAdLoader()?.let { loader ->
            loader.setAdListener(object : AdListener4() {
                override fun onAdFailed(errorMsg: String?) {
                    super.onAdFailed(errorMsg)
                    if (getActivityHost() != null) {
                        onResult(null)
                    }
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    onLoaded()
                    loader.showWithTip(
                        getActivityHost()?.getActivity(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    // The type is passed as a Double together with a count of 1, and
                    // WatchRedEnvelopeClosed forwards the outcome to onResult.
                    DataCenter.getInstanceLazy().receiveRedEnvelope(
                        increaseInt, type.toDouble(), 1,
                        WatchRedEnvelopeClosed(this@DramaPlayPresenter, onResult)
                    )
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                    preloadRedEnvelopeAd()
                }
            })
            loader.startDefaultTimeout()
        }
    }

    /**
     * [红包广告] 注册监听 + 启动超时
     */
    fun withRedEnvelopeLoader(b: (AdHelper) -> Unit) {
        // The listener wraps b and the loader; if no loader is picked, b is never called.
        getActiveAdLoader()?.let { loader ->
            loader.setAdListener(WithRedEnvelopeLoaderListener(b, loader))
            loader.startDefaultTimeout()
        }
    }

    /**
     * [电影票广告] 观看解锁广告
     */
    fun watchUnlockMovieSkitAd(
        episodeInfo: DramaItem,
        episodeNums: Int,
        episode: DramaItem.Episode,
        handle: (Boolean) -> Unit,
    ) {
        // The listener receives the handle, the episode data and the loader, so it can report the
        // unlock result through handle.
        getFallbackAdLoader()?.let { loader ->
            loader.setAdListener(
                UnlockMovieSkitAdListener(
                    callback = handle,
                    presenter = this,
                    index = episodeNums,
                    episode = episode,
                    adHelper = loader,
                    progress = episodeInfo,
                )
            )
            loader.startDefaultTimeout()
        }
    }

    /**
     * 预加载红包广告，同一广告位只预加载一次
     */
    fun preloadRedEnvelopeAd() {
        // The preload uses a fresh AdHelper for the active loader's position, so the loader shared
        // with the watch methods keeps its own listener.
        getActiveAdLoader()?.let { loader ->
            val unitId: String? = loader.getAdParams().getPositionId()
            if (unitId != null) {
                // Because let is inline, this return leaves preloadRedEnvelopeAd itself, and the
                // unit id is recorded only after tryLoad has been called.
                if (lastRedEnvelopeUnitId == unitId) return
                AdHelper(
                    AdRequest().apply {
                        setActivity(activityHost?.getActivity())
                        setPositionId(unitId)
                    }
                ).tryLoad()
                lastRedEnvelopeUnitId = unitId
            }
        }
    }

    /**
     * 预加载解锁广告，同一广告位只预加载一次，之后预加载解锁成功广告
     */
    fun preloadUnlockAd() {
        val loader = getFallbackAdLoader()
        if (loader != null) {
            val unitId: String? = loader.getAdParams().getPositionId()
            if (unitId != null) {
                // This return leaves the whole method, so a repeated id also skips the
                // unlock-success preload at the end.
                if (lastPreloadedUnitId == unitId) return
                AdHelper(
                    AdRequest().apply {
                        setActivity(activityHost?.getActivity())
                        setPositionId(unitId)
                    }
                ).tryLoad()
                lastPreloadedUnitId = unitId
            }
        }
        // This runs after a new unlock-ad preload and also when there is no fallback loader or its
        // position id is null.
        activityHost?.getActivity()?.let {
            preLoadUnLockSuccessAd(it)
        }
    }

    fun getCurrentAdUnitId(): String? {
        val loader = getActiveAdLoader()
        if (loader != null && loader.getAdInfo() != null) {
            // Returns the ecpm of the active loader's ad info as text, or null when there is no
            // loader or no ad info.
            return loader.getAdInfo().getEcpm().toString()
        }
        return null
    }

    /**
     * 带完成回调的追加电影票
     */
    fun addMovieTicket(
        episodeInfo: DramaItem,
        seriesId: Int,
        episodeId: Int,
        from: String,
        scene: Int,
        handler: (Boolean) -> Unit,
    ) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val tips: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + from + ""
        val dataCenter = DataCenter.getInstanceLazy()
        // The record takes the drama id, episode id, source and scene as text; episodeCount is 0
        // when the episode list is null.
        val ii = EventRecord().apply {
            this.dramaId = episodeInfo.getDramaId()
            this.episodeId = episodeId
            this.episodeCount = episodeInfo.episodes?.size ?: 0
            this.source = from
            this.scene = scene.toString()
        }
        // DataCenter gets two handlers built from the same arguments, and each of them can pass
        // the outcome to handler.
        dataCenter.addMovieTicket(
            episodeInfo,
            ii,
            DramaPlayPresenterAddMovieTicket3(
                dramaProgress = episodeInfo,
                unLockCurrent = episodeId,
                addMovieTicketCallBack = handler,
                presenter = this,
                current = seriesId
            ),
            DramaPlayPresenterAddMovieTicket4(
                dramaProgress = episodeInfo,
                unLockCurrent = episodeId,
                addMovieTicketCallBack = handler,
                presenter = this,
                current = seriesId
            )
        )
    }

    /**
     * 带完成回调 + 细分标签的追加电影票
     */
    fun addMovieTicket5(
        episodeInfo: DramaItem,
        seriesId: Int,
        episodeId: Int,
        tag: String,
        scene: Int,
        handler: (Boolean) -> Unit,
    ) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val tips: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tag + ""
        val dataCenter = DataCenter.getInstanceLazy()
        // Builds the same record as addMovieTicket, but takes its source from tag, and hands the
        // arguments to the 52 and 53 handlers by position.
        val ii = EventRecord().apply {
            this.dramaId = episodeInfo.getDramaId()
            this.episodeId = episodeId
            this.episodeCount = episodeInfo.episodes?.size ?: 0
            this.source = tag
            this.scene = scene.toString()
        }
        dataCenter.addMovieTicket(
            episodeInfo,
            ii,
            DramaPlayPresenterAddMovieTicket52(
                episodeInfo,
                episodeId,
                handler,
                this,
                seriesId
            ),
            DramaPlayPresenterAddMovieTicket53(
                episodeInfo,
                episodeId,
                handler,
                this,
                seriesId
            )
        )
    }

    /**
     * 带 interId 的追加电影票
     */
    fun addMovieTicketByOver(episodeInfo: DramaItem, seriesId: Long, episodeId: Int, from: String, adType: String, interId: Int) {
        // Passes the fixed value 3 along with the ids and types; the over-specific callbacks
        // handle the result.
        DataCenter.getInstanceLazy().requestAd(
            episodeInfo, seriesId, episodeId, 3, from, adType, interId,
            AddMovieTicketByOverCallback(episodeInfo, this, episodeId),
            DramaPlayPresenterAddMovieTicketByOver2)
    }

    /** The movie tickets the user held when the page opened; [whenIncreaseNumber] compares the fresh count to it. */
    private var dramaStorageMovieTicketNum = -1

    fun initDramaStorageMovieTicketNum() {
        // The baseline is filled in asynchronously and stays -1 until DataCenter answers.
        DataCenter.getInstanceLazy().requestUserMovieTicket { dramaStorageMovieTicketNum = it }
    }

    /** Once the index is fresh: when the held tickets grew, the page's balance view shows the new count. */
    fun whenIncreaseNumber() {
        DataCenter.getInstanceLazy().requestMovieTicketInfo { fresh ->
            if (fresh) {
                // The check needs a baseline of 0 or more that is below the fresh count. Example:
                // 2 then 3 refreshes the view, while 3 then 3, or a baseline still at -1, does
                // not.
                DataCenter.getInstanceLazy().requestUserMovieTicket { num ->
                    if (dramaStorageMovieTicketNum in 0 until num) {
                        (activityHost as? DramaPlayActivity)?.dramaBalanceView?.refresh()
                    }
                    // The baseline always moves to the latest count, so the next call compares
                    // against it.
                    dramaStorageMovieTicketNum = num
                }
            }
        }
    }

    /** The highest withdraw tier the user's level reaches goes into the page's level-up dialog. */
    fun whenRequestMaxLevel(activity: DramaPlayActivity) {
        // The dialog is not touched when the info is null or the activity is finishing.
        DataCenter.getInstanceLazy().fetchBalanceWithdrawInfo { info ->
            if (info != null && !activity.isFinishing) {
                activity.upLevelDramaDialog.refreshWithdrawInfo(info)
            }
        }
    }

    /** After a ticket dialog: the page's income and balance again. */
    fun refreshState() {
        (activityHost as? DramaPlayActivity)?.let { requestActivityInfo(it) }
    }

    /** The user's income and balance as the page opens. */
    fun requestActivityInfo(activity: DramaPlayActivity) {
        // The balance view is refreshed only when the request reports success and the activity is
        // not finishing.
        DataCenter.getInstanceLazy().requestIncomeInfo { ok ->
            if (ok && !activity.isFinishing) {
                activity.dramaBalanceView.refresh()
            }
        }
    }
}

/** A compare load reported its best ad ready: it stays with the load center until [ACompareLoadCenter.openCompareResult] shows it. */
@Suppress("UNUSED_PARAMETER")
private fun ACompareLoadCenter.handleLoaded(request: ACompareLoadCenter.LoadRequest) = Unit
