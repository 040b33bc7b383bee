/*
 * Fetches short dramas by id, by page or as a whole catalogue, converts each SDK DPDrama into a
 * DramaScript through the companion converter, and builds a drama detail widget from a
 * DramaScript. The by-id requests retry failures 200 ms apart through a Handler and counter per
 * request kind, both shared by every call on the same instance. Starting a new by-id request
 * cancels any retry of that kind still pending. Loading the full catalogue chains page requests
 * recursively until an empty page comes back.
 */
package com.hh.pangle.loader

import android.os.Handler
import android.view.View
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPWidgetFactory
import unnamed.DramaDetailListener
import unnamed.DramaDetailWidget
import unnamed.DramaScript
import unnamed.StringDecoder

class DramaLoader() {



    /**
     * Runs the delayed retries of requestDrama2. Its callback consumes messages without acting, so
     * only posted Runnables do work. It is created lazily with the Looper of the thread that first
     * uses it, so that thread must have one.
     */
    private val requestDramaDramaIdRetryCountHandler: Handler by lazy {
        Handler { msg ->
            true
        }
    }

    /**
     * Plays the same role for requestDramas, kept apart so that cancelling one kind's pending
     * retry leaves the other's intact.
     */
    private val requestDramaDramaIdsRetryCountHandler by lazy {
        Handler { msg -> true }
    }

    companion object converter {

        /**
         * Copies the SDK drama's fields into a new DramaScript and keeps the DPDrama itself in
         * csjDpDrama, which createDramaDetailWidget later casts back. A null input gives null.
         */
        fun toDramaItem(dpDrama: DPDrama?): DramaScript? {
            dpDrama?.let {
                return DramaScript().apply {
                    this.dramaId = it.id
                    this.title = it.title
                    this.coverImage = it.coverImage
                    this.playStatus = it.status
                    this.totalEpisodes = it.total
                    this.currentEpisode = it.index
                    this.type = it.type
                    this.description = it.desc
                    this.scriptName = it.scriptName
                    this.scriptAuthor = it.scriptAuthor
                    this.csjDpDrama = it
                }
            }
            return null
        }
    }



    /**
     * Delivers the DramaScript for one id, or null when the SDK returns no drama or the retries
     * run out.
     */
    fun requestDrama2(dramaId: Long, callback:(DramaScript?)->Unit) {
        // Cancels a retry still pending from an earlier call so it cannot fire alongside this
        // request.
        requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)
        DPSdk.factory().requestDrama(listOf(dramaId), object : IDPWidgetFactory.DramaCallback {
            override fun onSuccess(
                dpDrama: List<DPDrama?>?,
                p1: Map<String?, Any?>?
            ) {
                // A success resets the shared counter, so the next failure starts a fresh run of
                // retries.
                dramaRetryCount = 0
                requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)
                if (dpDrama != null && dpDrama.isNotEmpty()) {
                    callback(
                        dpDrama[0]?.let {
                            converter.toDramaItem(it)
                        } ?: null)
                    return
                }
                callback(null)
            }

            override fun onError(code: Int, msg: String?) {
                // The counter goes up after each fired retry. Failures seen at 0, 1 and 2 schedule
                // another try; the one seen at 3 reports null and resets the counter to 0.
                if (dramaRetryCount < 3) {
                    requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)
                    requestDramaDramaIdRetryCountHandler.postDelayed({
                        requestDrama2(dramaId, callback)
                        dramaRetryCount++
                    }, 200)
                } else { // 重试3次后不再重试
                    requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)
                    dramaRetryCount = 0
                    callback(null)
                }
            }
        })
    }

    /**
     * Fetches one catalogue page. Errors and null results arrive as an empty list through
     * DramaListCallback.
     */
    fun requestAllDramaPage(page:Int, size:Int, callback:(List<DramaScript>)->Unit) {
        DPSdk.factory()
            .requestAllDrama(page, size, true, DramaListCallback(callback))
    }

    /**
     * Batch form of requestDrama2 with its own counter and handler. It converts every returned
     * drama and reports an empty list once the retries run out.
     */
    fun requestDramas(
        dramaIds:List<Long>, callback: (List<DramaScript>) -> Unit
    ) {
        requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)

        DPSdk.factory().requestDrama(dramaIds, object : IDPWidgetFactory.DramaCallback {
            override fun onSuccess(dpDramas: List<DPDrama>?, dpLogData: Map<String, Any>?) {
                dramaIdsRetryCount = 0
                requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
                if (dpDramas != null) {
                    callback(
                        dpDramas.mapNotNull{
                            converter.toDramaItem(it)
                        }
                    )
                    return
                }
                callback(emptyList())
            }

            override fun onError(code: Int, msg: String?) {
                if (dramaIdsRetryCount < 3) {
                    requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
                    requestDramaDramaIdsRetryCountHandler.postDelayed({
                        requestDramas(dramaIds, callback)
                        dramaIdsRetryCount++
                    }, 200)
                } else {
                    dramaIdsRetryCount = 0
                    requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
                    callback(emptyList())
                }
            }
        })
    }

    /**
     * Loads the whole catalogue into a fresh list, starting at page 1.
     */
    fun requestAllDrama2(callback:(List<DramaScript>)->Unit){
        requestAllDrama(1, mutableListOf(), callback)
    }

    /**
     * Retry counters for requestDrama2 and requestDramas; each is reset to 0 on success or when
     * its retries give up.
     */
    private var dramaRetryCount = 0
    private var dramaIdsRetryCount = 0


    // Requests pages one after another until an empty page arrives, then hands over everything collected
    private fun requestAllDrama(
        page: Int,
        allGZdpDramas: MutableList<DramaScript>,
        callBack:(List<DramaScript>)->Unit
    ){
        // An error also yields an empty list, which ends the loop with what was gathered so far.
        // With 40 dramas on page 1 and none on page 2, the callback gets one list of 40 items.
        requestAllDramaPage(page, Int.MAX_VALUE) { result ->
            if (result.isEmpty()) {
                callBack(allGZdpDramas)
            } else {
                allGZdpDramas.addAll(result)
                requestAllDrama(page + 1, allGZdpDramas, callBack)
            }
        }
    }

    /**
     * 创建短剧详情实例
     */
    fun createDramaDetailWidget(
        dramaItem: DramaScript,
        bottomOffset: Int,
        topTips:Int,
        menuClick: View.OnClickListener?,
        dramaDetailListener: DramaDetailListener
    ): DramaDetailWidget {
        // Throws ClassCastException unless csjDpDrama holds a DPDrama, as toDramaItem stores
        // there.
        val dpDrama = dramaItem.csjDpDrama as DPDrama

        val widgetParams = DPWidgetDramaDetailParams.obtain().apply {
            id(dpDrama.id)
            // Opens the widget at the item's current episode.
            index(dramaItem.currentEpisode)
        }

        val detailConfig = DPDramaDetailConfig.obtain(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .apply {
                bottomOffset(bottomOffset)
                infiniteScrollEnabled(false)
                scriptTipsTopMargin(topTips)
                // Without a menu listener the top-left tips are hidden; with one they are shown
                // and given that listener.
                hideLeftTopTips(menuClick == null, menuClick)
                hideMore(true)
                listener(DramaDetailListenerWrapper(dramaDetailListener))
            }

        // 创建DramaWidget实例
        val dpWidget = DPSdk.factory().createDramaDetail(widgetParams.detailConfig(detailConfig))

        // Hides the SDK widget behind the app's DramaDetailWidget interface.
        return DramaWidgetWrapper(dpWidget)
    }
}
