/*
 * Callbacks that MovieCenterImpl sends to each registered player. mediaID is -1 when no current
 * movie is set.
 */
package com.ss.android.ugc.live.movie.model

import com.ss.android.ugc.live.movie.widget.MoviePlayStatus

interface MoviePlayHolder {
    fun handleFullScreenBack(mediaID: Long, status: MoviePlayStatus, playProgress: Int = -1)
    fun handleFromUserBack(mediaID: Long, status: MoviePlayStatus, playProgress: Int = -1)
    fun stopPrePlay(mediaID: Long)
}
