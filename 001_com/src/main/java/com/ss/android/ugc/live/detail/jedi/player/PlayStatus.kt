/*
 * Enumerates player states, each carrying the string key used to report it.
 */
package com.ss.android.ugc.live.detail.jedi.player

enum class PlayStatus constructor(val status: String) {
    PREPARE("DETAIL_PLAYER_PREPARE"),
    RENDER("event_render"),
    ERROR("event_error"),
    PLAY_SUCCESS("event_play_success"),
    PLAY_FAILED("event_play_failed"),
    PAUSED("DETAIL_PLAYER_PAUSE"),
    RESUMED("DETAIL_PLAYER_RESUME")
}
