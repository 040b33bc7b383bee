/*
 * Ends the movie-ticket panel's entry animation by detaching this listener and cancelling the
 * animator. It then queues a single hide that slides the panel down out of view two seconds later
 * and resumes the red packet scan.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class MovieTicketAnimListener(private val activity: DramaPlayActivity) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        // The view's animator is reused by later animate() calls, so clearing the listener keeps
        // the hide animation from calling back here and queuing yet another hide.
        activity.flUseMovieTicket.animate().setListener(null)
        activity.flUseMovieTicket.animate().cancel()
        // Without a handler no hide is queued, but the scan below still resumes.
        if (activity.flUseMovieTicket.handler != null) {
            if (activity.flUseMovieTicketHideRunnable != null) {
                // Dropping any earlier pending hide keeps at most one hide queued.
                activity.flUseMovieTicket.handler.removeCallbacks(activity.flUseMovieTicketHideRunnable)
            }
            activity.flUseMovieTicketHideRunnable = Runnable { hideMovieTicketView(activity) }
            activity.flUseMovieTicket.handler.postDelayed(activity.flUseMovieTicketHideRunnable!!, 2000)
        }

        activity.resumeScanRedPacked()
    }

    companion object {
        private fun hideMovieTicketView(activity: DramaPlayActivity) {
            activity.flUseMovieTicket.animate()
                .translationY(activity.flUseMovieTicket.height.toFloat()).setDuration(300).start()
        }
    }
}
