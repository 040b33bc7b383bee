/*
 * Builds the data for an in-app purchase screen and pushes it to an InnerBuyView through
 * callbacks. Carousel entries flow from the recommended config list through DataCenter's
 * source-type and progress lookups into CarouselMatchCallback, which matches, wraps and positions
 * them. Goods come straight from InnerPay. A successful payment starts a 500 ms polling timer that
 * checks membership until a check succeeds or refreshCount reaches maxRefreshCount. Every view
 * call goes through the nullable view, so results that arrive after destroy are dropped.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.DramaUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.ThreadUtils2
import unnamed.BasePresenter
import unnamed.DramaItem
import unnamed.UserInfo2.ConfigInfo.RecommendDramaConfig
import unnamed.UserInfo2.MemberInfo.MemberGoodsConfig
import unnamed.InnerBuyView
import unnamed.StringDecoder
import unnamed.ValueListener

class DramaInnerBuyPresenter(var view: InnerBuyView?) : BasePresenter {

    val TAG = StringDecoder.decode(ByteArray(0), ByteArray(0))
    /**
     * Holds the active polling timer so a new purchase or a finished check can dispose of it.
     */
    private var refreshDisposable: Disposable? = null
    /**
     * Counts membership-check results across ticks and is compared with maxRefreshCount to end
     * polling.
     */
    private var refreshCount = 0
    private val maxRefreshCount = 3

    override fun resume() {
    }

    override fun pause() {

    }

    override fun destroy() {
        // Clearing the view turns every later async callback into a no-op instead of touching a
        // destroyed screen.
        view = null
    }

    /**
     * 请求轮播推荐剧列表，按配置中的 id 匹配剧集数据。
     * 列表为空时回调空列表。
     */
    fun requestCarouselDramas() {
        DataCenter.getInstance().requestRecommendDramaList { dramas ->
            if (dramas.isNullOrEmpty()) {
                view?.carouselDramasCallback(emptyList(), 0)
                return@requestRecommendDramaList
            }

            // Only configs with a non-empty id are looked up, while configs with an empty id are
            // built from the config itself in CarouselMatchCallback.
            val itemIds = mutableListOf<String>()
            for (dramaConfig in dramas) {
                if (TextUtils.isEmpty(dramaConfig.id)) {
                    continue
                }
                val itemId = dramaConfig.id
                itemIds.add(itemId)
            }

            // The source type is fetched before the progress lookup because entries with an empty
            // id need it to be built.
            DataCenter.getInstance().requestSourceType { sourceType ->
                DataCenter.getInstance().requestDramaProgressByIds(
                    itemIds, CarouselMatchCallback(dramas, sourceType, itemIds, this)
                )
            }
        }
    }

    /**
     * 轮播数据构建回调：按配置顺序匹配剧集数据，再包装后回调给视图。
     */
    private class CarouselMatchCallback(
        private val items: List<RecommendDramaConfig>,
        private val sourceType: Int,
        private val ids: List<String>,
        private val presenter: DramaInnerBuyPresenter
    ) : (List<DramaItem>?) -> Unit {
        override fun invoke(dpList: List<DramaItem>?) {
            val carouselList = mutableListOf<DramaItem>()

            // Walks the configs in their own order, so the carousel follows config order rather
            // than the order the lookup returned.
            for (dramaConfig in items) {
                // id 为空时直接由配置构建
                if (TextUtils.isEmpty(dramaConfig.id)) {
                    carouselList.add(DramaUtil.buildDramaItem(sourceType, dramaConfig))
                    continue
                }

                // 按 dramaId 匹配
                if (!dpList.isNullOrEmpty()) {
                    // Only the first matching item is taken, and a config with no match is left
                    // out of the list.
                    for (dp in dpList) {
                        if (dp != null && dramaConfig.id == dp.gzdpDrama?.dramaId.toString()) {
                            carouselList.add(dp)
                            break
                        }
                    }
                }
            }

            // 匹配数量少于请求的 id 数量时补齐
            if (ids.size > carouselList.size) {
                StringDecoder.decode(ByteArray(0), ByteArray(0))
                StringDecoder.decode(ByteArray(0), ByteArray(0))

                // When fewer items were collected than ids were requested, the ids and the partial
                // list go to DramaUtil.fetchUpDpDramaByIndex, and its result is wrapped and
                // positioned the same way as in the other branch. The collected count also
                // includes entries built from configs with an empty id.
                DramaUtil.fetchUpDpDramaByIndex(ids, carouselList) { resultList ->
                    val padded = presenter.wrapCarouselItems(resultList)
                    val index = presenter.findCurrentIndex(items, padded)
                    presenter.view?.carouselDramasCallback(padded, index)
                }
            } else {
                val padded = presenter.wrapCarouselItems(carouselList)
                val index = presenter.findCurrentIndex(items, padded)
                presenter.view?.carouselDramasCallback(padded, index)
            }
        }
    }

    /**
     * 包装轮播列表，用于无限滚动。
     * 不足 2 条时不包装。
     */
    private fun wrapCarouselItems(configList: List<DramaItem>): MutableList<DramaItem> {
        val wrapped = mutableListOf<DramaItem>()
        val size = configList.size

        // For example, [A,B,C] becomes [B,C,A,B,C,A,B], so scrolling past either end lands on a
        // copy of the neighbouring item. A two-item list gives [A,B,A,B,A,B].
        if (size >= 2) {
            // 左侧追加末尾两条作为无限滚动垫数据
            wrapped.add(configList[size - 2])
            wrapped.add(configList[size - 1])

            // 原始数据按原顺序加入
            wrapped.addAll(configList)

            // 右侧追加开头两条
            wrapped.add(configList[0])
            wrapped.add(configList[1])
        } else {
            // 不足 2 条，原样复制
            wrapped.addAll(configList)
        }
        return wrapped
    }

    /**
     * 找到初始应定位的 position：对照配置列表中 type==1 的数据，在展示列表中查找匹配项。
     */
    private fun findCurrentIndex(items: List<RecommendDramaConfig>, wrap: List<DramaItem>): Int {
        var ucdsId = ""
        var dramaId = ""
        // Both targets take the id of the first config whose center is 1.
        for (dramaConfig in items) {
            if (dramaConfig.center == 1) {
                ucdsId = dramaConfig.id ?: ""
                dramaId = dramaConfig.id ?: ""
                break
            }
        }
        val wrapSize = wrap.size
        var currentIndex = 0

        for ((index, item) in wrap.iterator().withIndex()) {
            // Wrapped lists always have at least six entries, and shorter lists are never wrapped.
            // For [B,C,A,B,C,A,B] only indices 2 to 4 are searched, so the match lands on the real
            // copy rather than on padding.
            if (wrapSize >= 6) {
                // 跳过两端的垫数据
                if (index <= 1 || index >= wrapSize - 2) {
                    continue
                }
                if (item?.heatNum.toString() == ucdsId || item?.dramaId == dramaId) {
                    currentIndex = index
                    break
                }
            } else {
                if (item?.heatNum.toString() == ucdsId || item?.dramaId == dramaId) {
                    currentIndex = index
                    break
                }
            }
        }
        // Stays 0 when no item matches.
        return currentIndex
    }

    /**
     * 拉取商品列表，结果为空时回调空列表
     */
    fun loadGoodsList() {
        InnerPay.innerPay.queryCommodityList(object : ValueListener<List<MemberGoodsConfig>> {
            override fun onValue(value: List<MemberGoodsConfig>?) {
                // A null list reaches the view as an empty list, so the view never receives null.
                if (value == null) {
                    view?.goodsListCallback(emptyList())
                } else {
                    view?.goodsListCallback(value)
                }
            }
        })
    }

    /**
     * 发起内购支付，成功后开始轮询会员状态
     */
    fun purchaseCommodity(activity: Activity, itemId: String, @ISyhInnerBuyService.PayMode payMode: Int) {
        // The first listener handles success and the second handles failure. Only a failure is
        // reported right away, while a success waits for the membership poll.
        InnerPay.innerPay.pay(activity, itemId, payMode, object : ValueListener<String?> {
            override fun onValue(value: String?) {
                // 开通成功
                startRefreshMemberUserTimber(value)
            }
        }, object : ValueListener<String?> {
            override fun onValue(value: String?) {
                // 开通失败
                ThreadUtils2.runOnMainThreadNow {
                    view?.orderWithCommodityCallback(false, value)
                }
            }
        })
    }

    fun startRefreshMemberUserTimber(value: String?) {
        // Disposing the previous timer first keeps only one poll running when purchases succeed
        // back to back.
        refreshDisposable?.dispose()
        // Ticks every 500 ms on the io scheduler, and onRefreshTick moves the view callback to the
        // main thread.
        refreshDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe { onRefreshTick(value, it) }
    }

    /** 轮询回调：检查会员状态，最多 3 次或成功后终止定时器 */
    private fun onRefreshTick(value: String?, v: Long) {
        DataCenter.getInstance().checkMemberWithDelay { success ->
            refreshCount += 1
            // Ends on the first successful check or once three results have come back. For
            // example, three failed checks end polling with success set to false.
            if (success || refreshCount >= maxRefreshCount) {
                refreshDisposable?.dispose()
                ThreadUtils2.runOnMainThreadNow {
                    // Reports the final success flag together with the value from the pay success
                    // listener.
                    view?.orderWithCommodityCallback(success, value)
                }
            }
        }
    }
}
