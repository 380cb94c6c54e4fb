/*
 * Page kinds the circle timer records; the timer keeps running while any one is open.
 */
package com.ss.android.ugc.live.movie.moc

enum class MoviePageIndex {
    MOVIE_LIST, MOVIE_DETAIL
}
