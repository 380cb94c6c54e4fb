/*
 * Receives state changes, plus error, completion, prepared and stop callbacks that each pass the
 * Player.
 */
package com.ss.android.ugc.core.audio

interface PlayerListener {
    fun onStateChange(state: State)
    fun onError(player: Player, what: Int, extra: Int)

    fun onComplete(player: Player)
    fun onPrepared(player: Player)
    fun onStop(player: Player)
}
