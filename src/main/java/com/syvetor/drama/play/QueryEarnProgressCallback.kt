/*
 * Applies earn-progress details to the presenter's activity host, preferring the progress red
 * packet over the radar one.
 */
package com.syvetor.drama.play

import unnamed.DetailResponse
import unnamed.ProgressRedpackBean
import unnamed.RadarRedpackBean

class QueryEarnProgressCallback(
    private val presenter: DramaPlayPresenter,
) : (DetailResponse?) -> Unit {

    override fun invoke(detail: DetailResponse?) {
        if (detail == null) {
            return
        }
        val progress: ProgressRedpackBean? = detail.progressRedpack
        if (progress != null) {
            presenter.activityHost?.applyProgressRedpackBean(progress)
        } else {
            // The radar bean is read only when there is no progress bean. If both are missing, or
            // there is no host, nothing is applied.
            val radar: RadarRedpackBean? = detail.radarRedpack
            if (radar != null) {
                presenter.activityHost?.applyRadarRedpackBean(radar)
            }
        }
    }
}
