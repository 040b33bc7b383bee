/*
 * Loads several ad placements at the same time for one request and, once none is still loading,
 * picks the loaded ad whose eCPM times its weight is highest. startLoad builds one AdHelper per
 * entry of the request's weights map, records a CompareEntry in state 1 in the shared map keyed by
 * that LoadRequest, and starts a timeout. The helpers' load and failure callbacks feed
 * updateEntries, which marks each entry 2 or 3 and, once no entry is left in state 1, tells the
 * request's listener on the main thread whether a winner exists. openCompareResult later reruns
 * the same selection to show the winner, and unregister drops the request's entries.
 */
package com.syvetor.drama.a

import android.app.Activity
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.a.style.CPOnSPage
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.AdHelper
import unnamed.AdListener4
import unnamed.AdRequest
import unnamed.ApiResult
import unnamed.ThreadUtils2
import unnamed.DecimalMath
import unnamed.StringDecoder

/**
 * 对比加载中心：
 * 每个广告位有一个权重系数，用于该广告位结果的排名
 *
 * 所有广告位同时开始加载，全部完成后按 价格×权重 选出最优广告
 * 如果所有广告位都失败了，则返回请求失败
 */
class ACompareLoadCenter private constructor() {
    /**
     * Each LoadRequest maps to its comparison entries; the copy-on-write list lets callbacks
     * iterate while startLoad is still appending entries.
     */
    private val entriesByRequest = ConcurrentHashMap<LoadRequest, CopyOnWriteArrayList<CompareEntry>>()
    /**
     * Called from both onAdLoaded and onAdFailed, so success comes from whether the helper now has
     * an ad id, not from which callback fired. Example: placements A and B; A loads and becomes
     * state 2 while B is still 1, so nothing is notified; when B fails it becomes 3, no entry is
     * left in state 1, A is picked and notifyReady runs. If the request was unregistered, the
     * outer check makes the call do nothing.
     */
    private fun updateEntries(key: String, request: LoadRequest, helper: AdHelper) {
        if (entriesByRequest.containsKey(request)) {
            val entries = entriesByRequest[request]
            val ad = helper.getAdInfo()
            var success = false
            if (!TextUtils.isEmpty(ad.getAdId())) {
                success = true
                var resultMsg = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$key${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${ad.getEcpm()}"
            } else {
                var resultMsg = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$key"
            }
            if (null != entries) {
                // Stays true only if every other entry has left state 1; the entry for this helper
                // is matched by reference and updated in the same pass.
                var fulfilled = true
                for (entry in entries) {
                    if (helper == entry.request) {
                        entry.state = if (success) 2 else 3
                    } else if (entry.state == 1) {
                        fulfilled = false
                    }
                }
                //是否填充完毕
                if (fulfilled) {
                    var fulfilledMsg = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${request.weights}"
                    // The same weighted selection that openCompareResult uses later, so a non-null
                    // result here means at least one entry is in state 2 with a non-empty ad id.
                    val result = pickBestEntry(request)
                    if (null != result) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // Listener callbacks are delivered on the main thread, whichever thread
                        // the helper callback came on.
                        ThreadUtils2.runOnMainThreadNow { notifyReady(request) }
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        ThreadUtils2.runOnMainThreadNow { notifyFailed(request) }
                    }
                } else {
                    var pendingMsg = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${request.weights}"
                }
            }
        }
    }

    /**
     * forShow only changes which decode calls run; the selection is the same for load and show.
     * Entries are scanned in list order (the order startLoad added them), and only state 2 entries
     * with a non-empty ad id count.
     */
    private fun pickBestEntry(request: LoadRequest, forShow: Boolean = false): CompareEntry? {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (forShow) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        var weightsMsg = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${request.weights}"
        var best: CompareEntry? = null
        val entries = entriesByRequest[request]
        // A missing key or a null list leaves best as null, so callers treat an unregistered
        // request as having no winner.
        if (entriesByRequest.containsKey(request) && null != entries) {
            for (entry in entries) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val ri = entry.request
                if (entry.state != 2) {
                    continue
                }
                val ag = ri?.getAdInfo()
                // The ad id is checked again at selection time, so an entry marked successful
                // earlier is skipped if its ad info no longer has an id.
                if (null == ag || TextUtils.isEmpty(ag.getAdId())) {
                    continue
                }
                var entryMsg = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${entry.key}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${ag.getEcpm()}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${entry.weight?.weight}」"
                // The first qualifying entry becomes the winner without comparison.
                if (null == best) {
                    var firstMsg = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${entry.key}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${ag.getEcpm()}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${entry.weight?.weight}」"
                    best = entry
                } else {
                    val reqg = best.request?.getAdInfo()
                    val abPrice = reqg?.getEcpm()
                    val iPrice = ag.getEcpm()
                    // If either price is null the comparison is skipped and the current winner
                    // stays.
                    if (null != abPrice && null != iPrice) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // A null weight counts as 1.0. Example: price 10 with weight 1.2 scores
                        // 12, which beats price 11 with weight 1.0 scoring 11.
                        val abEcpm = DecimalMath.multiplyDouble(abPrice, best.weight?.weight ?: 1.0)
                        var abMsg = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${best.key}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$abPrice${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${best.weight?.weight}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$abEcpm」"
                        val iEcpm = DecimalMath.multiplyDouble(iPrice, entry.weight?.weight ?: 1.0)
                        var iMsg = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${entry.key}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$iPrice${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${entry.weight?.weight}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$iEcpm」"

                        // Strictly greater, so on a tie the entry that came earlier in the list
                        // keeps winning.
                        if (iEcpm > abEcpm) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            var winMsg = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${entry.key}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$iPrice${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${entry.weight?.weight}」"
                            best = entry
                        } else {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            var keepMsg = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${best.key}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$abPrice${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${best.weight?.weight}」"
                        }
                    }
                }
            }
        }

        if (null == best) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            var bestMsg = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${best.key}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${best.request?.getAdInfo()?.getEcpm()}」"
        }
        if (forShow) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return best
    }

    /**
     * 展示最优广告
     */
    fun openCompareResult(request: LoadRequest) {
        // Level DEFAULT_LEVEL opens CPOnSPage with the top activity, the placement key and the
        // request's listener; any other level shows the ad through its own helper. No winner, a
        // null weight, no top activity, a null key or a null helper all fall through to
        // notifyLoadError.
        val result = pickBestEntry(request, true)
        if (null != result) {
            val weight = result.weight
            if (null != weight) {
                val helper = result.request
                if (weight.level == LoadRequest.Weight.DEFAULT_LEVEL) {
                    val currentActivity = ActivityUtils.getTopActivity()
                    val id = result.key
                    if (null != currentActivity && null != id) {
                        // The top activity is fetched again for the start call; the earlier lookup
                        // only gates this branch.
                        var currentActivity1 = ActivityUtils.getTopActivity()
                        CPOnSPage.start(currentActivity1, id, request.listener)
                        return
                    }
                } else if (null != helper) {
                    // Shows through the request's activity, not the top activity used by the
                    // CPOnSPage branch.
                    helper.show(request.activity)
                    return
                }
            }
        }

        // Reached only when neither show path returned early.
        ThreadUtils2.runOnMainThreadNow { notifyLoadError(request) }
    }

    /**
     * After removal, late callbacks for this request are ignored by updateEntries and
     * pickBestEntry finds nothing for it.
     */
    fun unregister(request: LoadRequest) {
        entriesByRequest.remove(request)
    }

    /**
     * 开始加载广告
     */
    fun startLoad(request: LoadRequest, timeOutMs: Long? = null) {

        // An empty map reports failure at once. A null map skips both this branch and the loop
        // below, so no helper starts and the listener hears nothing.
        if (request.weights?.isEmpty() == true) {
            ThreadUtils2.runOnMainThreadNow { notifyEmpty(request) }
            return
        }
        // One helper and one entry per placement id; the map value carries both the weight and the
        // show level.
        request.weights?.entries?.forEach {
            val key = it.key
            val weight = it.value.weight
            val adRequest = AdRequest().apply {
                this.setActivity(request.activity)
                this.setPlacementId(key)
            }
            val helper = AdHelper(adRequest)

            // 加载结果参与对比，其余回调转发给请求方的监听
            helper.setAdListener(object : AdListener4() {
                // Show-time and reward callbacks are passed straight to the request's listener;
                // only load success and failure go through the comparison.
                override fun onAdShowed() {
                    super.onAdShowed()
                    request.listener?.onAdShowed()
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    request.listener?.onAdClicked()
                }

                // A load does not reach the listener directly; it only updates this placement's
                // entry, and the listener hears once all placements have finished.
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    var loadedMsg = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$key${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$weight"
                    updateEntries(key, request, helper)
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    request.listener?.onAdClosed()
                }

                // Failure goes through the same path as success; updateEntries marks it 3 because
                // the helper has no ad id.
                override fun onAdFailed(msg: String?) {
                    super.onAdFailed(msg)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    var failedMsg = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$key${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$weight"
                    updateEntries(key, request, helper)
                }

                override fun onRewardFinish() {
                    super.onRewardFinish()
                    request.listener?.onRewardFinish()
                }

                override fun onAdComplete() {
                    super.onAdComplete()
                    request.listener?.onAdComplete()
                }

                override fun onSkippedVideo() {
                    super.onSkippedVideo()
                    request.listener?.onSkippedVideo()
                }

                override fun onRewarded() {
                    super.onRewarded()
                    request.listener?.onRewarded()
                }

                override fun onAdShowFailed() {
                    super.onAdShowFailed()
                    request.listener?.onAdShowFailed()
                }

                override fun onAdError(error: ApiResult?) {
                    super.onAdError(error)
                    request.listener?.onAdError(error)
                }
            })

            // Reuses the request's list if present, so calling startLoad twice with the same
            // request appends to the same comparison.
            var entries = if (entriesByRequest.containsKey(request)) entriesByRequest[request] else CopyOnWriteArrayList<CompareEntry>()
            if (null != entries) {
                entries.add(CompareEntry().apply {
                    // State 1 is what updateEntries waits on before it picks a winner.
                    state = 1
                    this.request = helper
                    this.key = key
                    this.weight = it.value
                })
                // Writes the list into the map on every iteration; for an existing request it is
                // the same list instance.
                entriesByRequest[request] = entries
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            var startMsg = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$key"
            // The entry is already in the map before either timer call, so any callback they
            // trigger finds it. A null, zero or negative timeout uses the helper's default.
            if (null != timeOutMs && timeOutMs > 0L) {
                helper.startTimeoutTimer(timeOutMs)
            } else {
                helper.startDefaultTimeout()
            }
        }
    }

    /**
     * Loads one placement on its own with no listener set and no entry in the map, so its result
     * never reaches any LoadRequest or comparison.
     */
    fun startSingle(placementId: String, activity: Activity) {
        val adRequest = AdRequest().apply {
            this.setActivity(activity)
            this.setPlacementId(placementId)
        }
        val helper = AdHelper(adRequest)
        helper.tryLoad()
    }

    /**
     * 广告加载请求
     */
    open class LoadRequest {
        /**
         * key = 广告位id
         */
        var weights: Map<String, Weight>? = null
        /**
         * Receives the forwarded ad callbacks plus the combined onAdLoaded, onAdFailed or
         * onAdError from this class.
         */
        var listener: AdListener4? = null
        /**
         * Passed to every AdRequest and used when a non-CPOnSPage winner is shown.
         */
        var activity: Activity? = null

        /**
         * 权重
         */
        open class Weight {
            /**
             * 权重系数
             */
            var weight: Double = 1.0

            /**
             * 1：通过 CPOnSPage 展示
             * 其他：直接展示广告
             */
            var level: Int = -1
            /**
             * Prints the level and the weight factor for log output.
             */
            override fun toString(): String {
                return "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$level${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$weight)"
            }

            companion object {
                /**
                 * Only this level routes the winner to CPOnSPage; the default level of -1 shows
                 * the ad directly.
                 */
                const val DEFAULT_LEVEL = 1
            }
        }
    }


    /**
     * 结果的每一个对象存放
     */
    open class CompareEntry {

        /**
         * 广告请求状态
         * 0=未开始
         * 1=正在请求
         * 2=请求成功
         * 3=请求失败
         */
        var state = 0

        /**
         * 广告请求
         */
        var request: AdHelper? = null

        /**
         * 广告位key
         */
        var key: String? = null

        /**
         * 当前广告位权重
         */
        var weight: LoadRequest.Weight? = null
    }


    /**
     * Sent once every placement has finished and at least one produced a usable ad.
     */
    private fun notifyReady(request: LoadRequest) {
        val listener = request.listener
        listener?.onAdLoaded()
    }

    /**
     * Used when the request has no placements at all.
     */
    private fun notifyEmpty(request: LoadRequest) {
        val listener = request.listener
        listener?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * Used when every placement finished but none produced a usable ad.
     */
    private fun notifyFailed(request: LoadRequest) {
        val listener = request.listener
        listener?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * Show-time failure, reported as an ApiResult with code -1 instead of onAdFailed.
     */
    private fun notifyLoadError(request: LoadRequest) {
        val listener = request.listener
        listener?.onAdError(ApiResult(-1, StringDecoder.decode(byteArrayOf(), byteArrayOf())))
    }

    companion object {
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())


        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls to getInstance share
         * one instance and one entry map.
         */
        private val INSTANCE by lazy { ACompareLoadCenter() }

        /**
         * 获取单例
         */
        fun getInstance() = INSTANCE
    }
}
