/*
 * Handles the close of a movie-ticket popup from a Boolean result and logs a popup-button track on
 * both paths, each with its own decoded labels. When true, it only sets the activity's
 * whenCanUserMovieTicketGotoWithdrawPage flag and leaves any navigation to code that reads it
 * later. When false, it posts PlayEventHandler(1) on the default EventBus instead.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaTracker
import unnamed.PlayEventHandler
import unnamed.StringDecoder

class MovieTicketClosedHandler(val playActivity: DramaPlayActivity) :
    Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        if (p1) {
            DramaTracker.trackPopupButton(
                playActivity.dramaItem,
                playActivity.moduleName,
                playActivity.moduleOrder,
                playActivity.searchKeywords,
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ),
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                )
            )
            // This path posts nothing to the EventBus, unlike the false path, and nothing here
            // clears the flag again.
            playActivity.whenCanUserMovieTicketGotoWithdrawPage = true
        } else {
            DramaTracker.trackPopupButton(
                playActivity.dramaItem,
                playActivity.moduleName,
                playActivity.moduleOrder,
                playActivity.searchKeywords,
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ),
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                )
            )
            EventBus.getDefault()
                .post(PlayEventHandler(1))
        }
    }
}
