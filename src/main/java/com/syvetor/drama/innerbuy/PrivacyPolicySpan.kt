/*
 * A clickable link span: a tap calls DramaRouterPath.openGuidePage and then reports the click to
 * Sensors Data tracking.
 */
package com.syvetor.drama.innerbuy

import android.text.style.ClickableSpan
import android.view.View
import com.syvetor.drama.constant.DramaRouterPath
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class PrivacyPolicySpan : ClickableSpan() {
    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        DramaRouterPath.openGuidePage()
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
