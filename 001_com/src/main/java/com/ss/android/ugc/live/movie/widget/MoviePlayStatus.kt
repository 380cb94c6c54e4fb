/*
 * Playback and visibility states a movie player widget can report.
 */
package com.ss.android.ugc.live.movie.widget

enum class MoviePlayStatus
{
    INIT, PLAY, PAUSE, STOP, DISMISS, SHOW, ERROR
}
