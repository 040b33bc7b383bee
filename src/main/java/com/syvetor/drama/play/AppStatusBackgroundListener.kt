/*
 * Reports a quit event for the current drama to DramaTracker each time the app goes to the
 * background, using the item, module name, order and search keywords held by the activity.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.blankj.utilcode.util.Utils
import unnamed.DramaTracker
import unnamed.StringDecoder

class AppStatusBackgroundListener(private val activity: DramaPlayActivity) : Utils.OnAppStatusChangedListener {

    override fun onForeground(activity: Activity?) {
    }

    override fun onBackground(activity: Activity?) {
        val dramaItem = this.activity.dramaItem
        DramaTracker.trackQuitState(dramaItem, this.activity.moduleName, this.activity.moduleOrder,
            this.activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
