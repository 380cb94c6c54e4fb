/*
 * Declares playback control for a source string, with a nullable current position and a state
 * listener.
 */
package com.ss.android.ugc.core.audio

interface Player {
    val currentPosition: Int?
    val isPlaying: Boolean
    fun play(source: String)
    fun pause()
    fun resume()
    fun stop()
    fun release()

    fun setOnStateChangeListener(listener: PlayerListener)
}
