/*
 * Decides whether a freshly loaded ad is shown once its ad config arrives. The loaded ad's eCPM is
 * compared with the config's first-ad floor. The handler then waits out whatever remains of the
 * presenter's timeout window, measured from presenter.startTime, before it acts. An ad that meets
 * the floor is shown on activity after showAdCallback receives true. An ad below the floor only
 * reports false to showAdCallback.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.blankj.utilcode.util.TimeUtils
import unnamed.AdHelper
import unnamed.ThreadUtils2
import unnamed.StringDecoder
import unnamed.UserInfo2

/**
 * 显示广告回调
 */
class AdLoadedShowHandler(
    private val dramaA: AdHelper,
    private val presenter: DramaMainPresenter,
    private val showAdCallback: ((Boolean)->Unit)?,
    private val activity: Activity): (UserInfo2.AdConfig?)->Unit {
    /**
     * Receives the ad config, which may be null, after dramaA has loaded an ad.
     */
    override fun invoke(it: UserInfo2.AdConfig?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val adPrice = dramaA.getAdInfo().getEcpm()
        // A null config or a missing floor gives 0.0, so any non-negative eCPM passes the check
        // below.
        val targetPrice = it?.firstAdMinEcpm ?: 0.0
        val priceText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adPrice + StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        ) + targetPrice
        val millis = System.currentTimeMillis()
        // 剩余等待时间 = 超时时长 - 已耗时
        val remainingMillis = presenter.timeoutMillis - (System.currentTimeMillis() - presenter.startTime)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val timeText = StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        ) + TimeUtils.millis2String(presenter.startTime) + StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        ) + TimeUtils.millis2String(millis) + StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        ) + remainingMillis + StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )
        // Worked case: timeoutMillis 5000 and 3200 ms since startTime leave 1800, so the outcome
        // is posted 1800 ms later. If 5600 ms have passed, the value is -600 and the outcome runs
        // at once.
        if (dramaA.getAdInfo().getEcpm() >= targetPrice) {
            if (remainingMillis > 0) {
                ThreadUtils2.postMainDelayed({
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val showText = StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ) + dramaA.getAdInfo().getAdSourceName()
                    // The callback hears true before show is called, so it runs ahead of the ad
                    // appearing.
                    showAdCallback?.invoke(true)
                    dramaA.show(activity)
                }, remainingMillis.toLong())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val showText = StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ) + dramaA.getAdInfo().getAdSourceName()
                showAdCallback?.invoke(true)
                dramaA.show(activity)
            }
        } else {
            // Even below the floor, the caller is kept waiting for the rest of the window, and the
            // ad is never shown.
            if (remainingMillis > 0) {
                ThreadUtils2.postMainDelayed({

                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    showAdCallback?.invoke(false)
                }, remainingMillis.toLong())
            } else {

                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                showAdCallback?.invoke(false)
            }
        }
    }
}
