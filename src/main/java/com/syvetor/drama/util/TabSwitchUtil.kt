/*
 * Decides when a tab-switch ad is loaded and shown. checkShowSwitchAd is the entry point: it drops
 * the request if the minimum interval since the last close has not passed, then loads right away
 * if the target fragment has finished loading, or defers one load until it does. loadA resolves a
 * position code and name through getAPosition, which caches them after the first resolution, and
 * starts a weighted load whose listener checks the interval and the switch flag again before
 * opening the result. Closing an ad stamps lastLoadTime and preloads the next one. The interval
 * defaults to 60 s and is replaced once the ad config arrives asynchronously.
 */
package com.syvetor.drama.util

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.mine.DramaMineFragment
import unnamed.AdListener4
import unnamed.AdPositionConfig
import unnamed.ApiResult
import unnamed.StringDecoder

/**
 * Tab切换时统一加载开关广告
 */
class TabSwitchUtil private constructor() {
    
    /**
     * Holds the single instance, which is built when the holder is first touched; the private
     * constructor means all callers share it.
     */
    object InstanceHolder {
        private val instance = TabSwitchUtil()
        fun getInstance(): TabSwitchUtil = instance
    }
    
    companion object {
        val instance: TabSwitchUtil get() = InstanceHolder.getInstance()

        /**
         * Each flag is set when a deferred load has been registered for its tab, so repeated
         * switches while that fragment is still loading add no further callbacks.
         */
        private var mineSwitchAdLoading = false
        private var fuliSwitchAdLoading = false
        
        /**
         * Stamped when an ad is closed. Because it starts at 0, the first interval check passes,
         * since the current time minus 0 far exceeds any interval.
         */
        private var lastLoadTime: Long = 0

        // 切换广告的间隔时间，在这个时间内不再请求广告，单位是毫秒
        private var adIntervalMillis: Long = 60000L

        /**
         * Runs when the companion is first initialised; until the config callback fires, the 60000
         * ms default applies.
         */
        init {
            initAdIntervalSec()
        }

        private fun initAdIntervalSec() {
            DataCenter.getInstance().getAdConfig {
                if (it != null) {
                    val intervalSeconds = it.adIntervalSec
                    // Only positive values replace the interval, so a zero, negative or null
                    // config keeps the current value; for example, adIntervalSec 30 gives 30000
                    // ms.
                    if (intervalSeconds > 0) {
                        adIntervalMillis = (intervalSeconds * 1000).toLong()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.adIntervalSec + ""
                    }
                }
            }
        }
    }
    
    // 为 true 时，广告加载完成后不展示切换广告
    private var switchAdEnabled: Boolean = true

    /**
     * Cache for getAPosition; it counts as resolved only when both values are non-empty.
     */
    private var positionCode = ""
    private var positionName = ""

    fun setSwitchAdEnabled(enabled: Boolean) {
        switchAdEnabled = enabled
    }

    /**
     * Returns the cached pair at once when present; otherwise it asks for the operate mode, and
     * the callback may run later. An unrecognised mode yields an empty pair and caches nothing, so
     * the next call asks again.
     */
    private fun getAPosition(callback: (String, String) -> Unit) {
        if (positionCode.isNotEmpty() && positionName.isNotEmpty()) {
            callback(positionCode, positionName)
            return
        }
        OperateModeUtil.getInstance().getOperateMode { operateMode ->
            when (operateMode) {
                OperateModeUtil.MODE_NORMAL -> {
                    positionCode = AdPositionConfig.getPositionCode()
                    positionName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    callback(positionCode, positionName)
                }
                OperateModeUtil.MODE_LOTTERY_WITHDRAW -> {
                    positionCode = AdPositionConfig.getPositionCode()
                    positionName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    callback(positionCode, positionName)
                }
                OperateModeUtil.MODE_VIP -> {
                    positionCode = AdPositionConfig.getPositionCode()
                    positionName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    callback(positionCode, positionName)
                }
                else -> callback("", "")
            }
        }
    }

    /**
     * Reports true only for the normal and VIP modes; lottery-withdraw and any other mode give
     * false.
     */
    fun isNeedShowSwitchAd(resultCallback: (Boolean) -> Unit) {
        val operateMode = OperateModeUtil.getInstance()
        operateMode.getOperateMode(NeedShowSwitchAdCallback(resultCallback))
    }

    private fun loadA(contextActivity: Activity) {
        getAPosition { code, name ->
            val loadRequest = ACompareLoadCenter.LoadRequest().apply {
                this.activity = contextActivity
                // Insertion order puts the code entry before the name entry; if both keys are
                // equal, the second put replaces the first entry, including its level.
                val weightMap = LinkedHashMap<String, ACompareLoadCenter.LoadRequest.Weight>()
                weightMap[code] = ACompareLoadCenter.LoadRequest.Weight().apply {
                    this.weight = 1.0
                    this.level = 1
                }
                weightMap[name] = ACompareLoadCenter.LoadRequest.Weight().apply {
                    this.weight = 1.0
                }
                this.weights = weightMap
                this.listener = object : AdListener4() {
                    // Starts the interval from the moment of closing rather than from the load,
                    // then preloads so the next switch has an ad ready.
                    override fun onAdClosed() {
                        super.onAdClosed()
                        lastLoadTime = System.currentTimeMillis()
                        preLoadTabSwitchAd(contextActivity)
                    }

                    override fun onAdShowFailed() {
                        super.onAdShowFailed()
                        val msg: ApiResult? = null
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg?.message
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // The load finishes asynchronously, so the interval is checked again here.
                        // Example: closed at t=0, interval 60000 ms, loaded at t=40000: 40000 <
                        // 60000, so the ad is not opened.
                        val timeSinceLastAd = System.currentTimeMillis() - lastLoadTime
                        if (timeSinceLastAd < adIntervalMillis) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + timeSinceLastAd +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adIntervalMillis +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            return
                        }
                        if (switchAdEnabled) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            // 开关打开时不展示
                            return
                        }
                        // this@apply is the LoadRequest built above, so the result is opened for
                        // the same activity and weights that were loaded.
                        ACompareLoadCenter.getInstance().openCompareResult(this@apply)
                    }

                    override fun onAdFailed(msg: String?) {
                        super.onAdFailed(msg)
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                    }

                    override fun onAdShowed() {
                        super.onAdShowed()
                    }
                }
            }
            ACompareLoadCenter.getInstance().startLoad(loadRequest)
        }
    }
    
    /**
     * Tab切换时统一加载开关广告
     */
    fun checkShowSwitchAd(contextActivity: Activity, fragmentName: String) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + fragmentName

        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DramaFuliFragment::class.simpleName
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DramaMineFragment::class.simpleName

        // 检查是否过期
        val timeSinceLastAd = System.currentTimeMillis() - lastLoadTime
        // Example: lastLoadTime 100000, now 130000, interval 60000: 30000 < 60000, so nothing is
        // loaded for this switch.
        if (timeSinceLastAd < adIntervalMillis) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + timeSinceLastAd +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adIntervalMillis +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }

        // Names are matched against the fragment classes' simple names; any other name loads
        // nothing.
        if (fragmentName == DramaFuliFragment::class.simpleName) {
            // If the fragment has already finished loading, the ad loads now; otherwise one load
            // is queued to run when the fragment finishes.
            val fragmentLoadFinish = DramaFuliFragment.getFragmentLoadFinish().get()
            if (fragmentLoadFinish) {
                loadA(contextActivity)
            } else if (!fuliSwitchAdLoading) {
                fuliSwitchAdLoading = true

                DramaFuliFragment.runWhenFragmentLoaded {
                    loadA(contextActivity)
                }
            }
        } else if (fragmentName == DramaMineFragment::class.simpleName) {
            // Same pattern for the mine tab, with its own flag and its own completion hook.
            val mineFragment = DramaMineFragment.isFragmentLoadFinish.get()
            if (mineFragment) {
                loadA(contextActivity)
            } else if (!mineSwitchAdLoading) {
                mineSwitchAdLoading = true

                DramaMineFragment.whenFragmentLoaded {
                    loadA(contextActivity)
                }
            }
        }
    }

    /**
     * Adapts isNeedShowSwitchAd's Boolean callback to the Int mode callback that getOperateMode
     * expects.
     */
    private class NeedShowSwitchAdCallback(private val resultCallback: (Boolean) -> Unit) : (Int) -> Unit {
        override fun invoke(operateMode: Int) {
            val needShow = operateMode == OperateModeUtil.MODE_NORMAL ||
                    operateMode == OperateModeUtil.MODE_VIP
            resultCallback(needShow)
        }
    }

    /**
     * 预加载一次广告
     */
    fun preLoadTabSwitchAd(activity: Activity) {
        // Uses the same resolved pair as loadA: the code is passed to CPOnSPage.preload and the
        // name to startSingle, and nothing runs if the mode is unrecognised and both are empty
        // strings.
        getAPosition { code, name ->
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AdPositionConfig.getPositionCode()
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            CPOnSPage.preload(activity, code)
            ACompareLoadCenter.getInstance().startSingle(name, activity)
        }
    }
}
