/*
 * Sends an analytics action event only when the given page tag equals the main drama page path,
 * and ignores every other tag.
 */
package com.syvetor.drama.main

import com.syvetor.drama.constant.DramaRouterPath
import unnamed.AnalyticsTracker

class SensorsTrackCallback : (String) -> Unit {
    override fun invoke(it: String) {
        when (it) {
            DramaRouterPath.DRAMA_TAG_MAIN_PAGE -> {
                AnalyticsTracker.trackAction()
            }
        }
    }
}
