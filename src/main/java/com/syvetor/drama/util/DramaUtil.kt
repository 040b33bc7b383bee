/*
 * Turns recommended-drama config entries into DramaItem objects, styles rank badges and type tips
 * on views, and tops up a drama list with items fetched from DataCenter. A single current
 * (DramaItem, String) pair is set at most once. Callbacks registered through addReadyCallback
 * before it arrives are queued and run once when it is set; callbacks registered later run at
 * once. Background, color and visibility changes are made inside ThreadUtils2.runOnMainThreadNow.
 * The two fetch methods work out how many items are missing by comparing the id list with the
 * current list, then fill the gap from the first result group of refreshDramaListDefault, skipping
 * ids already listed, and pass the result to the callback.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.Pair
import kotlin.math.max
import unnamed.AppHelper
import unnamed.ThreadUtils2
import unnamed.DramaItem
import unnamed.DramaScript
import unnamed.EpisodeItem
import unnamed.StringDecoder
import unnamed.UserInfo2

object DramaUtil {
    /**
     * Null until setCurrentPair receives its first non-null pair, and never replaced after that;
     * read by addReadyCallback and notifyPendingListeners.
     */
    private var currentPair: Pair<DramaItem, String>? = null
    /**
     * Holds callbacks registered before currentPair was set; notifyPendingListeners empties it
     * after each callback has run once.
     */
    private val pendingCallbacks = CopyOnWriteArrayList<(DramaItem, String) -> Unit>() // 待执行的回调队列
    /**
     * Setting the pair and notifying happen in one locked block, and addReadyCallback checks and
     * queues under the same lock, so a callback cannot be queued after the queue has already been
     * flushed.
     */
    private val lock = Any() // 同步锁
    /**
     * Plain string kept for getSource; it starts empty until setSource is called.
     */
    private var source = ""

    /**
     * A fromType of 1 wraps the data in a DramaScript stored in gzdpDrama, with dramaSourceType 1.
     * Any other value wraps it in EpisodeItem author info stored in gzKsDrama, with
     * dramaSourceType 2. Both paths copy the id, cover, name and recommendation.
     */
    fun buildDramaItem(
        fromType: Int,
        item: UserInfo2.ConfigInfo.RecommendDramaConfig
    ): DramaItem {
        val dramaProgress = DramaItem()
        if (fromType == 1) {
            val dramaInfo = DramaScript()
            try {
                // A null id falls back to a decoded string. An id that toLong cannot parse is
                // dropped because the NumberFormatException is swallowed, so dramaId keeps the
                // default that DramaScript gives it.
                dramaInfo.dramaId = (item.id ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())).toLong()
            } catch (e: NumberFormatException) {

            }
            dramaInfo.coverImage = item.coverUrl
            dramaInfo.title = item.dramaName
            dramaInfo.description = item.recommendation

            dramaProgress.dramaSourceType = 1
            dramaProgress.gzdpDrama = dramaInfo
            var tempHeatNum = item.heatNum
            // A heatNum of 0 is replaced by a value derived from the title's hash, so the same
            // title always gets the same substitute.
            if (0L == tempHeatNum) {
                tempHeatNum = DramaItem.hashToId(dramaInfo.title.hashCode())
            }
            dramaProgress.heatNum = tempHeatNum
        } else {

            val author = EpisodeItem.EpisodeAuthorInfo()
            try {
                author.dramaId = (item.id ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())).toLong()
            } catch (e: NumberFormatException) {

            }
            author.coverImage = item.coverUrl
            author.title = item.dramaName
            author.description = item.recommendation

            val episode = EpisodeItem()
            episode.authorInfo = author
            dramaProgress.dramaSourceType = 2
            dramaProgress.gzKsDrama = episode

            var tempHeatNum = item.heatNum
            if (0L == tempHeatNum) {
                // A null title hashes to 0 before it is passed to hashToId.
                tempHeatNum = DramaItem.hashToId(author.title?.hashCode() ?: 0)
            }
            dramaProgress.heatNum = tempHeatNum
        }
        return dramaProgress
    }

    /**
     * Maps each entry in input order through buildDramaItem; an empty input gives an empty list.
     */
    fun buildDramaList(
        fromType: Int,
        list: List<UserInfo2.ConfigInfo.RecommendDramaConfig>
    ): List<DramaItem> {
        val tempList = ArrayList<DramaItem>()
        for (item in list) {
            tempList.add(buildDramaItem(fromType, item))
        }
        return tempList
    }

    fun setSource(source: String) {
        this.source = source
    }

    fun getSource(): String = source

    /** The title of the first drama of the home list, the search bar's hint. */
    var numOneDramaName: String? = null
        private set

    /**
     * This is the only writer of numOneDramaName, because its setter is private; the value stays
     * null until the first call.
     */
    fun saveNumOneDramaName(name: String) {
        numOneDramaName = name
    }

    /**
     * Only the first non-null pair is stored. Later pairs and null are ignored, so the stored pair
     * can be neither cleared nor replaced.
     */
    fun setCurrentPair(pair: Pair<DramaItem, String>?) {
        if (currentPair == null && pair != null) {
            synchronized(lock) { // 加锁操作
                currentPair = pair
                // Queued callbacks run on the caller's thread while the lock is held, so an
                // addReadyCallback call from another thread waits until they finish.
                notifyPendingListeners() // 通知所有待处理的回调
            }
        }
    }

    fun getCurrentPair(): Pair<DramaItem, String>? = currentPair

    /**
     * When the pair is already set, the callback runs immediately on the caller's thread, inside
     * the lock; otherwise it is queued to run once when the pair arrives.
     */
    fun addReadyCallback(callback: (DramaItem, String) -> Unit) {
        synchronized(lock) { // 加锁确保线程安全
            if (currentPair != null) {
                // 如果已有值，直接执行回调
                callback(currentPair!!.first, currentPair!!.second)
            } else {
                // 否则加入队列等待
                pendingCallbacks.add(callback)
            }
        }
    }

    /**
     * Calls the queued callbacks in the order they were registered, then clears the queue. It is
     * called only from setCurrentPair, right after currentPair is assigned.
     */
    private fun notifyPendingListeners() {
        if (pendingCallbacks.isNotEmpty()) {
            pendingCallbacks.forEach { callback ->
                callback(currentPair!!.first, currentPair!!.second)
            }
            pendingCallbacks.clear() // 清空已执行的回调
        }
    }

    /**
     * i acts as a zero-based rank: 0, 1 and 2 show the view with drama_no1_bg, drama_no2_bg or
     * drama_no3_bg, and any other value sets the view to GONE. For example, i = 1 gives
     * drama_no2_bg.
     */
    fun showNo1BadgeFor(view: View, i: Int) {
        when (i) {
            0 -> {
                ThreadUtils2.runOnMainThreadNow {
                    view.visibility = View.VISIBLE
                    view.background =
                        AppCompatResources.getDrawable(AppHelper.getApplication(), R.drawable.drama_no1_bg)
                }
            }

            1 -> {
                ThreadUtils2.runOnMainThreadNow {
                    view.visibility = View.VISIBLE
                    view.background =
                        AppCompatResources.getDrawable(AppHelper.getApplication(), R.drawable.drama_no2_bg)
                }
            }

            2 -> {
                ThreadUtils2.runOnMainThreadNow {
                    view.visibility = View.VISIBLE
                    view.background =
                        AppCompatResources.getDrawable(AppHelper.getApplication(), R.drawable.drama_no3_bg)
                }
            }

            else -> {
                ThreadUtils2.runOnMainThreadNow {
                    view.visibility = View.GONE
                }
            }
        }
    }

    /**
     * When type is 0, the tip shows dramaType as its text and takes a background and text color
     * chosen by matching dramaType against decoded labels; no match gives the default drawable.
     * Any other type hides the tip. The text is set on the caller's thread, outside the
     * main-thread block.
     */
    fun bindTypeTip(tvTip: TextView, type: Int, dramaType: String) {
        if (type == 0) {
            tvTip.text = dramaType
            when (dramaType) {
                // The when branches are checked from top to bottom, and the first label equal to
                // dramaType wins.
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    ThreadUtils2.runOnMainThreadNow {
                        tvTip.background =
                            AppCompatResources.getDrawable(
                                AppHelper.getApplication(),
                                R.drawable.drama_type_tip_bg_2
                            )
                        // Color.parseColor throws IllegalArgumentException if the decoded string
                        // is not a color format it accepts.
                        tvTip.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                        tvTip.visibility = View.VISIBLE
                    }
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    ThreadUtils2.runOnMainThreadNow {
                        tvTip.background =
                            AppCompatResources.getDrawable(
                                AppHelper.getApplication(),
                                R.drawable.drama_type_tip_bg_1
                            )
                        tvTip.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                        tvTip.visibility = View.VISIBLE
                    }
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    ThreadUtils2.runOnMainThreadNow {
                        tvTip.background =
                            AppCompatResources.getDrawable(
                                AppHelper.getApplication(),
                                R.drawable.drama_type_tip_bg_4
                            )
                        tvTip.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                        tvTip.visibility = View.VISIBLE
                    }
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    ThreadUtils2.runOnMainThreadNow {
                        tvTip.background =
                            AppCompatResources.getDrawable(
                                AppHelper.getApplication(),
                                R.drawable.drama_type_tip_bg_3
                            )
                        tvTip.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                        tvTip.visibility = View.VISIBLE
                    }
                }

                else -> {
                    ThreadUtils2.runOnMainThreadNow {
                        tvTip.background = AppCompatResources.getDrawable(
                            AppHelper.getApplication(),
                            R.drawable.drama_type_tip_bg_default
                        )
                        tvTip.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                        tvTip.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            ThreadUtils2.runOnMainThreadNow {
                tvTip.visibility = View.GONE
            }
        }
    }

    /**
     * The number of items to add is dramaIds.size minus dpDramaList.size, floored at 0; for
     * example, 10 ids and 7 items give 3. With nothing to add, the callback receives the input
     * list synchronously. Otherwise it is called from the refreshDramaListDefault callback.
     */
    fun fetchUpDpDramaAtTheEnd(
        dramaIds: List<String>,
        dpDramaList: List<DramaItem>,
        skipType: Int = 3,
        call: ((List<DramaItem>) -> Unit)?
    ) {
        val countToAdd = max(dramaIds.size - dpDramaList.size, 0)
        if (countToAdd <= 0) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            call?.invoke(dpDramaList)
            return
        }
        DataCenter.instance.refreshDramaListDefault { dramaListRs ->
            val resultList = dpDramaList.toMutableList()
            // Only the dramas of the first result group are used; an empty result or null dramas
            // adds nothing.
            var uplist: List<DramaItem> = emptyList()
            if (dramaListRs.isNotEmpty()) {
                uplist = dramaListRs[0].dramas ?: emptyList()
            }
            var selectedSize = 0
            //INFO 直接添加在结尾
            if (skipType == 3) {
                // skipType 3 scans every fetched item, 2 scans only even indices (0, 2, 4…), 1
                // scans only odd indices, and any other value adds nothing.
                for (item in uplist) {
                    // Ids are compared as strings, and an item whose bound id is already in
                    // dramaIds is skipped.
                    var contains = dramaIds.contains(item.getBindDramaId().toString())
                    if (!contains) {
                        resultList.add(item)
                        selectedSize++
                    }
                    // The loop stops once countToAdd items have been added. If the fetched list
                    // runs out first, the result stays shorter than dramaIds.
                    if (selectedSize >= countToAdd) {
                        break
                    }
                }
            } else if (skipType == 2) {
                for ((i, item) in uplist.withIndex()) {
                    if (i % 2 == 0) {
                        var contains = dramaIds.contains(item.getBindDramaId().toString())
                        if (!contains) {
                            resultList.add(item)
                            selectedSize++
                        }
                        if (selectedSize >= countToAdd) {
                            break
                        }
                    }
                }
            } else if (skipType == 1) {
                for ((i, item) in uplist.withIndex()) {
                    if (i % 2 != 0) {
                        var contains = dramaIds.contains(item.getBindDramaId().toString())
                        if (!contains) {
                            resultList.add(item)
                            selectedSize++
                        }
                        if (selectedSize >= countToAdd) {
                            break
                        }
                    }
                }
            }
            // The callback receives a mutable copy, so dpDramaList itself is left unchanged.
            call?.invoke(resultList)
        }
    }

    /**
     * Instead of appending, this fills the positions in dramaIds that have no matching item in the
     * list, inserting fetched items at those indices.
     */
    fun fetchUpDpDramaByIndex(
        dramaIds: List<String>,
        dpDramaList: List<DramaItem>,
        call: ((List<DramaItem>) -> Unit)?
    ) {
        val countToAdd = max(dramaIds.size - dpDramaList.size, 0)
        if (countToAdd <= 0) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            call?.invoke(dpDramaList)
            return
        }
        val resultList = dpDramaList.toMutableList()
        DataCenter.instance.refreshDramaListDefault { dramaListRs ->
            val skipItems = mutableListOf<Int>()
            // For each id position, the loop looks for an item whose gzdpDrama dramaId, as a
            // string, equals that id; a null gzdpDrama compares as "0". Unmatched positions go
            // into skipItems in ascending order. For example, ids [a, b, c] with only a and c
            // present give skipItems [1].
            for ((index, item) in dramaIds.withIndex()) {
                var dramaItem: DramaItem? = null
                for (item2 in resultList) {
                    if ((item2?.gzdpDrama?.dramaId ?: 0L).toString() == item) {
                        dramaItem = item2
                        break
                    }
                }
                if (null != dramaItem) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + index + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + index + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    skipItems.add(index)
                }
            }
            var uplist: List<DramaItem> = emptyList()
            if (dramaListRs.isNotEmpty()) {
                uplist = dramaListRs[0].dramas ?: emptyList()
            }
            var selectedSize = 0
            //INFO 指定索引位置添加
            if (skipItems.size > 0) {
                // Each fetched item whose bound id is not in dramaIds is inserted at the next
                // recorded position, in the order the positions were recorded.
                for (item in uplist) {
                    var contains = dramaIds.contains(item.getBindDramaId().toString())
                    if (!contains) {
                        val index = skipItems.get(selectedSize)
                        resultList.add(index, item)
                        selectedSize++
                    }
                    // The loop stops once every recorded position has received an item; if too few
                    // items are fetched, the remaining positions stay unfilled.
                    if (selectedSize >= skipItems.size) {
                        break
                    }
                }
            }
            // The callback receives the copy made before the fetch, with the inserted items in
            // place.
            call?.invoke(resultList)
        }
    }
}
