/*
 * Hosts a KS short-drama content page inside this fragment and connects its page, video and unlock
 * callbacks to DataCenter, DramaTracker and the DramaPlayActivity callback. lazyFetchData builds
 * the page from the DataCenter config and swaps its fragment into fl_container. Page entry, play
 * start and the ad check go through refreshDramaItem first, which loads dramaItem once and
 * afterwards only swaps in the current episode. dramaItem.tempCount holds the last episode number
 * handled, and it decides whether a play start requests an ad. A delayed runnable, rebuilt from
 * play progress and stopped or restarted with pause and resume, requests a second kind of ad,
 * while locked episodes park their reward callback until dramaRewardArrived or
 * dramaRewardArrivedFail runs.
 */
package com.syvetor.drama.play.ks

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ThreadUtils2
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.EpisodeItem
import unnamed.KsDramaPlayPresenter
import unnamed.PlayEventHandler
import unnamed.PlayPageHost
import unnamed.UserInfo3

@Route(path = "/Drama/KSDramaPlayFragment")
class KSDramaPlayFragment : BasePresenterFragment2<KsDramaPlayPresenter>(), PlayPageHost {

    /**
     * Reward callback parked by showAdIfNeeded while the host unlocks an episode;
     * dramaRewardArrived uses it once and then clears it.
     */
    var rewardCallback: GZKsContentPage.InteractListener.RewardCallback? = null

    var sessionId = ""

    /**
     * Stays null until refreshDramaItem's first detail request finishes; its tempCount is the
     * episode number last handled at play start or reward.
     */
    var dramaItem: DramaItem? = null

    /**
     * Set on any play start, so the resume handler sends its module-refresh tracking only if a
     * resume comes before the first play start.
     */
    var callContinueEntrance = false

    @Autowired(name = "MODULE_NAME")
    @JvmField
    var moduleName: String = ""

    @Autowired(name = "MODULE_ORDER")
    @JvmField
    var moduleOrder: Int = 0

    @Autowired(name = "SEARCH_KEYWORDS")
    @JvmField
    var searchKeywords: String = ""

    @Autowired(name = "CONTINUE_ENTRANCE")
    @JvmField
    var continueEntrance: String = ""

    private var loadTubeContentPage: GZKsContentPage.ContentPage? = null

    var dramaPlayCallBack: DramaPlayActivity.DramaPlayCallback? = null

    private var startPlayTime: Long = 0
    private var endPlayTime: Long = 0

    /**
     * Delay in milliseconds before the second ad request, for example progress 0.9 times
     * videoDuration 60000 gives 54000; pause subtracts the time played since the last start or
     * resume.
     */
    var currentViewFinishEpisode: Long? = null

    /**
     * Pending main-thread task that requests the second ad; it is cancelled on each play start,
     * each progress update, each pause and in onDestroyView.
     */
    var viewDramaFinishRunnable: Runnable? = null

    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_ks_fragment
    }

    override fun lazyFetchData() {
        // Without a config nothing is loaded and no content page is shown.
        val config = DataCenter.getInstance().getConfig()
        config?.let {
            loadTubeContentPage = ComponentManager.getInstance().getKsProxyService()
                .loadContentPage(
                it,
                object : GZKsContentPage.PageListener {
                    override fun onPageEnter(episode: EpisodeItem?) {
                        refreshDramaItem(episode) {}
                    }

                    override fun onPageResume(episode: EpisodeItem?) {
                    }

                    override fun onPagePause(episode: EpisodeItem?) {
                    }

                    override fun onPageLeave(episode: EpisodeItem?) {
                    }
                },
                object : GZKsContentPage.VideoListener {
                    override fun onVideoPlayStart(episode: EpisodeItem?) {
                        // Starts the timer baseline that onVideoPlayPaused subtracts from.
                        startPlayTime = SystemClock.elapsedRealtime()
                        refreshDramaItem(episode) {
                            // The item-select tracking is skipped when tempCount is still null,
                            // which holds before any episode has been handled.
                            dramaItem?.tempCount?.let {
                                DramaTracker.trackItemSelect(dramaItem, moduleName, moduleOrder, searchKeywords)
                            }
                            DramaNotificationManagement.getInstance().observeVibrateState()
                            viewDramaFinishRunnable?.let { ThreadUtils2.removeMainCallbacks(it) }
                            callContinueEntrance = true
                            dramaItem?.localNote = continueEntrance
                            val episodeItem = dramaItem?.gzKsDrama ?: return@refreshDramaItem
                            val episodeInfo = episodeItem.authorInfo ?: return@refreshDramaItem
                            dramaPlayCallBack?.onVideoProgressSync(episodeInfo.episodeNumber)
                            val tempCount = dramaItem!!.tempCount
                            val episodeNumber = episodeInfo.episodeNumber
                            // Requests the ad only when the episode differs from tempCount.
                            // dramaRewardArrived sets tempCount to the unlocked episode
                            // beforehand, so a play start for that episode skips this request.
                            if (tempCount == null || tempCount != episodeNumber) {
                                DataCenter.getInstance().requestAd(
                                    dramaItem!!,
                                    episodeInfo.tubeId,
                                    episodeInfo.episodeNumber,
                                    1,
                                    episodeInfo.title,
                                    "",
                                    2,
                                    {}
                                ) {
                                    dramaPlayCallBack?.onEpisodeChanged(episodeItem.authorInfo!!.episodeNumber)
                                }
                            }
                            dramaItem!!.tempCount = episodeInfo.episodeNumber
                            // 找子集埋点
                            DramaTracker.trackModuleView(dramaItem, moduleName, moduleOrder, searchKeywords)
                            // Each progress report replaces the pending runnable, so only the
                            // latest delay counts; for example progress 0.5 on a 40000 duration
                            // schedules the request 20000 ms later.
                            DataCenter.getInstance()
                                .addPlayProgressListener { progress: Double ->
                                    currentViewFinishEpisode =
                                        (progress * episodeItem.videoDuration).toLong()
                                    val progressTime = currentViewFinishEpisode!! / 1000
                                    viewDramaFinishRunnable?.let {
                                        ThreadUtils2.removeMainCallbacks(it)
                                    }
                                    currentViewFinishEpisode?.let {
                                        viewDramaFinishRunnable = Runnable {
                                            DataCenter.getInstance().requestAd(
                                                dramaItem!!,
                                                episodeItem.authorInfo!!.tubeId,
                                                episodeItem.authorInfo!!.episodeNumber,
                                                2,
                                                episodeItem.authorInfo!!.title,
                                                "",
                                                2,
                                                {}
                                            ) {}
                                        }
                                        ThreadUtils2.postMainDelayed(
                                            viewDramaFinishRunnable,
                                            it
                                        )
                                    }
                                }
                        }
                    }

                    override fun onVideoPlayCompleted(episode: EpisodeItem?) {
                        dramaItem?.let {
                            // Notifies the host only when the finished episode is the one
                            // tempCount marks as current, so a completion of any other episode is
                            // ignored.
                            if (it.tempCount == episode?.authorInfo?.episodeNumber) {
                                dramaPlayCallBack?.onDramaItemUpdated(it)
                            }
                        }
                    }

                    override fun onVideoPlayError(
                        episode: EpisodeItem?,
                        position: Int,
                        count: Int
                    ) {
                    }

                    override fun onVideoPlayPaused(episode: EpisodeItem?) {
                        // 停止计时
                        viewDramaFinishRunnable?.let {
                            ThreadUtils2.removeMainCallbacks(it)
                        }
                        // 记录回调剩余的时间
                        currentViewFinishEpisode?.let {
                            // Keeps the remaining delay, for example 54000 minus 10000 ms played
                            // since the last start or resume gives 44000; the result can drop
                            // below zero.
                            currentViewFinishEpisode = it - (SystemClock.elapsedRealtime() - startPlayTime)
                        }
                    }

                    override fun onVideoPlayResume(episode: EpisodeItem?) {
                        startPlayTime = SystemClock.elapsedRealtime()
                        viewDramaFinishRunnable?.let { runnable ->
                            currentViewFinishEpisode?.let {
                                // A remaining delay below zero means the target was passed while
                                // playing, so the request runs at once; this return leaves the
                                // whole resume handler and skips the tracking below.
                                if (it < 0) {
                                    runnable.run()
                                    return
                                } else {
                                    ThreadUtils2.postMainDelayed(runnable, it)
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(continueEntrance) && !callContinueEntrance) {
                            DramaTracker.trackModuleRefresh(dramaItem, moduleName, moduleOrder, searchKeywords)
                            callContinueEntrance = true
                        }
                    }
                },
                object : GZKsContentPage.InteractListener {
                    // Treats an episode as locked when its author info is missing.
                    override fun isEpisodeLocked(episode: EpisodeItem?): Boolean =
                        episode?.authorInfo?.isLocked ?: true

                    override fun showAdIfNeeded(
                        activity: Activity?,
                        episode: EpisodeItem?,
                        callback: GZKsContentPage.InteractListener.RewardCallback?
                    ) {
                        episode?.let {
                            refreshDramaItem(it) {
                                // An episode that dramaItem lacks gives null here, not false, so
                                // it falls through to the unlock request.
                                if (dramaItem?.getEpisode(it.authorInfo!!.episodeNumber)?.locked == false) {
                                    // 剧集已解锁，直接回调奖励
                                    callback?.onRewardArrived()
                                    return@refreshDramaItem
                                }
                                rewardCallback = callback
                                dramaPlayCallBack?.onDramaItemUnlockRequested(
                                    DramaItem.Episode.create(
                                        it.authorInfo!!.episodeNumber,
                                        it.authorInfo!!.isLocked
                                    )
                                )
                            }
                        }
                    }
                }
            )?.also {
                // commitAllowingStateLoss still replaces the container if this runs after the
                // state has been saved.
                childFragmentManager.beginTransaction().replace(
                    R.id.fl_container, it.fragment
                ).commitAllowingStateLoss()
            }
        }
    }

    /**
     * Fetches the drama detail asynchronously when no item exists yet, and does nothing at all
     * when the episode is also null; otherwise it updates the current episode synchronously. In
     * both cases it notifies the host before onSuccess.
     */
    private fun refreshDramaItem(episode: EpisodeItem?, onSuccess: () -> Unit) {
        if (dramaItem == null) {
            episode?.let {
                DataCenter.getInstance().requestDramaDetailWithEpisodes(it) {
                    dramaItem = it
                    dramaPlayCallBack?.onDramaItemChanged(it)
                    onSuccess()
                }
            }
        } else {
            dramaItem!!.gzKsDrama = episode
            dramaPlayCallBack?.onDramaItemChanged(dramaItem!!)
            onSuccess()
        }
    }

    /**
     * Only acts while a reward callback is pending, so a second call for the same unlock does
     * nothing.
     */
    fun dramaRewardArrived(episode: DramaItem.Episode, userInfo: UserInfo3?) {
        if (isDetached) return
        rewardCallback?.let { callback ->
            if (userInfo != null) {
                // Tracks the ticket balance from the user's account info when a user is given,
                // otherwise from dramaItem.
                DramaTracker.trackMovieTicketBalance(
                    userInfo.accountInfo,
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    userInfo
                )
            } else {
                DramaTracker.trackMovieTicketBalance(dramaItem, moduleName, moduleOrder, searchKeywords, null)
            }
            dramaItem?.gzKsDrama?.let { ksDrama ->
                ksDrama.authorInfo?.apply {
                    // Marks this episode as handled before the ad request, so the next play start
                    // for it does not request the ad again.
                    dramaItem!!.tempCount = episodeNumber
                    // The pending reward callback is passed as the eighth argument, while the
                    // trailing lambda reports the episode change to the host.
                    DataCenter.getInstance().requestAd(
                        dramaItem!!,
                        tubeId,
                        episodeNumber,
                        1,
                        title,
                        "",
                        2,
                        { callback.onRewardArrived() }
                    ) {
                        dramaPlayCallBack?.onEpisodeChanged(ksDrama.authorInfo!!.episodeNumber)
                    }
                }
            }
            // Clear rewardCallback, avoid to be called in double
            rewardCallback = null
        }
    }

    fun dramaRewardArrivedFail(episode: DramaItem.Episode) {
        // Reports failure code 2 to the pending callback, which stays set afterwards.
        rewardCallback?.onRewardFail(2)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this)
        viewDramaFinishRunnable?.let {
            ThreadUtils2.removeMainCallbacks(it)
        }
        // Destroys the KS proxy session that lazyFetchData loaded the content page from.
        ComponentManager.getInstance().getKsProxyService().destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(event: PlayEventHandler) {
        // Event type 0 pauses playback, and any other type resumes it.
        ThreadUtils2.runOnMainThreadNow {
            if (event.type == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }
    }


    private fun pauseVideo() {
        // Pauses the KS player and records a module-exit event for the current drama.
        ComponentManager.getInstance().getKsProxyService().pause()
        DramaTracker.trackModuleExit(dramaItem, moduleName, moduleOrder, searchKeywords)
    }

    private fun resumeVideo() {
        // Resumes the KS player and records a module-refresh event, which also happens on a resume
        // before the first play start.
        ComponentManager.getInstance().getKsProxyService().resume()
        DramaTracker.trackModuleRefresh(dramaItem, moduleName, moduleOrder, searchKeywords)
    }

    override fun newBasePresenter(): KsDramaPlayPresenter {
        return KsDramaPlayPresenter()
    }
}
