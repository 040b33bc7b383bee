/*
 * Reacts to the ad shown on the no-ticket unlock path and turns its outcome into a
 * presenter.addMovieTicket request for unLockEpisode of the activity's current dramaItem.
 * onAdLoaded only hides the loading indicator. onAdClosed and onAdFailed both bump the launch
 * count in UsageCacheStore and then call addMovieTicket, differing in the ad data and callback
 * they pass. Both skip the request when the activity's dramaItem is null.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.syvetor.drama.a.style.CPOnSPage
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.UsageCacheStore

internal class CanNotUseTicketAdListener(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode,
) : CPOnSPage.ListenerAdapter() {

    override fun onAdLoaded() {
        super.onAdLoaded()
        activity.hideLoading()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // No request is made unless both the activity's dramaItem and this listener's drama are
        // non-null, and the ecpm and source type are read from the latter.
        activity.dramaItem?.let { tempDramaItem ->
            // 调用能获取广告信息
            drama?.let { kpaDrama ->
                val ecpm = kpaDrama.adInfo.ecpm
                val dramaItem = tempDramaItem
                // A missing source type falls back to 1.
                val adSourceType = kpaDrama.adInfo.sourceType?.type ?: 1
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val adLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpm +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adSourceType + ""
                UsageCacheStore.incrementLaunchCount()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val launchStr = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + UsageCacheStore.getLaunchCount();
                activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // The episode index is narrowed with toInt(), and the ecpm is sent as its string
                // form.
                activity.presenter.addMovieTicket(
                    dramaItem,
                    dramaItem.receiveFinishAwardNo,
                    unLockEpisode.episodeIndex.toInt(),
                    ecpm.toString(),
                    adSourceType,
                    WatchVideoUnlockCallback(activity),
                )
            }
        }
    }

    override fun onAdFailed(adError: String?) {
        super.onAdFailed(adError)
        // The launch count is bumped before the dramaItem check, so it counts even when no request
        // is sent.
        activity.hideLoading()
        UsageCacheStore.incrementLaunchCount()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val launchStr = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + UsageCacheStore.getLaunchCount();
        activity.dramaItem?.let { tempDramaItem ->
            activity.presenter.run {
                // The failed request carries an empty ecpm, the ERROR source type and
                // AdFailedCallback instead of WatchVideoUnlockCallback.
                addMovieTicket(
                    tempDramaItem,
                    tempDramaItem.receiveFinishAwardNo,
                    unLockEpisode.episodeIndex.toInt(),
                    "",
                    AInfoAdSourceType.ERROR.type,
                    AdFailedCallback ,
                )
            }
        }
    }

}
