/*
 * Builds a Runnable that, when run, logs a popup view for the activity's current drama item, posts
 * a play event on the default EventBus, and then shows the activity's up-level drama dialog.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaTracker
import unnamed.PlayEventHandler
import unnamed.StringDecoder

class UpLevelDramaDialogRunnable(private val activity: DramaPlayActivity) : () -> Runnable {
    /**
     * Each call returns a new Runnable, and none of its steps run until the caller executes it.
     */
    override fun invoke(): Runnable {
        return Runnable {
            // Stops early once the activity is destroyed, so no tracking, event or dialog show
            // happens on a dead window.
            if (activity.isDestroyed) return@Runnable
            DramaTracker.trackPopupName(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            EventBus.getDefault().post(PlayEventHandler(0))
            activity.upLevelDramaDialog.show()
        }
    }

}
