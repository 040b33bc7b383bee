/*
 * Wraps the KsAdSDK short-drama API. It loads drama lists and single dramas, builds the cover-page
 * entry and opens playback pages, and turns SDK items into TubeDetail and EpisodeItem. Two kinds
 * of tube page are used. One is cached by obtainTubePage and serves list requests and
 * openContentPage. The others are loaded from the scene and tubeParam fields, which createTubePage
 * fills and openContentPageForChannel reuses. The page, video and interact listeners live in
 * fields that the SDK callbacks read when they fire, so the latest open call or clearListeners
 * decides who hears events from every page opened so far.
 */
package com.hh.pangle.loader

import android.content.Context

import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsTubePage
import android.app.Activity
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.kwad.sdk.api.tube.KSTubeParam

import unnamed.DeviceInfoCollector
import unnamed.EpisodeItem
import unnamed.StringDecoder
import unnamed.TubeDetail

//快手短剧加载器
class DramaKSLoader {

    /**
     * Built once by obtainTubePage and then reused, so the context and position id of the first
     * call win. It is separate from the pages that createTubePage loads.
     */
    private var tubePage: KsTubePage? = null                //快手短剧page

    //短剧scene
    private var scene: KsScene? = null  //短剧scene

    //短剧页面状态监听
    private var pageListener: GZKsContentPage.PageListener? = null  //短剧页面状态监听

    //短剧播放状态监听
    private var videoListener: GZKsContentPage.VideoListener? = null  //短剧播放状态监听

    //短剧交互状态监听
    internal var interactListener: GZKsContentPage.InteractListener? = null  //短剧交互状态监听


    //创建短剧page
    private fun obtainTubePage(context: Context?, mPosId: Long): KsTubePage? {
        // Only the first call builds the page: free and unlock episode counts are fixed at 0, the
        // title bar is hidden, the user id is the device identifier, and the unlock tip dialog and
        // auto-opening of the play page are disabled.
        if (tubePage == null) {
            val mScene = KsScene.Builder(mPosId).build()
            tubePage = KsAdSDK.getLoadManager().loadTubePage(
                mScene, KSTubeParam.obtain().setFreeEpisodeCount(0)
                    .setUnlockEpisodeCount(0).setShowTitleBar(false)
                    .setUserId(DeviceInfoCollector.getDeviceIdentifier(context))
                    .setUserName("")
                    .setDisableUnLockTipDialog(true).setDisableAutoOpenPlayPage(true)
            )
        }
        return tubePage
    }


    //获取所有短剧
    fun fetchAllDramas(
        context: Context, mPosId: Long,
        callbackListener: ((List<TubeDetail>) -> Unit)?,
    ) {
        // Starts at page 1 with an empty accumulator that the recursion fills.
        requestAllKSDrama(context, mPosId, 1, ArrayList(), callbackListener)
    }

    //递归
    private fun requestAllKSDrama(
        context: Context, posID: Long,
        page: Int, allGZdpDramas: MutableList<TubeDetail>,
        callBack: ((List<TubeDetail>) -> Unit)?,
    ) {
        // Each step asks for 30 items and recurses from inside the callback, so pages are fetched
        // one after another, and the first empty page ends the walk and delivers the accumulated
        // list. For example, page 1 with 30, page 2 with 12 and an empty page 3 give 42 dramas.
        // TubeListCallback reports errors as an empty list, so a failure also stops the walk with
        // what was gathered so far.
        requestDramaPage(context, posID, page, 30) { dramaList ->
            if (dramaList.isEmpty()) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + allGZdpDramas
                callBack?.invoke(allGZdpDramas)
            } else {
                // Items are appended in page order, so the result keeps the SDK's ordering across
                // pages.
                allGZdpDramas.addAll(dramaList)
                requestAllKSDrama(
                    context, posID,
                    page + 1, allGZdpDramas, callBack
                )
            }
        }
    }

    //打开页面（切换类型，获得一个新的页面）
    fun openContentPageForChannel(
        channelData: TubeDetail?,
        pageListener: GZKsContentPage.PageListener?,
        videoListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?,
    ): GZKsContentPage.ContentPage {
        // Stored in fields rather than captured, so the anonymous SDK listeners below forward to
        // whatever the fields hold when an event fires.
        this.pageListener = pageListener
        this.videoListener = videoListener
        this.interactListener = interactListener
        // Uses scene and tubeParam, which only createTubePage assigns, so that method is expected
        // to have run first. A new tube page is loaded on every call and opened on the chosen
        // drama's SDK data from tubeDetailParam.
        val contentPage = KsAdSDK.getLoadManager()
            .loadTubePage(scene, tubeParam)
            ?.loadTubeContentPage(channelData?.tubeDetailParam)
        // When no content page comes back, no SDK listeners are attached and the wrapper receives
        // null.
        if (null != contentPage) {
            contentPage.setPageListener(object : KsContentPage.PageListener {
                override fun onPageEnter(item: KsContentPage.ContentItem?) {
                    // Each event converts the SDK item with toEpisodeItem, which can yield null,
                    // before forwarding it.
                    this@DramaKSLoader.pageListener?.onPageEnter(item.toEpisodeItem())
                }

                override fun onPageLeave(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageListener?.onPageLeave(item.toEpisodeItem())
                }

                override fun onPagePause(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageListener?.onPagePause(item.toEpisodeItem())
                }

                override fun onPageResume(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageListener?.onPageResume(item.toEpisodeItem())
                }
            })
            contentPage.setVideoListener(object : KsContentPage.VideoListener {
                override fun onVideoPlayCompleted(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayCompleted(item.toEpisodeItem())
                }

                override fun onVideoPlayError(
                    item: KsContentPage.ContentItem?,
                    errorCode: Int, extra: Int
                ) {
                    this@DramaKSLoader.videoListener?.onVideoPlayError(item.toEpisodeItem(), errorCode, extra)
                }

                override fun onVideoPlayPaused(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayPaused(item.toEpisodeItem())
                }

                override fun onVideoPlayResume(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayResume(item.toEpisodeItem())
                }

                override fun onVideoPlayStart(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayStart(item.toEpisodeItem())
                }
            })
        }
        return ContentPageWrapper(contentPage)
    }

    //打开刷剧页面
    fun openContentPage(
        context: Context, mPosId: Long,
        channelData: TubeDetail?,
        pageListener: GZKsContentPage.PageListener?,
        videoListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?,
    ): GZKsContentPage.ContentPage {
        // Reuses the cached tube page, so mPosId and context matter only on the first call in this
        // loader's life.
        val tubePage = obtainTubePage(context, mPosId)
        this.pageListener = pageListener
        this.videoListener = videoListener
        this.interactListener = interactListener
        // Null when the tube page could not be obtained, in which case the listener setup below is
        // skipped.
        val contentPage = tubePage?.loadTubeContentPage(channelData?.tubeDetailParam)
        if (null != contentPage) {
            contentPage.setPageListener(object : KsContentPage.PageListener {
                override fun onPageEnter(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageListener?.onPageEnter(item.toEpisodeItem())
                }

                override fun onPageLeave(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageListener?.onPageLeave(item.toEpisodeItem())
                }

                override fun onPagePause(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageListener?.onPagePause(item.toEpisodeItem())
                }

                override fun onPageResume(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageListener?.onPageResume(item.toEpisodeItem())
                }
            })
            contentPage.setVideoListener(object : KsContentPage.VideoListener {
                override fun onVideoPlayCompleted(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayCompleted(item.toEpisodeItem())
                }

                override fun onVideoPlayError(
                    item: KsContentPage.ContentItem?,
                    errorCode: Int, extra: Int
                ) {
                    this@DramaKSLoader.videoListener?.onVideoPlayError(item.toEpisodeItem(), errorCode, extra)
                }

                override fun onVideoPlayPaused(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayPaused(item.toEpisodeItem())
                }

                override fun onVideoPlayResume(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayResume(item.toEpisodeItem())
                }

                override fun onVideoPlayStart(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayStart(item.toEpisodeItem())
                }
            })
        }
        return ContentPageWrapper(contentPage)
    }

    /**
     * Built once by createTubePage together with scene; openContentPageForChannel reuses both.
     */
    private var tubeParam: KSTubeParam? = null                    //短剧param

    //创建短剧独立封面入口
    fun createTubePage(
        context: Context?, mPosId: Long,
        freeEpisodeCount: Int, unlockEpisodeCount: Int,
        interactListener: GZKsContentPage.PageInteractListener,
    ): GZKsContentPage.ContentPage {
        // Only the first call sets the episode counts and user id. Later calls keep the first
        // values even when they pass other counts.
        if (tubeParam == null) {
            tubeParam = KSTubeParam.obtain().setFreeEpisodeCount(freeEpisodeCount)
                .setUnlockEpisodeCount(unlockEpisodeCount)
                .setShowTitleBar(false).setUserId(DeviceInfoCollector.getDeviceIdentifier(context))
                .setUserName("").setDisableUnLockTipDialog(true)     //设置解锁提示隐藏
                .setDisableAutoOpenPlayPage(true)
        }
        // Likewise, a later mPosId is ignored once the scene exists.
        if (scene == null) {
            scene = KsScene.Builder(mPosId).build()
        }
        // A new tube page is loaded on each call. Clicks go to the given listener, while lock and
        // unlock checks go through this loader's interactListener field, which the open methods
        // set.
        val contentPage = KsAdSDK.getLoadManager().loadTubePage(scene, tubeParam)
        contentPage?.setPageInteractListener(PageInteractHandler(interactListener, this))
        return TubePageHandle(contentPage)
    }


    //恢复短剧播放器
    fun resumePlayer() {
        // A static SDK call that is not tied to any page this loader opened.
        KsAdSDK.resumeCurrentPlayer()
    }

    //暂停短剧播放器
    fun pausePlayer() {
        KsAdSDK.pauseCurrentPlayer()
    }

    //根据短剧id加载短剧，供外部引用
    fun requestKSDrama(
        context: Context, mPosId: Long, dramaId: Long,
        callBack: ((TubeDetail?) -> Unit)?,
    ) {
        // Wraps the single id in a list and hands back the first result, or null when the SDK
        // returns none.
        requestDramasByIds(
            context, mPosId, arrayListOf(dramaId)
        ) {
            if (it.isNotEmpty()) {
                callBack?.invoke(it[0])
            } else {
                callBack?.invoke(null)
            }
        }
    }

    //根据短剧id加载短剧
    fun requestDramasByIds(
        context: Context, mPosId: Long,
        ids: List<Long>, callbackListener: ((List<TubeDetail>) -> Unit)?,
    ) {
        val tubePage = obtainTubePage(context, mPosId)
        // When the tube page is null, nothing is requested and the callback never runs.
        tubePage?.requestTube(ids, TubeChannelCallback(callbackListener))
    }

    //加载默认短剧列表
    fun requestDramaPage(
        context: Context, mPosId: Long, pageNum: Int,
        pageCount: Int, callbackListener: ((List<TubeDetail>) -> Unit)?,
    ) {
        val tubePage = obtainTubePage(context, mPosId)
        // pageNum and pageCount go straight to the SDK. TubeListCallback always answers with a
        // list, empty on error.
        tubePage?.requestTube(pageNum, pageCount, TubeListCallback(callbackListener))
    }


    //清除任何监听器
    fun clearListeners() {
        // The SDK listeners already attached stay in place but forward to null, so events are
        // dropped until the next open call sets new listeners. Meanwhile lock checks report every
        // episode as unlocked.
        pageListener = null
        videoListener = null
        interactListener = null
    }


    companion object {

        /**
         * Returns null when the item or its tubeData is missing. The id, position and video
         * duration come from the content item, the rest comes from tubeData, and the SDK item is
         * kept in contentItem.
         */
        fun KsContentPage.ContentItem?.toEpisodeItem(): EpisodeItem? {
            if (null == this) return null
            this.tubeData?.run {
                val episodeItem = EpisodeItem()
                // Inside run, this points at tubeData, so the labelled receiver is needed to read
                // the content item's own fields.
                episodeItem.id = this@toEpisodeItem.id
                episodeItem.position = this@toEpisodeItem.position
                episodeItem.videoDuration = this@toEpisodeItem.videoDuration
                val episodeAuthorInfo = EpisodeItem.EpisodeAuthorInfo()
                episodeAuthorInfo.authorId = authorId
                episodeAuthorInfo.authorName = authorName
                episodeAuthorInfo.tubeId = tubeId
                episodeAuthorInfo.tubeName = tubeName
                episodeAuthorInfo.episodeNumber = episodeNumber
                episodeAuthorInfo.totalEpisodeCount = totalEpisodeCount
                episodeAuthorInfo.playCount = playCount
                episodeAuthorInfo.coverUrl = coverUrl
                episodeAuthorInfo.isFinished = isFinished
                episodeAuthorInfo.isLocked = isLocked
                episodeAuthorInfo.freeEpisodeCount = freeEpisodeCount
                episodeAuthorInfo.unlockEpisodeCount = unlockEpisodeCount
                episodeItem.authorInfo = episodeAuthorInfo
                episodeItem.contentItem = this@toEpisodeItem
                // Returns from toEpisodeItem itself, not just from the run block, because run is
                // inline.
                return episodeItem
            }
            return null
        }

        /**
         * Copies the display fields and keeps the SDK object in tubeDetailParam, which the open
         * methods pass back to loadTubeContentPage.
         */
        fun KSTubeChannelData?.toChannelItem(): TubeDetail? {
            if (null == this) return null
            val tubeDetail = TubeDetail()
            tubeDetail.authorId = authorId
            tubeDetail.authorName = authorName
            tubeDetail.tubeId = tubeId
            tubeDetail.tubeName = tubeName
            tubeDetail.totalEpisodeCount = totalEpisodeCount
            tubeDetail.playCount = playCount
            tubeDetail.coverUrl = coverUrl
            tubeDetail.finished = isFinished
            tubeDetail.freeEpisodeCount = freeEpisodeCount
            tubeDetail.unlockEpisodeCount = unlockEpisodeCount
            tubeDetail.tubeDetailParam = this
            return tubeDetail
        }
    }
}

//短剧封面页交互：点选短剧交给页面，锁定与解锁交给加载器的交互监听
class PageInteractHandler(
    private val listener: GZKsContentPage.PageInteractListener,
    private val loader: DramaKSLoader,
) : KsTubePage.PageInteractListener {

    /**
     * A tube that converts to null is not reported to the listener.
     */
    override fun onTubeClick(tube: KSTubeChannelData?) {
        with(DramaKSLoader) { tube.toChannelItem() }?.let { listener.onItemClick(it) }
    }

    /**
     * With no interact listener set, every episode counts as unlocked.
     */
    override fun isEpisodeLocked(item: KsContentPage.ContentItem?): Boolean =
        loader.interactListener?.isEpisodeLocked(with(DramaKSLoader) { item.toEpisodeItem() }) ?: false

    /**
     * The reward outcome is relayed to the SDK callback: an arrived reward unlocks the episode and
     * a failure passes its code on. With no interact listener set, neither outcome is reported.
     */
    override fun onUnlockEpisode(activity: Activity?, item: KsContentPage.ContentItem?, callback: KsTubePage.UnlockCallback?) {
        loader.interactListener?.showAdIfNeeded(activity, with(DramaKSLoader) { item.toEpisodeItem() },
            object : GZKsContentPage.InteractListener.RewardCallback {
                override fun onRewardArrived() {
                    callback?.onUnlocked()
                }

                override fun onRewardFail(code: Int) {
                    callback?.onUnlockFailed(code)
                }
            })
    }
}
