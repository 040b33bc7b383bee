/*
 * Chooses how to unlock unLockEpisode once the ad config arrives. When checkWatchVideo accepts the
 * config, watchVideoUnlock runs with activity. Otherwise runActivity shows loading and asks its
 * presenter to show the ad, and CanNotUseTicketAdListener handles the result.
 */
package com.syvetor.drama.play

import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.UserInfo2.AdConfig

internal class CanNotUseTicketGuideCallback(
    private val runActivity: DramaPlayActivity,
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode,
) : (AdConfig?) -> Unit {

    override fun invoke(it: AdConfig?) {
            if (checkWatchVideo(it)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                watchVideoUnlock(activity, unLockEpisode)
            } else {

                // runActivity supplies the loading indicator, the presenter and the listener's
                // activity, while activity is only passed through.
                runActivity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                runActivity.presenter.showUnLockShowKPA6(
                    activity,
                    CanNotUseTicketAdListener(runActivity, unLockEpisode))
            }
    }
}
