/*
 * Runs a reward ad that unlocks a drama episode and reacts to each stage of the ad. When the ad
 * loads, it reports success through the callback. It then reads the operate mode, which arrives
 * asynchronously, along with the withdraw level from DataCenter, to choose how the ad is shown.
 * When the ad is shown, the presenter preloads the next unlock ad, and qualifying users get a
 * toast that is cancelled after 3000 ms. A reward adds a movie ticket for the episode, while a
 * failure reports false and sends an error to the host.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import unnamed.AdHelper
import unnamed.AdListener4
import unnamed.ThreadUtils2
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.ToastUtils2

/**
 * The callback gets true once an ad loads and false on failure. index and episode are passed
 * unchanged to the presenter and host, and progress is the item the ticket is added to.
 */
class UnlockMovieSkitAdListener(
    private val callback: (success: Boolean) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val index: Int,
    private val episode: DramaItem.Episode,
    private val adHelper: AdHelper,
    private val progress: DramaItem
) : AdListener4() {
    override fun onAdLoaded() {
        super.onAdLoaded()
        // The load result is reported before the operate mode is known, so the caller hears of it
        // whichever display branch runs.
        callback(true)

        // Display waits for OperateModeUtil to supply the mode. Any mode other than VIP or
        // lottery-withdraw falls through to the plain showWithTip call.
        OperateModeUtil.getInstance().getOperateMode { operateMode ->
            when (operateMode) {
                OperateModeUtil.MODE_VIP -> {
                    val withdrawLevel = DataCenter.getInstance().withdrawLevel
                    // In VIP mode, levels for which isCode2001 holds get showWithTip, and every
                    // other level gets showTipDialog.
                    if (UserUtil.isCode2001(withdrawLevel)) {
                        adHelper.showWithTip(
                            presenter.activityHost?.activity,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                    } else {
                        adHelper.showTipDialog(
                            presenter.activityHost?.activity,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                    }
                }

                OperateModeUtil.MODE_LOTTERY_WITHDRAW -> {
                    val withdrawLevel = DataCenter.getInstance().withdrawLevel
                    // In lottery-withdraw mode, the branch depends on presenter.isAnyUnlockType
                    // for the current withdraw level.
                    if (presenter.isAnyUnlockType(withdrawLevel)) {
                        adHelper.showWithTip(
                            presenter.activityHost?.activity,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                    } else {
                        adHelper.showWithTip(
                            presenter.activityHost?.activity,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                    }
                }

                else -> {
                    adHelper.showWithTip(
                        presenter.activityHost?.activity, StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
            }
        }
    }

    override fun onRewarded() {
        super.onRewarded()
        // The ticket is granted only on reward, not when the ad merely shows, and it uses
        // episode.episodeIndex rather than index.
        presenter.addMovieTicket(progress, index, episode.episodeIndex)
    }

    override fun onAdFailed(msg: String?) {
        super.onAdFailed(msg)
        // The host receives the same index and episode so it can tie the error to the episode that
        // failed to unlock.
        callback(false)
        presenter.activityHost?.addMovieTicketError(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), index, episode
        )
    }

    override fun onAdShowed() {
        super.onAdShowed()
        // Preloading as soon as this ad shows means the next unlock can start from an ad that is
        // already loading.
        presenter.preloadUnlockAd()
        OperateModeUtil.getInstance().getOperateMode { operateMode ->
            when (operateMode) {
                OperateModeUtil.MODE_VIP -> {
                    val withdrawLevel = DataCenter.getInstance().withdrawLevel
                    if (UserUtil.isCode2001(withdrawLevel)) {
                        // If activityHost is null, no toast is shown and no cancel is scheduled.
                        presenter.activityHost?.let { host ->
                            val cancelToast = presenter.cancelToastRunnable
                            // The cancel runnable runs at once to dismiss any earlier toast. The
                            // same runnable is then posted again so the new toast closes after
                            // three seconds.
                            ThreadUtils2.runOnMainThreadNow {
                                cancelToast.invoke()
                            }
                            ToastUtils2.showToast(host.activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            ThreadUtils2.postMainDelayed(
                                presenter.cancelToastRunnable, 3000
                            )
                        }
                    }
                }

                OperateModeUtil.MODE_LOTTERY_WITHDRAW -> {
                    val withdrawLevel = DataCenter.getInstance().withdrawLevel
                    // Only these two modes show a toast, and here only for levels that
                    // isAnyUnlockType accepts.
                    if (presenter.isAnyUnlockType(withdrawLevel)) {
                        presenter.activityHost?.let { host ->
                            val cancelToast = presenter.cancelToastRunnable
                            ThreadUtils2.runOnMainThreadNow {
                                cancelToast.invoke()
                            }
                            ToastUtils2.showToast(host.activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            ThreadUtils2.postMainDelayed(
                                presenter.cancelToastRunnable, 3000
                            )
                        }
                    }
                }
            }
        }
    }
}
