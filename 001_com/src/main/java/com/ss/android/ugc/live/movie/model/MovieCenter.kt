/*
 * Registry shared by the movie screens. It caches circles by ID, holds the current movie and
 * circle, stores the last playback status and progress, and sends back-navigation and stop-preplay
 * events to registered MoviePlayHolders.
 */
package com.ss.android.ugc.live.movie.model

import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.live.movie.widget.MoviePlayStatus

interface MovieCenter {
    fun addIMoviePlay(moviePlayHolder: MoviePlayHolder)
    fun removeIMoviePlay(moviePlayHolder: MoviePlayHolder)
    fun put(id: Long, movieCircle: MovieCircle?)
    fun get(id: Long): MovieCircle?
    fun saveMoviePlayParam(mediaID: Long, status: MoviePlayStatus, playProgress: Int = -1)
    fun handleFullScreenBack()
    fun stopPrePlay()
    fun handleFromUserBack()
    var currentMovie: Media?
    var currentMovieCircle: MovieCircle?
}
