package com.syvetor.drama.play

/**
 * A single shared String callback whose invocation takes no action.
 */
object DramaPlayPresenterAddMovieTicketByOver2: Function1<String, Unit> {
    override fun invoke(message: String) {

    }
}
