/*
 * Lifecycle states that mocMovieCircleTime uses: RESUME opens a page visit, STOP closes it.
 */
package com.ss.android.ugc.live.movie.moc

enum class MovieActivityStatus {
    RESUME, STOP
}
