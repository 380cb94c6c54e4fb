/*
 * Keeps MovieCenter state in memory. saveMoviePlayParam records the status and progress.
 * handleFullScreenBack and handleFromUserBack send those values to every holder added through
 * addIMoviePlay, along with the current movie's ID, or -1 when no movie is set. stopPrePlay sends
 * only that ID. Circles that data sources pass to put are kept in a DefaultCache keyed by ID.
 */
package com.ss.android.ugc.live.movie.model

import com.ss.android.ugc.core.cache.DefaultCache
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.live.movie.widget.MoviePlayStatus

class MovieCenterImpl : MovieCenter {
    override var currentMovie: Media? = null
    override var currentMovieCircle: MovieCircle? = null
    private var currentMediaID: Long = 0
    private var playProgress: Int = 0
    private val movieCircleCache = DefaultCache<Long, MovieCircle>()
    private val moviePlayHolders: MutableList<MoviePlayHolder> = arrayListOf()
    /**
     * Starts as INIT with progress 0, so a broadcast sent before any saveMoviePlayParam call
     * passes those values.
     */
    private var playStatus = MoviePlayStatus.INIT

    override fun handleFullScreenBack() {
        moviePlayHolders.forEach { it.handleFullScreenBack(currentMovie?.id ?: -1, playStatus, playProgress) }
    }

    override fun handleFromUserBack() {
        moviePlayHolders.forEach { it.handleFromUserBack(currentMovie?.id ?: -1, playStatus, playProgress) }
    }

    override fun stopPrePlay() {
        moviePlayHolders.forEach { it.stopPrePlay(currentMovie?.id ?: -1) }
    }

    override fun addIMoviePlay(moviePlayHolder: MoviePlayHolder) {
        moviePlayHolders.add(moviePlayHolder)
    }

    override fun get(id: Long): MovieCircle? {
        return movieCircleCache.get(id)
    }

    override fun removeIMoviePlay(moviePlayHolder: MoviePlayHolder) {
        // Removing a holder that was never added leaves the list unchanged.
        moviePlayHolders.remove(moviePlayHolder)
    }

    override fun put(id: Long, movieCircle: MovieCircle?) {
        // A null circle is ignored, so put(id, null) keeps any entry already cached for that ID.
        movieCircle?.let { movieCircleCache.put(id, it) }
    }

    override fun saveMoviePlayParam(mediaID: Long, status: MoviePlayStatus, playProgress: Int) {
        this.currentMediaID = mediaID
        this.playStatus = status
        this.playProgress = playProgress
    }
}
